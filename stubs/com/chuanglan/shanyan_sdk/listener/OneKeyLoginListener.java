// Stand-in for the Shanyan one-key login SDK's OneKeyLoginListener: the result of a tap on the sign-in
// page's login button (1000 with the token JSON, 1011 for back, other codes for failure).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
