/*
 * Shows a date-time picker for either an activity's start time or its sign-up deadline, limiting
 * the selectable range by the current time and a related time passed in as joinTime. showPickView
 * works out the minimum, maximum and initial dates and builds the picker with a custom layout. It
 * keeps the picker, mode and listener in fields. customLayout wires the layout's buttons to
 * onClick, and confirming passes the picked time and mode to the listener.
 */
package com.torrovan.anydoor.util.picker;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrovan.anydoor.R;

import java.util.Calendar;

import net.meltefen.pickerview.TimePickerView;
import net.meltefen.pickerview.listener.CustomListener;

/**
 * 类描述：活动时间选择
 */
public class ActTimePicker implements View.OnClickListener, CustomListener {
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    private final Context context;
    private TimePickerView tpv;
    private long selectTime;
    private boolean isStartTime;
    private OnTimeListener listener;

    public ActTimePicker(Context context) {
        this.context = context;
    }

    public void showPickView(long openTime, long joinTime, boolean isStartTime, OnTimeListener listener) {
        this.isStartTime = isStartTime;
        this.listener = listener;

        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        Calendar date = Calendar.getInstance();

        if (isStartTime) {//开始时间

            //起始时间 3小时后
            if (joinTime != 0) {
                // For the start time, the earliest choice is one hour (3600000 ms) after joinTime
                // when one is given, otherwise three hours from now; the latest is three months
                // from now.
                minDate.setTimeInMillis(joinTime + 3600000L);
            } else {
                minDate.add(Calendar.HOUR_OF_DAY, 3);
            }
            //截止时间 3个月后
            maxDate.add(Calendar.MONTH, 3);
            //默认显示时间（0未选择，大于起始时间）
            if (openTime == 0 || openTime < minDate.getTimeInMillis())
                date.setTimeInMillis(minDate.getTimeInMillis());
            else date.setTimeInMillis(openTime);
        } else {//截止时间

            //起始时间 2小时以后
            minDate.add(Calendar.HOUR_OF_DAY, 2);
            //截止时间 14天-2小时
            if (joinTime == 0) {
                maxDate.add(Calendar.DAY_OF_YEAR, 14);
                maxDate.add(Calendar.HOUR_OF_DAY, -2);
            } else {
                // With a joinTime, the deadline must fall at least one hour before it.
                maxDate.setTimeInMillis(joinTime - 3600000L);
            }
            //默认显示时间（0未选择，大于起始时间）
            if (openTime == 0) {
                // openTime is clamped into the range, with the maximum checked first. With
                // joinTime 0, for example, an openTime 20 days away becomes the maximum, and one 1
                // hour away becomes the minimum two hours out.
                date.setTimeInMillis(minDate.getTimeInMillis());
            } else if (openTime > maxDate.getTimeInMillis()) {
                date.setTimeInMillis(maxDate.getTimeInMillis());
            } else if (openTime < minDate.getTimeInMillis()) {
                date.setTimeInMillis(minDate.getTimeInMillis());
            } else
                date.setTimeInMillis(openTime);
        }

        //提示（同年到时分，异年，到年月日时分）
        boolean isSameYear = minDate.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR);

        // When minDate and maxDate fall in different years, a year column is added. customLayout
        // is called back with this object to set up the custom layout.
        tpv = new TimePickerView.Builder(context)
                .setCancelable(true)
                .setOutSideCancelable(true)
                .setRangeDate(minDate, maxDate)
                .setDividerColor(ContextCompat.getColor(context, R.color.c_divider_1))
                .setDate(date)
                .setLayoutRes(R.layout.layout_picker_time, this)
                .setType(isSameYear ? TimePickerView.Type.MONTH_DAY_HOUR_MIN
                        : TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .build();

        tpv.show();
    }

    @Override
    public void customLayout(View v) {
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        tvTitle.setText(isStartTime ? "开始时间" : "截止报名时间");

        Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // The buttons are told apart by their tag strings; any tag other than cancel is treated as
        // submit.
        if (tag.equals(TAG_CANCEL)) {
            tpv.dismiss();
        } else {
            returnData(v);
        }
    }

    /**
     * 点击确定按钮返回数据
     */
    public void returnData(View v) {
        if (listener != null) {
            // The listener is optional; the picker is dismissed whether or not one is set.
            listener.onTimeSelect(tpv.getDate(), isStartTime);
        }
        tpv.dismiss();
    }


    public interface OnTimeListener {
        void onTimeSelect(long selectTime, boolean isStartTime);
    }
}
