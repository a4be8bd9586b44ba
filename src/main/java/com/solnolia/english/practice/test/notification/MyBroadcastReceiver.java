/*
 * Drives a daily reminder notification through the alarm service. scheduleDailyReminder sets a
 * repeating wake-up alarm that sends ACTION_PUSH back to this receiver. onReceive then posts a
 * notification with one of five fixed messages picked at random, and tapping it opens the main
 * screen. A broadcast with any other non-null action reschedules the alarm instead, and scheduling
 * also enables the boot receiver component.
 */
package com.solnolia.english.practice.test.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.solnolia.english.practice.test.R;
import com.solnolia.english.practice.test.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class MyBroadcastReceiver extends BroadcastReceiver {
    /**
     * This string tags the alarm intent when it is built and is matched again in onReceive.
     */
    public static final String ACTION_PUSH = "ACTION_PUSH";

    private void showPushNotification(Context context) {
        List<String> messages = new ArrayList<>();
        messages.add("How are you today? Do you remember me?");
        messages.add("Don't forget to try to pass TOEIC exam ^^");
        messages.add("Try with some toeic sentences. I'm still waiting for you.");
        messages.add("Who are all ________ people? Can you help me?");
        messages.add("I miss you so much! Comeback now^^");
        // nextInt(5) yields 0 to 4, so any of the five messages can be picked.
        int pos = new Random().nextInt(messages.size());
        Intent intent1 = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing main screen forward instead of stacking a
        // new one.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each notification reuse and update one
        // pending intent.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent1,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // On Android 8 and later the notification appears only if a channel with id ENGLISH_TEST
        // is registered.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ENGLISH_TEST")
                .setSmallIcon(R.drawable.test_quiz)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setContentTitle(context.getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(messages.get(pos)))
                .setContentText(messages.get(pos))
                .setColor(ContextCompat.getColor(context, R.color.color_correct))
                .setContentIntent(pendingIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        Notification notification = builder.build();
        // The assignment replaces whatever flags build() set with auto-cancel alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1345, notification);
    }

    // Schedules the daily reminder at 15:30 and enables the boot receiver so it is restored after reboot.
    public void scheduleDailyReminder(Context context) {
        // Seconds and milliseconds keep their current values, so the trigger time is 15:30 plus
        // the seconds at which the call ran.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 15);
        calendar.set(Calendar.MINUTE, 30);
        // Example: a call at 16:00 finds today's 15:30 past, so the first alarm is tomorrow at
        // 15:30, while a call at 09:00 fires today.
        if (calendar.getTimeInMillis() < Calendar.getInstance().getTimeInMillis())
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        Intent intent = new Intent(context, MyBroadcastReceiver.class);
        intent.setAction(ACTION_PUSH);
        // The fixed request code and FLAG_UPDATE_CURRENT give repeat calls the same pending
        // intent, so the repeating alarm is replaced rather than doubled.
        PendingIntent sender = PendingIntent.getBroadcast(context,
                10000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // If the alarm service is unavailable, no alarm is set, but the boot receiver is still
        // enabled below.
        if (am != null) {
            am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, sender);
        }
        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no action does nothing.
        if (intent.getAction() != null) {
            if (intent.getAction().equals(ACTION_PUSH)) {
                showPushNotification(context);
            } else {
                scheduleDailyReminder(context);
            }

        }
    }
}
