// Stand-in for the com.lzj.pass pay-password library's PayPassView: a row of 6 boxes over a 0-9
// keypad, with a close and a "forgot" text. Built in code; each key, close and forget carry a
// content description ("0".."9", "close", "forget"). onPassFinish fires when the 6th digit is
// entered.
package com.lzj.pass.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library's keypad, which has a delete key, both blank key slots here are empty
 * spacers, so an entered digit cannot be removed. The entry is never cleared either: after the
 * sixth digit every further key is ignored, so onPassFinish fires at most once for each view.
 */
public class PayPassView extends LinearLayout {
    private static final int LENGTH = 6;
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""};

    private final TextView[] boxes = new TextView[LENGTH];
    private final StringBuilder pass = new StringBuilder();
    private OnPayClickListener listener;

    public interface OnPayClickListener {
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();
    }

    public PayPassView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(context);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(22);
        close.setPadding(30, 10, 30, 10);
        close.setContentDescription("close");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPayClose();
                }
            }
        });
        View space = new View(context);
        TextView forget = new TextView(context);
        forget.setText("忘记密码?");
        forget.setPadding(30, 10, 30, 10);
        forget.setContentDescription("forget");
        forget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPayForget();
                }
            }
        });
        top.addView(close);
        top.addView(space, new LayoutParams(0, 1, 1));
        top.addView(forget);
        addView(top);

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setPadding(30, 20, 30, 20);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(20);
            boxes[i].setBackgroundColor(Color.rgb(238, 238, 238));
            LayoutParams params = new LayoutParams(0, 120, 1);
            params.setMargins(6, 0, 6, 0);
            boxRow.addView(boxes[i], params);
        }
        addView(boxRow);

        for (int row = 0; row < 4; row++) {
            LinearLayout keyRow = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                final String key = KEYS[row * 3 + col];
                if (key.isEmpty()) {
                    keyRow.addView(new View(context), new LayoutParams(0, 1, 1));
                    continue;
                }
                Button button = new Button(context);
                button.setText(key);
                button.setContentDescription(key);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
                keyRow.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(keyRow);
        }
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    private void onKey(String digit) {
        if (pass.length() == LENGTH) {
            return;
        }
        pass.append(digit);
        boxes[pass.length() - 1].setText("●");
        if (pass.length() == LENGTH && listener != null) {
            listener.onPassFinish(pass.toString());
        }
    }
}
