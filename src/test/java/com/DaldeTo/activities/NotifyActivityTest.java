/*
 * Tests the reminder screen end to end, through saved preferences, the time dialog, the day
 * spinner, the scheduled alarm and the notification it triggers. Preferences are written before
 * the activity opens so the screen reads them on setup. Spinner position 0 means every day, and
 * positions from 1 follow the Calendar day numbers starting with Sunday. A reminder is set or
 * canceled only when the set button is clicked after on_off_button has been toggled.
 */
package com.DaldeTo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.DaldeTo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotifyActivityTest {

    /**
     * One day in milliseconds, 86,400,000; seven of them, 604,800,000, is the weekly repeat
     * interval.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs =
            context.getSharedPreferences("Notifications_prefs", Context.MODE_PRIVATE);
    private final AlarmManager alarmManager =
            (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    private NotifyActivity open() {
        return Robolectric.buildActivity(NotifyActivity.class,
                MainActivityTest.openFromLauncher(R.id.reminder_button, "ENGLISH")).setup().get();
    }

    /**
     * The day must be selected before clicking set, because the click reads the current spinner
     * position.
     */
    private void set(NotifyActivity activity, int day) {
        ((Spinner) activity.findViewById(R.id.day_of_week_spinner)).setSelection(day);
        activity.findViewById(R.id.set_button).performClick();
    }

    private ScheduledAlarm scheduledAlarm() {
        return shadowOf(alarmManager).peekNextScheduledAlarm();
    }

    @Test
    public void showsTheSavedTimeAndDay() {
        // Position 3 is Tuesday, counting from 0 for every day and 1 for Sunday.
        prefs.edit().putInt("hour", 7).putInt("minute", 5).putInt("spinner_position", 3).commit();
        NotifyActivity activity = open();
        assertEquals("07:05", ((Button) activity.findViewById(R.id.time_picker_button)).getText());
        assertEquals("Tuesday", ((TextView) ((Spinner) activity.findViewById(R.id.day_of_week_spinner))
                .getSelectedView()).getText());
        // With no stored on flag the toggle starts as Off.
        assertEquals("Off", ((Button) activity.findViewById(R.id.on_off_button)).getText());
    }

    @Test
    public void weeklyReminderIsSetKeptAndFires() {
        NotifyActivity activity = open();
        activity.findViewById(R.id.time_picker_button).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime followed by the positive button triggers the same callback as a user picking
        // 6:30.
        dialog.updateTime(6, 30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("06:30", ((Button) activity.findViewById(R.id.time_picker_button)).getText());

        activity.findViewById(R.id.on_off_button).performClick();
        set(activity, 1);

        assertEquals("Notification was set.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ScheduledAlarm alarm = scheduledAlarm();
        assertEquals(7 * DAY, alarm.interval);
        long now = System.currentTimeMillis();
        // The first trigger is the next Sunday at 6:30, strictly after now and no more than one
        // week ahead.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + 7 * DAY);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(Calendar.SUNDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        assertTrue(prefs.getBoolean("isNotificationTurnedOn", false));
        assertEquals(6, prefs.getInt("hour", 0));
        assertEquals(30, prefs.getInt("minute", 0));
        // All four values are stored so that reopening the screen restores the same choice.
        assertEquals(1, prefs.getInt("spinner_position", 0));

        shadowOf(alarmManager).fireAlarm(alarm);
        // Firing only queues the broadcast; idling the main looper delivers it to AlarmReceiver,
        // which posts the notification.
        ShadowLooper.idleMainLooper();
        Notification notification = shadowOf((NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The title is the app_name string that AlarmReceiver puts in the notification.
        assertEquals("Tefillin Guide", notification.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void everyDaySetsADailyAlarmWithinADay() {
        NotifyActivity activity = open();
        activity.findViewById(R.id.on_off_button).performClick();
        set(activity, 0);

        long now = System.currentTimeMillis();
        ScheduledAlarm alarm = scheduledAlarm();
        assertEquals(DAY, alarm.interval);
        // The window accepts a trigger as much as one minute, 60,000 ms, before now, up to one day
        // after it.
        assertTrue(alarm.triggerAtTime > now - 60000 && alarm.triggerAtTime <= now + DAY);
    }

    @Test
    public void offCancelsTheReminder() {
        // A stored on flag makes the first set click schedule an alarm without toggling.
        prefs.edit().putBoolean("isNotificationTurnedOn", true).putInt("hour", 6).commit();
        NotifyActivity activity = open();
        set(activity, 1);
        assertNotNull(scheduledAlarm());

        activity.findViewById(R.id.on_off_button).performClick();
        set(activity, 1);

        assertNull(scheduledAlarm());
        assertEquals("Notification was canceled.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(prefs.getBoolean("isNotificationTurnedOn", true));
        // Canceling stores 0 as the hour, so the -1 default is never returned.
        assertEquals(0, prefs.getInt("hour", -1));
    }
}
