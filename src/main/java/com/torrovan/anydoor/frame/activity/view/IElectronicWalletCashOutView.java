/*
 * View contract that receives a CashData through getCashOK and a BankCardData through
 * setBankCardData.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.frame.common.mvp.BaseView;
import com.torrovan.anydoor.frame.entity.BankCardData;
import com.torrovan.anydoor.frame.entity.CashData;

public interface IElectronicWalletCashOutView extends BaseView {
    void getCashOK(CashData cashData);
    void setBankCardData(BankCardData data);
}
