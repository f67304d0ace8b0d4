/*
 * List view contract specialised to AlipayBean items, adding no members of its own.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.AlipayBean;

import net.meltefen.mvp.view.BaseListView;

public interface AlipayAccountsView extends BaseListView<AlipayBean> {
}
