/*
 * Holds one tax-slip record as a flat set of string fields, plus a nested RateData and a boolean
 * flag, each read and written through a getter and setter pair that does no parsing or validation.
 * Every getter for a string field whose name ends in rate, plus getAdditional_tax, turns a null or
 * empty value into the text "0.00", so display or parsing code gets a zero instead of null. Only
 * getServer_rate and getAdditional_tax store that "0.00" back into the field; the other defaulting
 * getters leave the field as it was. Every remaining getter returns the stored value, which stays
 * null until its setter runs. The class is marked Serializable.
 */
package com.torrovan.anydoor.frame.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 税单详情列表
 */
public class MyTaxData implements Serializable {
    /**
     * Public constant holding "0.00", the same text the defaulting getters below return; those
     * getters write the literal themselves, so changing this constant alone does not change what
     * they return.
     */
    public static final String zeroStr = "0.00";
    private String id;
    private String type;
    private String create_time;
    private String hand_in_money;
    private String settle_time;
    private String ente_id;
    private String settle_month;
    private String money;
    private String user_id;
    private String paymoney;
    private String platform_collect;
    private String company;
    private String real_name;
    private String is_apply;
    private String name;
    private String status_str;
    private String create_date;
    private String status;
    private String count;
    private String actual_amount;
    private String vtek_amount;
    private String server_fee;
    private String value_added_tax;
    private String additional_tax;
    private String stamp_duty;
    private String collection;
    private String resource_fee;
    private String balance;
    private String resource_rate;
    private String added_tax;
    private String income_tax;
    private String construction_tax;
    private String local_educational;
    private String conservancy;
    private String ente_name;
    private String server_rate;
    private String rate;
    private String settle_date;
    private String cr_type;
    private String value_added_tax_rate;
    private String source;
    private String educational_surcharge_tax;
    private String educational_surcharge_tax_rate;
    private String u_stamp_duty;// 印花税
    private String xls_id;// 税单id
    private String u_stamp_duty_rate; // 印花税费率
    private String loca_education_surcharge;
    private String additional_tax_rate;
    private String stamp_duty_rate;
    /**
     * Nested set of six rate strings whose values are held apart from this class's own fields of
     * the same names, so setting added_tax_rate here does not change rate_obj.getAdded_tax_rate()
     * or the other way round; null until setRate_obj is called.
     */
    private RateData rate_obj;
    private String wages;
    private String loca_education_surcharge_rate;
    /**
     * Primitive flag, so a new object reads false until setWagesDetail(true) is called.
     */
    private boolean isWagesDetail;
    private String added_tax_rate;
    private String income_tax_rate;
    private String construction_tax_rate;
    private String gross_profit;// 毛利率

