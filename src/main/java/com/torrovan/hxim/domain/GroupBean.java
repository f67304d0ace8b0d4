/*
 * Data holder for a group's id, name, logo, type and two spare fields. Two instances count as the
 * same group when their groupid strings match.
 */
package com.torrovan.hxim.domain;

import com.torrovan.anydoor.base.BaseBean;

public class GroupBean extends BaseBean {
    public String groupid;
    public String groupname;
    public String grouplogo;
    public String grouptype;
    public String ex2;
    public String ex3;

    public GroupBean() {
    }

    public GroupBean(String groupid) {
        this.groupid = groupid;
    }

    /**
     * Only groupid is compared; a bean whose groupid is null throws NullPointerException here
     * instead of returning false.
     */
    @Override
    public boolean equals(Object o) {
        return o != null && o instanceof GroupBean && groupid.equals(((GroupBean) o).groupid);
    }

    /**
     * String values meant for the grouptype field.
     */
    public interface Type {
        String Activity = "activity";
        String Public = "public";
    }


}
