/*
 * Logs headset plug events from broadcast extras.
 */
package com.torrovan.hxim.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;

public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any nonzero "state" counts as plugged in; a missing extra defaults to 0 and reads as
        // unplugged.
        boolean plugged = (intent.getIntExtra("state", 0) == 0 ? false : true);
        String headsetName = intent.getStringExtra("name");
        // Same rule for "microphone": nonzero means present, absent means no microphone.
        boolean hasMicrophone = (intent.getIntExtra("microphone", 0) == 0 ? false: true);

        EMLog.d("HeadsetReceiver", String.format("耳机插入: %b, 有麦克风: %b", plugged, hasMicrophone));
    }

}
