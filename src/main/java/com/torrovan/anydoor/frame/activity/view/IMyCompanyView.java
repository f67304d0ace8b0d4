/*
 * View contract that takes MyCompanyResult through setData, plus no-argument reload, postFailure
 * and postOk.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.frame.common.mvp.BaseView;
import com.torrovan.anydoor.frame.entity.MyCompanyResult;

public interface IMyCompanyView extends BaseView{
    void setData(MyCompanyResult data);
    void reload();
    void postFailure();
    void postOk();
}
