/*
 * List view contract for EnteQueryBean items, adding no members of its own.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.EnteQueryBean;

import net.meltefen.mvp.view.BaseListView;

public interface MainCompanyView extends BaseListView<EnteQueryBean> {
}
