/*
 * Builds a dialog with a title bar (cancel and OK buttons) above a WheelTime, and shows it pinned
 * to the bottom of the window. The constructor parses the start and end strings into the wheel's
 * range and starts in date-only mode. showSpecificTime, setDateOnly and setIsLoop reconfigure that
 * same wheel later. show parses the initial time, sets it on the wheel and opens the dialog. OK
 * hands the wheel's date to the ResultHandler as a FORMAT string, then dismisses.
 */
package com.tortator.storm.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.meltefen.pickerview.WheelTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog for picking a date (and, with showSpecificTime(true), a time) between a start and
 * an end. Times go in and come out as "yyyy-MM-dd HH:mm"; show() also takes "yyyy-MM-dd".
 */
public class CustomDatePicker {

    /**
     * Receives the picked value, always formatted with FORMAT, even when only the date wheels are
     * shown.
     */
    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private final Dialog dialog;
    private final WheelTime wheelTime;

    public CustomDatePicker(Context context, String title, final ResultHandler resultHandler,
                            String startDate, String endDate) {
        wheelTime = new WheelTime(context);
        // Range ends go through parse, so an unparsable bound falls back to the current time
        // instead of throwing.
        wheelTime.setRange(parse(startDate), parse(endDate));
        // Date-only until a caller turns the hour and minute wheels on.
        showSpecificTime(false);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context, null, android.R.attr.borderlessButtonStyle);
        cancel.setId(android.R.id.button2);
        cancel.setText(android.R.string.cancel);
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        Button submit = new Button(context, null, android.R.attr.borderlessButtonStyle);
        submit.setId(android.R.id.button1);
        submit.setText(android.R.string.ok);
        bar.addView(cancel);
        // Width 0 with weight 1 gives the title all the space left between the two buttons, so it
        // stays centred between them.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        content.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(wheelTime, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the full FORMAT pattern whichever wheels are shown, so the result always
                // carries an hour and minute part.
                resultHandler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(wheelTime.getDate().getTime()));
                dialog.dismiss();
            }
        });
    }

    private static Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            // The pattern is chosen by length. A string no longer than yyyy-MM-dd (10 characters)
            // is read as a date alone and lands on midnight. Anything longer must match yyyy-MM-dd
            // HH:mm.
            String format = time.length() <= DATE_FORMAT.length() ? DATE_FORMAT : FORMAT;
            calendar.setTime(new SimpleDateFormat(format, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            // For a string that fits neither pattern, the trace is printed and the Calendar keeps
            // the current time from Calendar.getInstance().
            e.printStackTrace();
        }
        return calendar;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * True adds the hour and minute wheels to the date wheels.
     */
    public void showSpecificTime(boolean show) {
        if (show) {
            wheelTime.setFields(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
                    Calendar.HOUR_OF_DAY, Calendar.MINUTE);
        } else {
            wheelTime.setFields(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * True shows the date wheels only.
     */
    public void setDateOnly(boolean dateOnly) {
        // Whichever of showSpecificTime and setDateOnly was called last decides the wheels.
        showSpecificTime(!dateOnly);
    }

    /**
     * True lets the wheels wrap around.
     */
    public void setIsLoop(boolean isLoop) {
        wheelTime.setCyclic(isLoop);
    }

    /**
     * Opens the dialog on the given time (kept within the range).
     */
    public void show(String time) {
        // Parsed like the range ends, so both the date-only and the full strings are accepted.
        wheelTime.setDate(parse(time));
        dialog.show();
        // Window settings are applied after dialog.show(); getWindow can return null, hence the
        // check. The transparent background plus a full-width, wrap-content layout at
        // Gravity.BOTTOM turn the white content into a sheet along the lower edge.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
