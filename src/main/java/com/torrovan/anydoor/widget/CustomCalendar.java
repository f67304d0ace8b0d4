/*
 * Custom View that lays out one month as a seven-column grid and paints it straight onto the
 * canvas. The shown month is held in a Calendar pinned to day 1. The first column and the row
 * count are derived from it: onMeasure uses them for the height, and onDraw uses them for each
 * cell's position. setMonth measures again because the row count can change, while setSignedDays
 * only redraws.
 */
package com.torrovan.anydoor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Month calendar for check-ins: a row of weekday names over the days of one month (the current
 * month until setMonth), with the signed days marked by a filled circle and today in bold.
 */
public class CustomCalendar extends View {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int WEEK_COLOR = 0xFF999999;
    private static final int SIGNED_COLOR = 0xFFFF9800;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Always kept on the first day of its month, so that DAY_OF_WEEK gives the weekday the month
     * starts on.
     */
    private final Calendar month = Calendar.getInstance();
    private final Set<Integer> signedDays = new HashSet<>();
    private final String[] weekdays;
    /**
     * Height of every row, the weekday header included: 40dp converted to pixels.
     */
    private final float rowHeight;

    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        markPaint.setColor(SIGNED_COLOR);
        // Short weekday names of the device's locale, Sunday first.
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        weekdays = new String[7];
        // getShortWeekdays is indexed by the Calendar weekday constants, with index 0 left empty
        // and SUNDAY equal to 1, so this copies indexes 1 to 7 into 0 to 6.
        System.arraycopy(names, Calendar.SUNDAY, weekdays, 0, 7);
        // Pins the current month to its first day; without this, getFirstColumn would use today's
        // weekday.
        month.set(Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * Shows the given month (1-12) of the given year.
     */
    public void setMonth(int year, int monthOfYear) {
        // clear() resets every field, time fields included, before the new date is set.
        month.clear();
        // Calendar months are 0-based, hence monthOfYear - 1: passing 3 sets MARCH.
        month.set(year, monthOfYear - 1, 1);
        // The new month may need a different number of week rows, so the view is measured again
        // before the redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Days of the shown month (1-31) to mark as signed.
     */
    public void setSignedDays(Collection<Integer> days) {
        signedDays.clear();
        signedDays.addAll(days);
        invalidate();
    }

    /**
     * Returns the column, 0 to 6 with Sunday as 0, that day 1 falls in. For example, a month
     * starting on Wednesday (DAY_OF_WEEK 4) gives 4 - 1 = 3.
     */
    private int getFirstColumn() {
        return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int getRowCount() {
        int cells = getFirstColumn() + month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rounds the cells up to whole weeks. For example, first column 3 and 31 days give 34
        // cells, and (34 + 6) / 7 = 5 rows.
        return (cells + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One row per week plus the header row. For example, 5 weeks at 40dp ask for 240dp plus
        // the top and bottom padding.
        int height = Math.round(rowHeight * (getRowCount() + 1)) + getPaddingTop() + getPaddingBottom();
        // The width follows the parent's spec. The wanted height is used unless the spec fixes or
        // caps it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Moves the baseline so each text line is centered vertically on the middle of its row.
        float textOffset = -(metrics.ascent + metrics.descent) / 2f;
        float top = getPaddingTop();

        textPaint.setColor(WEEK_COLOR);
        textPaint.setFakeBoldText(false);
        for (int i = 0; i < 7; i++) {
            float cx = getPaddingLeft() + cellWidth * i + cellWidth / 2f;
            canvas.drawText(weekdays[i], cx, top + rowHeight / 2f + textOffset, textPaint);
        }

        Calendar today = Calendar.getInstance();
        // Today is drawn bold only when the shown year and month are the current ones.
        boolean thisMonth = today.get(Calendar.YEAR) == month.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == month.get(Calendar.MONTH);
        int firstColumn = getFirstColumn();
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        float radius = Math.min(cellWidth, rowHeight) * 0.4f;
        for (int day = 1; day <= days; day++) {
            // This is the day's index in the grid, counted from 0. For example, with first column
            // 3, day 1 is cell 3 and day 5 is cell 7, which is column 0 of the second week.
            int cell = firstColumn + day - 1;
            float cx = getPaddingLeft() + cellWidth * (cell % 7) + cellWidth / 2f;
            // The + 1 skips the weekday header row.
            float cy = top + rowHeight * (cell / 7 + 1) + rowHeight / 2f;
            boolean signed = signedDays.contains(day);
            if (signed) {
                canvas.drawCircle(cx, cy, radius, markPaint);
            }
            // The paint is shared between days, so its color and boldness are set again for every
            // day: white on a filled circle, dark otherwise.
            textPaint.setColor(signed ? 0xFFFFFFFF : TEXT_COLOR);
            textPaint.setFakeBoldText(thisMonth && today.get(Calendar.DAY_OF_MONTH) == day);
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, textPaint);
        }
    }
}
