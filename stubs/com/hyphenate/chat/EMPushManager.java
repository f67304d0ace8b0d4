// Stand-in for the Hyphenate IM SDK's EMPushManager: keeps the nickname shown in pushes.
package com.hyphenate.chat;

public class EMPushManager {

    private String pushNickname;

    EMPushManager() {
    }

    public boolean updatePushNickname(String nickname) {
        pushNickname = nickname;
        return true;
    }
}
