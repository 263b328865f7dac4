/*
 * Lets the user pick a time and either every day or one weekday, then schedules a repeating
 * broadcast to AlarmReceiver or cancels it. The choice is kept in private shared preferences.
 * onCreate reads the saved on/off flag, hour, minute and spinner position. The time dialog fills
 * the hour and minute fields and the on/off button flips the flag, both only in memory. Pressing
 * the set button runs setAlarm, which schedules or cancels and only then writes the state back.
 */
package com.DaldeTo.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.DaldeTo.R;
import com.DaldeTo.adapters.DayPickerSpinnerAdapter;
import com.DaldeTo.receivers.AlarmReceiver;

import java.util.Calendar;

/**
 * This Activity allows the user to setup their own notifications based on their
 * own needs.
 */

public class NotifyActivity extends Activity {
	/**
	 * Name of the preferences file. The keys stored in it are isNotificationTurnedOn, hour, minute
	 * and spinner_position.
	 */
	private static final String NOTIFICATION_PREFS = "Notifications_prefs";

	private SharedPreferences settings;
	/**
	 * Made once in onCreate and reused by every commit in setAlarm.
	 */
	private SharedPreferences.Editor editor;

	private Button timePickerButton;
	private Button setButton;
	private Button onOffButton;

	private static final int TIME_DIALOG_ID = 999;

	/**
	 * Chosen time in 24-hour form, 0 to 23 and 0 to 59. It is 0:00 when nothing is saved.
	 */
	private int hour;
	private int minute;

	private Spinner dayOfWeekSpinner;
	private DayPickerSpinnerAdapter dpsa;

