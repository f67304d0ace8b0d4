/*
 * Describes one ente with names, work week and hours, notes, a head image path, a coordinate pair
 * and its WorkBean list.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

import java.util.List;

public class EnteBean extends BaseBean {

    public String id;
    public String name;              //名字
    public String nick_name;          //简名
    public String week;              //工作周
    public String date;              //工作时间
    public String limit;             //面试备注
    public String worktype;          //工作安排简述
    public String head_img;          //头像路径
    /**
     * The coordinates stay as Strings, so a caller must parse them before doing any distance math.
     */
    public String addr_lat;          //纬度
    public String addr_lng;          //经度
    public List<WorkBean> work;
}
