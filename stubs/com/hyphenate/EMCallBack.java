// Stand-in for the Hyphenate IM SDK's EMCallBack: the result of login and logout.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
