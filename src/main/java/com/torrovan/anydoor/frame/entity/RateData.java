/*
 * Groups six tax-rate strings behind getters that turn a null or empty value into "0.00" and
 * setters that store whatever they are given; MyTaxData holds one as rate_obj.
 */
package com.torrovan.anydoor.frame.entity;

import android.text.TextUtils;

public class RateData {
    private String added_tax_rate;
    private String construction_tax_rate;
    private String income_tax_rate;
    private String loca_education_surcharge_rate;
    private String educational_surcharge_tax_rate;
    private String stamp_duty_rate;
    /**
     * TextUtils.isEmpty treats null and "" alike, so both read as "0.00", while " " or "abc" are
     * returned unchanged; the field itself is never rewritten, so the default is worked out again
     * on each call.
     */
    public String getAdded_tax_rate() {
        if (TextUtils.isEmpty(added_tax_rate)) {
            return "0.00";
        }
        return added_tax_rate;
    }
    /**
     * Stores the value as given; passing null or "" makes the getter fall back to "0.00" again.
     */
    public void setAdded_tax_rate(String added_tax_rate) {
        this.added_tax_rate = added_tax_rate;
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
    public String getIncome_tax_rate() {
        if (TextUtils.isEmpty(income_tax_rate)) {
            return "0.00";
        }
        return income_tax_rate;
    }
    public void setIncome_tax_rate(String income_tax_rate) {
        this.income_tax_rate = income_tax_rate;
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
    public String getEducational_surcharge_tax_rate() {
        if (TextUtils.isEmpty(educational_surcharge_tax_rate)) {
            return "0.00";
        }
        return educational_surcharge_tax_rate;
    }
    public void setEducational_surcharge_tax_rate(String educational_surcharge_tax_rate) {
        this.educational_surcharge_tax_rate = educational_surcharge_tax_rate;
    }
    /**
     * Same default as the other five getters: an unset stamp_duty_rate reads "0.00", and after
     * setStamp_duty_rate("0.05") it reads "0.05".
     */
    public String getStamp_duty_rate() {
        if (TextUtils.isEmpty(stamp_duty_rate)) {
            return "0.00";
        }
        return stamp_duty_rate;
    }
    public void setStamp_duty_rate(String stamp_duty_rate) {
        this.stamp_duty_rate = stamp_duty_rate;
    }
}
