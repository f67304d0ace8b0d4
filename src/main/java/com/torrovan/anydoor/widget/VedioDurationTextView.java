/*
 * Text view that shows playback progress as "current / total", each part formatted hh:mm:ss from
 * milliseconds. setMax and setCurrent each update their own half and redraw the whole string with
 * the stored other half.
 */
package com.torrovan.anydoor.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

public class VedioDurationTextView extends AppCompatTextView {

    public VedioDurationTextView(Context context) {
        super(context);
    }

    public VedioDurationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VedioDurationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String format_whole = "%1$s / %2$s";
    private String max /** 00:00:00 / 00:00:00*/ = "00:00:00"   ;
    private String current = "00:00:00";

    public void setMax(int max) {
        this.max = getFromMills(max);
        // The left side shows the last current position set via setCurrent.
        setText(String.format(Locale.CHINA,format_whole, this.current, this.max));
    }

    public void setCurrent(int current) {
        String formatCur = getFromMills(current);
        this.current = formatCur;
        setText(String.format(Locale.CHINA,format_whole,formatCur,max));
    }

    /**
     * Rounds to the nearest second before splitting. For example, 3661500 ms gives 3661.5 + 0.5 =
     * 3662 s, so hh=1, mm=1, ss=2 and the text is 01:01:02. Hours are not wrapped, so 100 hours or
     * more print three digits.
     */
    private String getFromMills(int millis) {
        int totalSeconds = (int) (millis / 1000.0f + .5f);
        int hh = totalSeconds/3600;
        int mm = totalSeconds/60%60;
        int ss = totalSeconds%60;
        return String.format(Locale.CHINA,"%1$02d:%2$02d:%3$02d",hh,mm,ss);
    }
}
