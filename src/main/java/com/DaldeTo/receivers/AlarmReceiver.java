/*
 * Runs when the repeating alarm fires and posts a fixed reminder notification titled with the app
 * name.
 */
package com.DaldeTo.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.DaldeTo.R;

/**
 * Receives the repeating alarm that NotifyActivity sets and posts the reminder
 * notification.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("It is time to put on tefillin.")
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is always 0, so each firing replaces the previous reminder instead of adding
        // another.
        notificationManager.notify(0, notification);
    }
}
