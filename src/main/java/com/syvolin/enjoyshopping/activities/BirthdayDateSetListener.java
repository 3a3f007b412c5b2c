/*
 * Converts the picked date into a millisecond time, stores it as a string on the activity, and
 * shows the age the activity computes from that value.
 */
package com.syvolin.enjoyshopping.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 选好生日：记成毫秒数，显示年龄和星座
 */
class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    private final UserInfoActivity activity;

    BirthdayDateSetListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // clear drops the current time of day, so the same date always gives the same value: local
        // midnight. monthOfYear is 0-based like Calendar's, so 0 is January.
        c.clear();
        c.set(year, monthOfYear, dayOfMonth);
        activity.birthday = String.valueOf(c.getTimeInMillis());
        activity.ageView.setText(activity.formatAge(activity.birthday));
    }
}
