/*
 * Received job details: week, date, start and end, names, nested ente and sign records of the same
 * type, a distance flag, work shifts, a work type and an Order.
 */
package com.torrovan.anydoor.bean;

import com.torrovan.anydoor.base.BaseBean;

import java.util.ArrayList;

/**
 * 接收职位,
 */
public class ReceiveBean extends BaseBean {

    public String week;
    public String date;
    public String start;
    public String end;
    public String ente_name;
    public String real_name;
    public ReceiveBean ente;
    public ReceiveBean sign;
    public int is_distance;         //大于0就不能打卡


    /**
     * Work and WorkType are non-static inner classes with identical fields, so each instance needs
     * an enclosing ReceiveBean to be created.
     */
    public class Work {
        public String type;        //人 物
        public String up;         //旷工时间
        public String down;       //迟到时间
        public String shift;
    }

    public ArrayList<Work> work;

    public class WorkType {
        public String type;
        public String up;
        public String down;
        public String shift;
    }

    public WorkType work_type;

    public Order order;

    public class Order {
        public String receipt_num;
        public String price;
        public String should_num;
        public String buzi_scope;
    }


}
