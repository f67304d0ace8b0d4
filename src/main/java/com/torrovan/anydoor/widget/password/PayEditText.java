package com.torrovan.anydoor.widget.password;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of six boxes showing how many digits of a pay password have been typed (a dot per digit).
 * The digits come from a {@link Keyboard}; the listener gets the password once the sixth is typed.
 */
public class PayEditText extends LinearLayout {

    private static final int LENGTH = 6;

    private final TextView[] boxes = new TextView[LENGTH];
    private final StringBuilder password = new StringBuilder();
    private OnInputFinishedListener onInputFinishedListener;

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = dp(44);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setStroke(dp(1), Color.rgb(204, 204, 204));
            box.setBackground(background);
            LayoutParams params = new LayoutParams(0, size, 1);
            params.setMargins(dp(3), 0, dp(3), 0);
            addView(box, params);
            boxes[i] = box;
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        this.onInputFinishedListener = listener;
    }

    /**
     * Adds one digit; ignored once six are there.
     */
    void add(String digit) {
        if (password.length() == LENGTH) {
            return;
        }
        password.append(digit);
        boxes[password.length() - 1].setText("●");
        if (password.length() == LENGTH && onInputFinishedListener != null) {
            onInputFinishedListener.onInputFinished(password.toString());
        }
    }

    /**
     * Removes the last digit.
     */
    void remove() {
        if (password.length() == 0) {
            return;
        }
        password.deleteCharAt(password.length() - 1);
        boxes[password.length()].setText("");
    }

    /**
     * Clears every digit, for a new entry.
     */
    public void removeAll() {
        password.setLength(0);
        for (TextView box : boxes) {
            box.setText("");
        }
    }
}
