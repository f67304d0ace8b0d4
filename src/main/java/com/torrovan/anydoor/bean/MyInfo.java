/*
 * Extends User with superior and subordinate contacts, plus education and career lists.
 */
package com.torrovan.anydoor.bean;

import java.util.List;

public class MyInfo extends User {
    public Sup sup;          //直属上级
    public Ord ord;//直属下级
    public List<Education> education;    //个人教育
    public List<Career> career;          //职业信息
}
