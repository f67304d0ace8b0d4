package com.torrovan.hxim.util;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class DemoHelper$9 extends Thread {
    final DemoHelper helper;
    final EMCallBack callback;

    DemoHelper$9(DemoHelper helper, EMCallBack callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            EMClient.getInstance().groupManager().getJoinedGroupsFromServer();

            // in case that logout already before server returns, we should return immediately
            if (!helper.isLoggedIn()) {
                helper.isGroupsSyncedWithServer = false;
                helper.isSyncingGroupsWithServer = false;
                helper.noitifyGroupSyncListeners(false);
                return;
            }

            helper.demoModel.setGroupsSynced(true);

            helper.isGroupsSyncedWithServer = true;
            helper.isSyncingGroupsWithServer = false;
            helper.noitifyGroupSyncListeners(true);
            if (callback != null) {
                callback.onSuccess();
            }

        } catch (HyphenateException e) {
            helper.demoModel.setGroupsSynced(false);
            helper.isGroupsSyncedWithServer = false;
            helper.isSyncingGroupsWithServer = false;
            helper.noitifyGroupSyncListeners(false);
            if (callback != null) {
                callback.onError(e.getErrorCode(), e.toString());
            }
        }

    }
}
