/*
 * List view typed directly on ElectronicWalletRecordData rather than on a PageData; it declares no
 * members.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.frame.common.mvp.BaseListView;
import com.torrovan.anydoor.frame.common.mvp.BaseView;
import com.torrovan.anydoor.frame.entity.ElectronicWalletRecordData;

public interface IElectronicWalletRecordView extends BaseListView<ElectronicWalletRecordData>, BaseView {

}
