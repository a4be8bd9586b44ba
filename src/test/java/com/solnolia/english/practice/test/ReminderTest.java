/*
 * These tests check the daily reminder chain. Opening MainActivity schedules a repeating alarm,
 * enables the boot receiver and creates the notification channel. When the alarm fires,
 * MyBroadcastReceiver posts a notification that opens MainActivity. A boot broadcast schedules the
 * same alarm again. The alarm is read back from the shadow AlarmManager, which returns null when
 * nothing is scheduled.
 */
package com.solnolia.english.practice.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.solnolia.english.practice.test.notification.BootReceiver;
import com.solnolia.english.practice.test.notification.MyBroadcastReceiver;
import com.solnolia.english.practice.test.view.activity.MainActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ScheduledAlarm alarm() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    @Test
    public void startingTheAppSetsTheDailyAlarmAndEnablesTheBootReceiver() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ScheduledAlarm alarm = alarm();
        // The alarm repeats daily at 15:30 local time. The wait is positive and at most one day,
        // so a time already passed today moves to tomorrow.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(15, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        long wait = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(wait > 0 && wait <= AlarmManager.INTERVAL_DAY);
        // The alarm's PendingIntent targets MyBroadcastReceiver with ACTION_PUSH.
        Intent push = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MyBroadcastReceiver.ACTION_PUSH, push.getAction());
        assertEquals(MyBroadcastReceiver.class.getName(), push.getComponent().getClassName());
        // Enabling the boot receiver lets the alarm be set again after a reboot.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, BootReceiver.class)));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("ENGLISH_TEST"));
    }

    @Test
    public void theAlarmPostsTheReminderWhichOpensTheApp() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Firing the PendingIntent sends the broadcast, and idling the looper lets the receiver
        // post notification 1345.
        alarm().operation.send();
        QuestionActivityTest.idle();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1345);
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());
        assertTrue(shadowOf(notification).getContentText().length() > 0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aBootSetsTheAlarmAgain() {
        // A fresh application has no alarm, so the one found afterwards was set by the boot
        // receiver alone.
        assertNull(alarm());
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(MyBroadcastReceiver.ACTION_PUSH, shadowOf(alarm().operation).getSavedIntent().getAction());
    }
}
