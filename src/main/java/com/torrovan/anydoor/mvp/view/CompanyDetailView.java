/*
 * Delivers a list of CommentBean records to the implementing view through one callback.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.CommentBean;

import java.util.List;

import net.meltefen.mvp.view.BaseView;

public interface CompanyDetailView extends BaseView {

    void onGetComment(List<CommentBean> comments);
}
