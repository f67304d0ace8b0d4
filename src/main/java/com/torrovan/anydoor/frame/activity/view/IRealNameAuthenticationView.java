/*
 * View contract with seven strings through setPositive, four through setBack, a source path
 * through setBankcard, and an int code through OCRError.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.frame.common.mvp.BaseView;

public interface IRealNameAuthenticationView extends BaseView {
    void setPositive(String name, String sex, String nation, String address, String ID, String year, String month);
    void setBack(String institution, String validPeriodFrom, String validPeriodTo, String srcPath);
    void setBankcard(String srcPath);
    void OCRError(int  code);
}
