// Stand-in for the Shanyan one-key login SDK's OpenLoginAuthListener: whether the sign-in page opened
// (code 1000) or not (any other code, with a message).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
