/*
 * List view over an ArrayList of AlipayAccountData that also receives deleteOK with an alipayId
 * string.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.frame.common.mvp.BaseListView;
import com.torrovan.anydoor.frame.common.mvp.BaseView;
import com.torrovan.anydoor.frame.entity.AlipayAccountData;

import java.util.ArrayList;

public interface IAlipayIDManagerView extends BaseListView<ArrayList<AlipayAccountData>>, BaseView {
    void deleteOK(String alipayId);
}
