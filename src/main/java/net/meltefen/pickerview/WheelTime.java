package net.meltefen.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A row of NumberPicker wheels for some of year, month, day, hour and minute. The fields not
 * shown keep the value of the date set; every choice stays within the range.
 */
public class WheelTime extends LinearLayout {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final TextView[] labels = new TextView[FIELDS.length];
    private final Calendar current = Calendar.getInstance();
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private boolean cyclic;
    private int dividerColor;
    private final Paint dividerPaint = new Paint();

    public WheelTime(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);
        start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        for (int i = 0; i < FIELDS.length; i++) {
            final int index = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // The month wheel shows the months as 1-12; Calendar.MONTH counts from 0.
                    setField(FIELDS[index], FIELDS[index] == Calendar.MONTH ? newVal - 1 : newVal);
                    refresh();
                }
            });
            pickers[i] = picker;
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            TextView label = new TextView(context);
            label.setVisibility(GONE);
            labels[i] = label;
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        refresh();
    }

    /**
     * Which wheels show: Calendar.YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY and/or MINUTE.
     */
    public void setFields(int... shown) {
        for (int i = 0; i < FIELDS.length; i++) {
            boolean visible = false;
            for (int field : shown) {
                visible |= field == FIELDS[i];
            }
            pickers[i].setVisibility(visible ? VISIBLE : GONE);
            labels[i].setVisibility(visible && !TextUtils.isEmpty(labels[i].getText()) ? VISIBLE : GONE);
        }
    }

    /**
     * Texts after the year, month, day, hour and minute wheels; empty ones are left out.
     */
    public void setLabels(String... texts) {
        for (int i = 0; i < FIELDS.length && i < texts.length; i++) {
            labels[i].setText(texts[i]);
            labels[i].setVisibility(pickers[i].getVisibility() == VISIBLE && !TextUtils.isEmpty(texts[i]) ? VISIBLE : GONE);
        }
    }

    public void setRange(Calendar startDate, Calendar endDate) {
        if (startDate != null) {
            start.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            end.setTimeInMillis(endDate.getTimeInMillis());
        }
        refresh();
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        refresh();
    }

    public Calendar getDate() {
        return (Calendar) current.clone();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        for (NumberPicker picker : pickers) {
            picker.setWrapSelectorWheel(cyclic);
        }
    }

    /**
     * Draws lines of this color above and below the selected row.
     */
    public void setDividerColor(int color) {
        dividerColor = color;
        dividerPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dividerColor == 0) {
            return;
        }
        for (NumberPicker picker : pickers) {
            if (picker.getVisibility() == VISIBLE) {
                // A NumberPicker shows three rows; the middle one is the selection.
                float third = picker.getHeight() / 3f;
                float thickness = getResources().getDisplayMetrics().density;
                canvas.drawRect(0, picker.getTop() + third - thickness, getWidth(), picker.getTop() + third, dividerPaint);
                canvas.drawRect(0, picker.getTop() + 2 * third, getWidth(), picker.getTop() + 2 * third + thickness, dividerPaint);
                return;
            }
        }
    }

    public void setTextSize(int sp) {
        for (TextView label : labels) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
            for (NumberPicker picker : pickers) {
                picker.setTextSize(px);
            }
        }
    }

    private void setField(int field, int value) {
        if (field == Calendar.MONTH) {
            // Keep the day from spilling into the next month.
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(Calendar.MONTH, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (field == Calendar.YEAR) {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(Calendar.YEAR, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
    }

    /**
     * Clamps the date into the range and gives every wheel the bounds allowed by the fields above it.
     */
    private void refresh() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? start.get(field) : current.getActualMinimum(field);
            int max = atEnd ? end.get(field) : current.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, current.get(field)));
            if (value != current.get(field)) {
                setField(field, value);
            }
            atStart &= value == start.get(field);
            atEnd &= value == end.get(field);
            NumberPicker picker = pickers[i];
            int shown = field == Calendar.MONTH ? 1 : 0;
            min += shown;
            max += shown;
            value += shown;
            if (picker.getDisplayedValues() == null || min != picker.getMinValue() || max != picker.getMaxValue()) {
                // The wheel shows its values as texts: its filter would blank a padded number ("05") wider than its maximum.
                picker.setDisplayedValues(null);
                if (min > picker.getMaxValue()) {
                    picker.setMaxValue(max);
                    picker.setMinValue(min);
                } else {
                    picker.setMinValue(min);
                    picker.setMaxValue(max);
                }
                String[] texts = new String[max - min + 1];
                for (int shownValue = min; shownValue <= max; shownValue++) {
                    texts[shownValue - min] = field == Calendar.YEAR ? String.valueOf(shownValue)
                            : String.format(Locale.US, "%02d", shownValue);
                }
                picker.setDisplayedValues(texts);
            }
            picker.setValue(value);
            // A new range resets the wheel's wrapping.
            picker.setWrapSelectorWheel(cyclic);
        }
    }
}
