/*
 * Red paper result: data, id, money, message, an int has_red_paper flag, image data, _id and
 * red_paper; four of these fields also have getters that return them unchanged.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

/**
 * 红包
 */
public class RedBean extends BaseBean {
    public String data;
    public String red_id;
    public String money;
    public String msg;
    public int has_red_paper;
    public String image_data;
    public String _id;
    public String red_paper;

    public int getHas_red_paper() {
        return has_red_paper;
    }

    public String getImage_data() {
        return image_data;
    }

    public String get_id() {
        return _id;
    }

    public String getRed_paper() {
        return red_paper;
    }
}
