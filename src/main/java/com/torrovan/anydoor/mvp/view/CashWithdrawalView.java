/*
 * Delivers a single AlipayBean through showDate and a list of AlipayBean records through
 * onGetComment.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.AlipayBean;

import java.util.List;

import net.meltefen.mvp.view.BaseView;

public interface CashWithdrawalView extends BaseView {
    void showDate(AlipayBean bean);

    void onGetComment(List<AlipayBean> date);
}
