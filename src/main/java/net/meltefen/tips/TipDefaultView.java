/*
 * A centered LinearLayout with 16 dp padding on all sides around one TextView, whose text
 * setTipText replaces.
 */
package net.meltefen.tips;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The body of a tip dialog: one line of text.
 */
public class TipDefaultView extends LinearLayout {

    private final TextView tipText;

    public TipDefaultView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Converts 16 dp to pixels by density, truncating: density 2.75 gives 44.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        tipText = new TextView(context);
        addView(tipText);
    }

    public void setTipText(String text) {
        tipText.setText(text);
    }
}
