/*
 * List view contract for RecruitBean items, adding no members of its own.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.RecruitBean;

import net.meltefen.mvp.view.BaseListView;

public interface MySendView extends BaseListView<RecruitBean> {
}
