/*
 * View contract with three setters: setPassWord and resetPassWord take CashData, and setData takes
 * ElectronicWalletData.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.frame.common.mvp.BaseView;
import com.torrovan.anydoor.frame.entity.CashData;
import com.torrovan.anydoor.frame.entity.ElectronicWalletData;

public interface IElectronicWalletView extends BaseView {
    void setPassWord(CashData cashData);

    void resetPassWord(CashData data);

    void setData(ElectronicWalletData data);

}
