/*
 * List view contract for Career items, adding no members beyond BaseListView.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.Career;

import net.meltefen.mvp.view.BaseListView;

public interface CareerListView extends BaseListView<Career> {
}
