/*
 * Carries the invite flag as an int, plus an array of tag strings.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

/**
 * 1为邀请好友打开app页面，0为非邀请好友打开app页面
 */
public class CheckOpenBean extends BaseBean {

    public int invite_flag;
    public String[] my_umeng_tags;
}
