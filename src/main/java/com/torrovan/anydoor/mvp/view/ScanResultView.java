/*
 * Receives the loginId and userId strings through one submit callback.
 */
package com.torrovan.anydoor.mvp.view;

import net.meltefen.mvp.view.BaseView;

public interface ScanResultView extends BaseView {
    void onScanResultSubmit(String loginId, String userId);
}
