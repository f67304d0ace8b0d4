package com.torrovan.anydoor.impl;

import com.torrovan.anydoor.bean.SimpleUser;

/**
 * What the live room's chat (LiveChatRoomFragment) reports to the screen around it: who joined,
 * how many watch, and the live's start, pause and stop as the room announces them.
 */
public interface LiveRoomListener {

    void onMemberJoin(SimpleUser simpleUser);

    void onLiveStart();

    void onLivePause();

    void onLiveStop();

    void notifyMemberCount(int memberCount);
}
