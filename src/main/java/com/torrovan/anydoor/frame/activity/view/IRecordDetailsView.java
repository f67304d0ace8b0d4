/*
 * Marker view contract that declares nothing beyond BaseView's own members.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.frame.common.mvp.BaseView;

public interface IRecordDetailsView extends BaseView {
}