	/**
	 * Can differ from the stored value until setAlarm commits it.
	 */
	private boolean isNotificationTurnedOn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify);

		settings = getSharedPreferences(NOTIFICATION_PREFS, Context.MODE_PRIVATE);
		editor = settings.edit();

		isNotificationTurnedOn = settings.getBoolean("isNotificationTurnedOn",
				false);
		// Start from the saved time so that it matches the time shown on the button
		hour = settings.getInt("hour", 0);
		minute = settings.getInt("minute", 0);

		getActionBar().setDisplayOptions(
				ActionBar.DISPLAY_SHOW_CUSTOM);

		getActionBar().setCustomView(R.layout.custom_actionbar);
		dayOfWeekSpinner = (Spinner) findViewById(R.id.day_of_week_spinner);

		// Creating adapter for spinner
		dpsa = new DayPickerSpinnerAdapter(this, getResources().getStringArray(
				R.array.weekdays));
		dayOfWeekSpinner.setAdapter(dpsa);
		// Position 0 stands for a daily alarm. Any other position is used directly as a Calendar
		// day-of-week value in setAlarm, so the array order must line up with Calendar.SUNDAY = 1
		// through SATURDAY = 7.
		dayOfWeekSpinner.setSelection(settings.getInt("spinner_position", 0));

		addListenerOnButton();
		setupButtons();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		TimePickerDialog timePickerDialog = null;
		switch (id) {
		case TIME_DIALOG_ID: {
			// Opens at the saved time rather than the current fields, and true selects 24-hour
			// mode. showDialog builds the dialog only on first use and reuses it afterwards.
			timePickerDialog = new TimePickerDialog(this, timePickerListener,
					settings.getInt("hour", 0), settings.getInt("minute", 0),
					true);
		}
			break;
		}

		return timePickerDialog;
	}

	public void setupButtons() {
		setButton = (Button) findViewById(R.id.set_button);
		setButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setAlarm();
			}
		});

		onOffButton = (Button) findViewById(R.id.on_off_button);
		if (isNotificationTurnedOn) {
			onOffButton.setText(R.string.on);
		}else{
			onOffButton.setText(R.string.off);
		}
		onOffButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isNotificationTurnedOn) {
					onOffButton.setText(R.string.off);
					isNotificationTurnedOn = false;
				} else {
					onOffButton.setText(R.string.on);
					isNotificationTurnedOn = true;
				}
			}
		});
	}

	public void addListenerOnButton() {

		timePickerButton = (Button) findViewById(R.id.time_picker_button);
		// Exactly one of the four checks matches, and each pads an hour or minute below 10 with a
		// leading zero. So hour 7 and minute 5 show as 07:05, and 14:30 stays 14:30.
		if (settings.getInt("hour", 0) >= 10
				&& settings.getInt("minute", 0) >= 10) {
			timePickerButton.setText(settings.getInt("hour", 0) + ":"
					+ settings.getInt("minute", 0));

		}
		if (settings.getInt("hour", 0) < 10
				&& settings.getInt("minute", 0) >= 10) {
			timePickerButton.setText("0" + settings.getInt("hour", 0) + ":"
					+ settings.getInt("minute", 0));

		}
		if (settings.getInt("hour", 0) >= 10
				&& settings.getInt("minute", 0) < 10) {
			timePickerButton.setText(settings.getInt("hour", 0) + ":" + "0"
					+ settings.getInt("minute", 0));

		}
		if (settings.getInt("hour", 0) < 10
				&& settings.getInt("minute", 0) < 10) {
			timePickerButton.setText("0" + settings.getInt("hour", 0) + ":"
					+ "0" + settings.getInt("minute", 0));

		}
		timePickerButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(TIME_DIALOG_ID);
			}
		});
	}

	private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int selectedHour,
				int selectedMinute) {
			hour = selectedHour;
			minute = selectedMinute;
			// Same zero padding as the button setup. Only the fields and the label change here;
			// the time is saved when setAlarm runs.
			if (hour >= 10 && minute >= 10)
				timePickerButton.setText(hour + ":" + minute);
			if (hour < 10 && minute >= 10)
				timePickerButton.setText("0" + hour + ":" + minute);
			if (hour >= 10 && minute < 10)
				timePickerButton.setText(hour + ":" + "0" + minute);
			if (hour < 10 && minute < 10)
				timePickerButton.setText("0" + hour + ":0" + minute);

		}
	};

	public void setAlarm() {
		AlarmManager alarmManager = (AlarmManager) this
				.getSystemService(Context.ALARM_SERVICE);
		Intent alarmIntent = new Intent(NotifyActivity.this,
				AlarmReceiver.class);
		// Request code 0 with the same receiver Intent gives a matching PendingIntent on each
		// call, which lets the cancel branch remove an alarm set earlier.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
				alarmIntent, 0);

		Calendar cal = Calendar.getInstance();
		Calendar current = Calendar.getInstance();
		// cal keeps today's date and takes the chosen hour and minute, at its first second.
		cal.setTimeInMillis(System.currentTimeMillis());
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		long now = current.getTimeInMillis();
		long start = cal.getTimeInMillis();

		if (isNotificationTurnedOn) {
			if (dayOfWeekSpinner.getSelectedItemPosition() == 0) {

				// Daily case: a time still ahead today starts today, and a passed time moves to
				// tomorrow. For example, 07:05 chosen at 09:00 first fires at 07:05 the next day,
				// then every 24 hours.
				if (start >= now) {
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
							cal.getTimeInMillis(), getInterval(), pendingIntent);
				} else {
					cal.add(Calendar.DAY_OF_MONTH, 1);
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
							cal.getTimeInMillis(), getInterval(), pendingIntent);
				}
			} else {
				// Moves cal to the chosen weekday within the current calendar week and keeps the
				// time, so the result may lie before or after now.
				cal.set(Calendar.DAY_OF_WEEK,
						dayOfWeekSpinner.getSelectedItemPosition());
				long weekdayStart = cal.getTimeInMillis();
				// A negative difference means the weekday time is still ahead. Otherwise it is
				// pushed one week on, and either way it repeats every 7 days.
				if ((now - weekdayStart) < 0) {
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
							cal.getTimeInMillis(), getInterval() * 7,
							pendingIntent);
				} else {
					cal.add(Calendar.DAY_OF_MONTH, 7);
					alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
							cal.getTimeInMillis(), getInterval() * 7,
							pendingIntent);
				}
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(
					NotifyActivity.this);

			// Add the buttons
			builder.setTitle("Message Sent!")
					.setCancelable(false)
					.setNegativeButton("Close",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});

			// Create the AlertDialog
			AlertDialog alert = builder.create();
			alert.setTitle("Tefillin Guide");
			alert.setMessage("Notification was set.");
			alert.show();

			// The state is saved only after scheduling, so the next launch restores the button
			// label, time and spinner.
			editor.putBoolean("isNotificationTurnedOn", isNotificationTurnedOn);
			editor.putInt("hour", hour);
			editor.putInt("minute", minute);
			editor.putInt("spinner_position",
					dayOfWeekSpinner.getSelectedItemPosition());
			editor.commit();
		} else {
			// Cancels both the PendingIntent and any alarm registered with it.
			pendingIntent.cancel();
			alarmManager.cancel(pendingIntent);

			AlertDialog.Builder builder = new AlertDialog.Builder(
					NotifyActivity.this);

			// Add the buttons
			builder.setTitle("Message Sent!")
					.setCancelable(false)
					.setNegativeButton("Close",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});

			// Create the AlertDialog
			AlertDialog alert = builder.create();
			alert.setTitle("Tefillin Guide");
			alert.setMessage("Notification was canceled.");
			alert.show();
			editor.putBoolean("isNotificationTurnedOn", isNotificationTurnedOn);
			// Turning off resets the saved time to 0:00 and the weekday to the daily position.
			editor.putInt("hour", 0);
			editor.putInt("minute", 0);
			editor.putInt("spinner_position", 0);
			editor.commit();
		}
	}

	/**
	 * One day in milliseconds. Times 7 gives a week.
	 */
	private long getInterval() {
		return AlarmManager.INTERVAL_DAY;
	}

}
