/*
 * List view contract for SearchResultBean items, adding no members of its own.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.SearchResultBean;

import net.meltefen.mvp.view.BaseListView;

public interface SearchView extends BaseListView<SearchResultBean> {

}
