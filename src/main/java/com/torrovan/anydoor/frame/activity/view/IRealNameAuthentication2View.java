/*
 * View contract with setBack taking two strings, setFlowId taking one, and three no-argument
 * callbacks.
 */
package com.torrovan.anydoor.frame.activity.view;

import com.torrovan.anydoor.frame.common.mvp.BaseView;

public interface IRealNameAuthentication2View extends BaseView {
    void setBack(String uri, String loadPath);
    void setFlowId(String flowId);
    void showReauth();
    void showFail();
    void realNameOK();
}
