/*
 * Opens a date-and-time wheel picker whose allowed range and preselected value depend on whether a
 * start or an end time is being chosen, then reports the picked moment in milliseconds.
 * showPickView stores the listener and the isStartTime flag in fields, and onTimeSelect reads them
 * back, so each selection is reported with the values of the latest showPickView call.
 */
package com.torrovan.anydoor.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.torrovan.anydoor.R;

import java.util.Calendar;
import java.util.Date;

import net.meltefen.pickerview.TimePickerView;

public class TimePicker implements TimePickerView.OnTimeSelectListener {
    private final Context context;
    private OnTimeListener listener;
    private boolean isStartTime;//是否是开始时间

    public TimePicker(Context context) {
        this.context = context;
    }

    public void showPickView(long startTime, long endTime, boolean isStartTime, OnTimeListener listener) {
        this.isStartTime = isStartTime;
        this.listener = listener;
        // 时间选择器
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        Calendar select = Calendar.getInstance();
        // For a start time the range opens now, or one hour (60 * 1000 * 60 = 3,600,000 ms) after
        // a nonzero endTime, and closes three months from now. A startTime before the range start
        // is replaced by the range start.
        if (isStartTime) {
            if (endTime != 0) {
                start.setTimeInMillis(endTime + 60 * 1000 * 60);
            }
            end.add(Calendar.MONTH, 3);
            if (startTime != 0 && startTime >= start.getTimeInMillis()) {
                select.setTimeInMillis(startTime);
            } else {
                select.setTimeInMillis(start.getTimeInMillis());
            }
        } else {
            // For an end time the range opens an hour from now and closes an hour before a nonzero
            // endTime, or otherwise 14 days minus 2 hours from now. startTime is clamped into that
            // range, and 0 selects the range start.
            start.add(Calendar.HOUR_OF_DAY, 1);
            if (endTime != 0) {
                end.setTimeInMillis(endTime - 60 * 1000 * 60);
            } else {
                end.add(Calendar.DAY_OF_YEAR, 14);
                end.add(Calendar.HOUR_OF_DAY, -2);
            }
            if (startTime == 0) {
                select.setTimeInMillis(start.getTimeInMillis());
            } else if (startTime > end.getTimeInMillis()) {
                select.setTimeInMillis(end.getTimeInMillis());
            } else if (startTime < start.getTimeInMillis()) {
                select.setTimeInMillis(start.getTimeInMillis());
            } else {
                select.setTimeInMillis(startTime);
            }
        }
        // When both ends fall in the same calendar year, the year column is left out.
        boolean isSameYear = start.get(Calendar.YEAR) == end.get(Calendar.YEAR);
        TimePickerView pvTime = new TimePickerView.Builder(context, this)
                .setOutSideCancelable(true)
                .setCyclic(false)
                .setDividerColor(ContextCompat.getColor(context, R.color.c_line5))
                .setDate(select)
                .setRangeDate(start, end)
                .setType(isSameYear ? TimePickerView.Type.MONTH_DAY_HOUR_MIN : TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .build();
        pvTime.show();
    }


    @Override
    public void onTimeSelect(Date date, View v) {
        if (null != listener) {
            listener.onTimeSelect(date.getTime(), isStartTime);
        }
    }

    public interface OnTimeListener {
        void onTimeSelect(long date, boolean isStartTime);
    }
}
