/*
 * Callbacks the presenter uses after a successful entry or quit status update.
 */
package com.torrovan.hxim.widget;

import net.meltefen.mvp.view.BaseView;

public interface ChatRowCustomView extends BaseView {

    void onUpdateEntryStatus(int status);

    void onUpdateQuitStatus(int status);
}