    /**
     * Replaces a null or empty server_rate with "0.00" in the field itself before returning it, so
     * reading has a side effect: afterwards both this getter and any direct use of the field see
     * "0.00". A value of " " is not empty for TextUtils.isEmpty and is returned unchanged.
     */
    public String getServer_rate() {
        if (TextUtils.isEmpty(server_rate)) {
            server_rate = "0.00";
        }
        return server_rate;
    }
    public void setServer_rate(String server_rate) {
        this.server_rate = server_rate;
    }
    /**
     * Read-only default: null or "" gives "0.00" while the field stays null or empty, so only a
     * later setValue_added_tax_rate changes the result; a stored "0.06" comes back as "0.06". The
     * other rate getters below, apart from the write-back in getServer_rate, follow this same
     * pattern.
     */
    public String getValue_added_tax_rate() {
        if (TextUtils.isEmpty(value_added_tax_rate)) {
            return "0.00";
        }
        return value_added_tax_rate;
    }
    public void setValue_added_tax_rate(String value_added_tax_rate) {
        this.value_added_tax_rate = value_added_tax_rate;
    }
    public String getAdditional_tax_rate() {
        if (TextUtils.isEmpty(additional_tax_rate)) {
            return "0.00";
        }
        return additional_tax_rate;
    }
    public void setAdditional_tax_rate(String additional_tax_rate) {
        this.additional_tax_rate = additional_tax_rate;
    }
    public String getU_stamp_duty_rate() {
        if (TextUtils.isEmpty(u_stamp_duty_rate)) {
            return "0.00";
        }
        return u_stamp_duty_rate;
    }
    public void setU_stamp_duty_rate(String u_stamp_duty_rate) {
        this.u_stamp_duty_rate = u_stamp_duty_rate;
    }
    public String getResource_rate() {
        if (TextUtils.isEmpty(resource_rate)) {
            return "0.00";
        }
        return resource_rate;
    }
    public void setResource_rate(String resource_rate) {
        this.resource_rate = resource_rate;
    }
    /**
     * Plain getters like this one return the stored value unchanged, which is null when the setter
     * was never called, unless the getter substitutes "0.00" as the rate getters do.
     */
    public String getCompany() {
        return company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public String getCr_type() {
        return cr_type;
    }
    public void setCr_type(String cr_type) {
        this.cr_type = cr_type;
    }
    public String getXls_id() {
        return xls_id;
    }
    public void setXls_id(String xls_id) {
        this.xls_id = xls_id;
    }
    public String getWages() {
        return wages;
    }
    public void setWages(String wages) {
        this.wages = wages;
    }
    /**
     * Returns the nested rates object itself or null; no empty RateData is created here, so
     * callers must check for null before reading its rates.
     */
    public RateData getRate_obj() {
        return rate_obj;
    }
    public void setRate_obj(RateData rate_obj) {
        this.rate_obj = rate_obj;
    }
    public String getGross_profit() {
        return gross_profit;
    }
    public void setGross_profit(String gross_profit) {
        this.gross_profit = gross_profit;
    }
    public String getU_stamp_duty() {
        return u_stamp_duty;
    }
    public void setU_stamp_duty(String u_stamp_duty) {
        this.u_stamp_duty = u_stamp_duty;
    }
    public String getEducational_surcharge_tax() {
        return educational_surcharge_tax;
    }
    public void setEducational_surcharge_tax(String educational_surcharge_tax) {
        this.educational_surcharge_tax = educational_surcharge_tax;
    }
    public String getLoca_education_surcharge() {
        return loca_education_surcharge;
    }
    public void setLoca_education_surcharge(String loca_education_surcharge) {
        this.loca_education_surcharge = loca_education_surcharge;
    }
    /**
     * Same default as the other rate getters; this value is independent of
     * rate_obj.getAdded_tax_rate(), and the two can differ.
     */
    public String getAdded_tax_rate() {
        if (TextUtils.isEmpty(added_tax_rate)) {
            return "0.00";
        }
        return added_tax_rate;
    }
    public void setAdded_tax_rate(String added_tax_rate) {
        this.added_tax_rate = added_tax_rate;
    }
    public String getIncome_tax_rate() {
        if (TextUtils.isEmpty(income_tax_rate)) {
            return "0.00";
        }
        return income_tax_rate;
    }
    public void setIncome_tax_rate(String income_tax_rate) {
        this.income_tax_rate = income_tax_rate;
    }
    public String getConstruction_tax_rate() {
        if (TextUtils.isEmpty(construction_tax_rate)) {
            return "0.00";
        }
        return construction_tax_rate;
    }
    public void setConstruction_tax_rate(String construction_tax_rate) {
        this.construction_tax_rate = construction_tax_rate;
    }
    public String getEducational_surcharge_tax_rate() {
        if (TextUtils.isEmpty(educational_surcharge_tax_rate)) {
            return "0.00";
        }
        return educational_surcharge_tax_rate;
    }
    public void setEducational_surcharge_tax_rate(String educational_surcharge_tax_rate) {
        this.educational_surcharge_tax_rate = educational_surcharge_tax_rate;
    }
    public String getLoca_education_surcharge_rate() {
        if (TextUtils.isEmpty(loca_education_surcharge_rate)) {
            return "0.00";
        }
        return loca_education_surcharge_rate;
    }
    public void setLoca_education_surcharge_rate(String loca_education_surcharge_rate) {
        this.loca_education_surcharge_rate = loca_education_surcharge_rate;
    }
    public String getStamp_duty_rate() {
        if (TextUtils.isEmpty(stamp_duty_rate)) {
            return "0.00";
        }
        return stamp_duty_rate;
    }
    public void setStamp_duty_rate(String stamp_duty_rate) {
        this.stamp_duty_rate = stamp_duty_rate;
    }
    public String getSource() {
        return source;
    }
    public void setSource(String source) {
        this.source = source;
    }
    public String getUser_id() {
        return user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public String getSettle_time() {
        return settle_time;
    }
    public void setSettle_time(String settle_time) {
        this.settle_time = settle_time;
    }
    public String getEnte_id() {
        return ente_id;
    }
    public void setEnte_id(String ente_id) {
        this.ente_id = ente_id;
    }
    /**
     * Amount getters such as this one do not default: an unset money stays null, unlike the rate
     * getters, so code that parses it must handle null itself.
     */
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getPaymoney() {
        return paymoney;
    }
    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }
    public String getIs_apply() {
        return is_apply;
    }
    public void setIs_apply(String is_apply) {
        this.is_apply = is_apply;
    }
    public String getSettle_date() {
        return settle_date;
    }
    public void setSettle_date(String settle_date) {
        this.settle_date = settle_date;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getCreate_time() {
        return create_time;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public String getHand_in_money() {
        return hand_in_money;
    }
    public void setHand_in_money(String hand_in_money) {
        this.hand_in_money = hand_in_money;
    }
    public String getReal_name() {
        return real_name;
    }
    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    /**
     * status and status_str are stored separately; setStatus does not update status_str, so the
     * two can disagree unless both setters are called.
     */
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getCreate_date() {
        return create_date;
    }
    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
    public String getStatus_str() {
        return status_str;
    }
    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }
    public String getCount() {
        return count;
    }
    public void setCount(String count) {
        this.count = count;
    }
    public String getActual_amount() {
        return actual_amount;
    }
    public void setActual_amount(String actual_amount) {
        this.actual_amount = actual_amount;
    }
    public String getVtek_amount() {
        return vtek_amount;
    }
    public void setVtek_amount(String vtek_amount) {
        this.vtek_amount = vtek_amount;
    }
    public String getServer_fee() {
        return server_fee;
    }
    public void setServer_fee(String server_fee) {
        this.server_fee = server_fee;
    }
    public String getValue_added_tax() {
        return value_added_tax;
    }
    public void setValue_added_tax(String value_added_tax) {
        this.value_added_tax = value_added_tax;
    }
    /**
     * The only amount getter that defaults: a null or empty additional_tax becomes "0.00" and, as
     * in getServer_rate, is written back into the field, so the object is changed by reading it.
     */
    public String getAdditional_tax() {
        if (TextUtils.isEmpty(additional_tax)) {
            additional_tax = "0.00";
        }
        return additional_tax;
    }
    public void setAdditional_tax(String additional_tax) {
        this.additional_tax = additional_tax;
    }
    public String getStamp_duty() {
        return stamp_duty;
    }
    public void setStamp_duty(String stamp_duty) {
        this.stamp_duty = stamp_duty;
    }
    public String getPlatform_collect() {
        return platform_collect;
    }
    public void setPlatform_collect(String platform_collect) {
        this.platform_collect = platform_collect;
    }
    public String getCollection() {
        return collection;
    }
    public void setCollection(String collection) {
        this.collection = collection;
    }
    public String getResource_fee() {
        return resource_fee;
    }
    public void setResource_fee(String resource_fee) {
        this.resource_fee = resource_fee;
    }
    public String getBalance() {
        return balance;
    }
    public void setBalance(String balance) {
        this.balance = balance;
    }
    /**
     * Follows the read-only default, for example null gives "0.00", "" gives "0.00" and "3" gives
     * "3"; no number formatting is applied, so a stored "3" is not turned into "3.00".
     */
    public String getRate() {
        if (TextUtils.isEmpty(rate)) {
            return "0.00";
        }
        return rate;
    }
    public void setRate(String rate) {
        this.rate = rate;
    }
    /**
     * Unlike getAdded_tax_rate, this returns added_tax raw, so the amount can be null while its
     * rate reads "0.00".
     */
    public String getAdded_tax() {
        return added_tax;
    }
    public void setAdded_tax(String added_tax) {
        this.added_tax = added_tax;
    }
    public String getIncome_tax() {
        return income_tax;
    }
    public void setIncome_tax(String income_tax) {
        this.income_tax = income_tax;
    }
    public String getConstruction_tax() {
        return construction_tax;
    }
    public void setConstruction_tax(String construction_tax) {
        this.construction_tax = construction_tax;
    }
    public String getLocal_educational() {
        return local_educational;
    }
    public void setLocal_educational(String local_educational) {
        this.local_educational = local_educational;
    }
    public String getConservancy() {
        return conservancy;
    }
    public void setConservancy(String conservancy) {
        this.conservancy = conservancy;
    }
    public String getEnte_name() {
        return ente_name;
    }
    public void setEnte_name(String ente_name) {
        this.ente_name = ente_name;
    }
    /**
     * settle_month, settle_date and settle_time are three separate strings with no link kept
     * between them; setting one leaves the others as they were.
     */
    public String getSettle_month() {
        return settle_month;
    }
    public void setSettle_month(String settle_month) {
        this.settle_month = settle_month;
    }
    /**
     * Returns the flag set through setWagesDetail, or false if it was never set.
     */
    public boolean isWagesDetail() {
        return isWagesDetail;
    }
    public void setWagesDetail(boolean isWagesDetail) {
        this.isWagesDetail = isWagesDetail;
    }

}
