package net.meltefen.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import net.meltefen.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker dialog with wheels for the fields of its Type. Confirming reports the chosen
 * date to the OnTimeSelectListener; with a custom layout (setLayoutRes) that layout's own buttons
 * read getDate() and call dismiss().
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH(Calendar.YEAR, Calendar.MONTH),
        YEAR_MONTH_DAY(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH),
        MONTH_DAY_HOUR_MIN(Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE),
        YEAR_MONTH_DAY_HOUR_MIN(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE);

        final int[] fields;

        Type(int... fields) {
            this.fields = fields;
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final PickerDialog dialog;
    private final WheelTime wheelTime;

    private TimePickerView(final Builder builder) {
        dialog = new PickerDialog(builder.context);
        wheelTime = new WheelTime(builder.context);
        wheelTime.setLabels(builder.labels);
        wheelTime.setFields(builder.type.fields);
        wheelTime.setRange(builder.startDate, builder.endDate);
        if (builder.date != null) {
            wheelTime.setDate(builder.date);
        }
        wheelTime.setCyclic(builder.cyclic);
        if (builder.dividerColor != 0) {
            wheelTime.setDividerColor(builder.dividerColor);
        }
        if (builder.contentTextSize != 0) {
            wheelTime.setTextSize(builder.contentTextSize);
        }
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(builder.context).inflate(builder.layoutRes, dialog.content, false);
            dialog.replaceBar(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        dialog.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(wheelTime.getDate().getTime(), v);
                }
                dismiss();
            }
        });
        dialog.addBody(wheelTime);
        dialog.setCancelable(builder.cancelable, builder.outSideCancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dialog.dismiss();
    }

    /**
     * The chosen date, in epoch milliseconds.
     */
    public long getDate() {
        return wheelTime.getDate().getTimeInMillis();
    }

    public static class Builder {
        private final Context context;
        private OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY_HOUR_MIN;
        private String[] labels = new String[0];
        private boolean cyclic;
        private boolean cancelable = true;
        private boolean outSideCancelable = true;
        private int dividerColor;
        private int contentTextSize;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Texts after the year, month, day, hour, minute (and second) wheels.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * In sp.
         */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangeDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /**
         * Uses this layout instead of the default cancel/confirm bar; customListener gets it to
         * wire its buttons.
         */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
