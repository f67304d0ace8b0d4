/*
 * Delivers two separate lists of TypeChooseBean, one through onGetEducation and one through
 * onGetHealth.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.TypeChooseBean;

import java.util.List;

import net.meltefen.mvp.view.BaseView;

public interface TypeChooseView extends BaseView {

    void onGetEducation(List<TypeChooseBean> educations);

    void onGetHealth(List<TypeChooseBean> healths);
}
