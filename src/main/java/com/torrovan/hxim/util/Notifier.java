/*
 * Builds and posts a status-bar notification for an incoming message, using the application
 * context kept since construction. On Android O and later the channel is registered on every call
 * before the notification is built, because a notification posted to an unregistered channel is
 * not shown.
 */
package com.torrovan.hxim.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.torrovan.anydoor.R;

/**
 * Shows a new IM message in the status bar; tapping it starts the given intent. One notification,
 * replaced by the next message.
 */
public class Notifier {

    private static final String CHANNEL_ID = "im_message";
    /**
     * Used both as the notification id and as the PendingIntent request code, so each call
     * replaces the earlier notification and its pending intent.
     */
    private static final int NOTIFY_ID = 341;

    private final Context context;
    private final NotificationManager manager;

    public Notifier(Context context) {
        // The application context lets this object outlive the Activity or Service that created
        // it.
        this.context = context.getApplicationContext();
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify(Intent intent, String title, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            // Creating a channel whose id already exists does not reset it, so calling this for
            // each message keeps any settings the user changed; the channel's visible name is the
            // app label.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        // With a null intent the notification has no tap action.
        if (intent != null) {
            // FLAG_UPDATE_CURRENT with the fixed request code makes the pending intent carry this
            // call's extras rather than those of an earlier message.
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }
}
