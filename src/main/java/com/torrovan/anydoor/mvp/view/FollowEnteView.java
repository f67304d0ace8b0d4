/*
 * Reports a follow result with an int position and a boolean isFollow flag.
 */
package com.torrovan.anydoor.mvp.view;

import net.meltefen.mvp.view.BaseView;

public interface FollowEnteView extends BaseView {

    void onFollowSuccess(int position, boolean isFollow);
}
