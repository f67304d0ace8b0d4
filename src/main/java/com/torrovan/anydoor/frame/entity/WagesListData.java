/*
 * Holds one list row as eight strings and an int type, with plain getters and setters that apply
 * no defaults, so any unset string reads as null.
 */
package com.torrovan.anydoor.frame.entity;

/**
 * 工资单列表Bean
 */
public class WagesListData {
    private String id;
    private String create_time;
    private String name;
    private String hand_in_money;
    /**
     * Primitive int, so an unset type reads 0 rather than null; MyTaxData keeps its type as a
     * String, so values copied between the two need converting.
     */
    private int type;
    private String settle_month;
    private String settle_date;
    private String ente_id;
    private String real_name;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getCreate_time() {
        return create_time;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getHand_in_money() {
        return hand_in_money;
    }
    public void setHand_in_money(String hand_in_money) {
        this.hand_in_money = hand_in_money;
    }
    /**
     * Returns 0 when setType was never called, so that case cannot be told apart from an explicit
     * setType(0).
     */
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getSettle_month() {
        return settle_month;
    }
    public void setSettle_month(String settle_month) {
        this.settle_month = settle_month;
    }
    public String getSettle_date() {
        return settle_date;
    }
    public void setSettle_date(String settle_date) {
        this.settle_date = settle_date;
    }
    public String getEnte_id() {
        return ente_id;
    }
    public void setEnte_id(String ente_id) {
        this.ente_id = ente_id;
    }
    /**
     * Returns null until setReal_name runs; no empty-string default is applied.
     */
    public String getReal_name() {
        return real_name;
    }
    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

}
