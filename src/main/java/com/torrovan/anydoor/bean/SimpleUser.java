/*
 * Minimal user with id, head image, nick name, im info and a nested list; identity rests on
 * user_id alone.
 */
package com.torrovan.anydoor.bean;

import android.text.TextUtils;

import com.torrovan.anydoor.base.BaseBean;

import java.util.List;

public class SimpleUser extends BaseBean {

    public String user_id;
    public String head_img;
    public String nick_name;
    public ImInfo im_info;
    public List<SimpleUser> list;

    @Override
    public boolean equals(Object obj) {
        // Users with user_id "7" are equal even if their nick names differ; TextUtils.equals
        // treats two nulls as equal.
        return obj != null && obj instanceof SimpleUser && TextUtils.equals(this.user_id, ((SimpleUser) obj).user_id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals.
        return user_id == null ? 0 : user_id.hashCode();
    }
}
