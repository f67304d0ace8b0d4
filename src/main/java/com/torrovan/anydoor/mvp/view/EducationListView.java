/*
 * List view contract for Education items, adding no members beyond BaseListView.
 */
package com.torrovan.anydoor.mvp.view;

import com.torrovan.anydoor.bean.Education;

import net.meltefen.mvp.view.BaseListView;

public interface EducationListView extends BaseListView<Education> {
}
