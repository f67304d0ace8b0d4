/*
 * Callback contract that delivers a list of AlipayBean records to its implementer.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.AlipayBean;

import java.util.List;

import net.meltefen.mvp.view.BaseView;

public interface AddAccountView extends BaseView {

    void onGetComment(List<AlipayBean> date);
}
