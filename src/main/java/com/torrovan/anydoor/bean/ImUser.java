package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

/**
 * 环信用户信息
 */
public class ImUser extends BaseBean {
    public String user_id;
    public String mobile_phone;
    public String login_name; //登陆名 ，登陆账号
    public String real_name;  //真实姓名
    public String nick_name;  //昵称
    public String head_img;   //用户头像url
    /**
     * Gender and user_type codes are Strings; compare with "0", "1" or "2", not ints.
     */
    public String gender;     //用户性别 0 中性 1 女性 、2 男性
    public String signature;//用户签名
    public String user_type;//用户类型, 0:普通用户 ;1：求职者路；2：组织。 （注：所有的用户从同一个入口发生，原先分企业用户和普通用户；界面上隐藏了类型概念）
    public String ente_id;
    public String email;// 邮箱
    public String contact_name;        //环信聊天的时候需要显示组织用户信息
    public String contact_title;
    public String contact_tel;
    public String im_name;
}
