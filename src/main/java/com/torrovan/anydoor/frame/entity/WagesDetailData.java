/*
 * Wraps one WagesDetailInfoData under info, which stays null until setInfo is called.
 */
package com.torrovan.anydoor.frame.entity;

/**
 * 工资详情Bean
 */
public class WagesDetailData {
    private WagesDetailInfoData info;
    public WagesDetailInfoData getInfo() {
        return info;
    }

    public void setInfo(WagesDetailInfoData info) {
        this.info = info;
    }

}
