/*
 * Reacts only to the boot-completed action and then calls MyBroadcastReceiver's
 * scheduleDailyReminder with the receiver's context.
 */
package com.solnolia.english.practice.test.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Alarms do not survive a reboot, so the daily reminder is scheduled again after one. The manifest
 * keeps this receiver disabled until the reminder is first scheduled.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant keeps a null action from throwing.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            new MyBroadcastReceiver().scheduleDailyReminder(context);
        }
    }
}
