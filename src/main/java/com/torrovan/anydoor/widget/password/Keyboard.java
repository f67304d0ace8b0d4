/*
 * Builds four rows of three keys from KEYS in the constructor; each button's click passes its key
 * to onKey, which calls remove() on the target for the delete key and add() with the digit
 * otherwise. Until setTarget is called, key presses do nothing.
 */
package com.torrovan.anydoor.widget.password;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torrovan.anydoor.R;

/**
 * A number pad (1-9, 0 and delete) that types into the {@link PayEditText} given to setTarget.
 * Each key's content description is its digit, or "delete".
 */
public class Keyboard extends LinearLayout {

    private static final String DELETE = "delete";
    /**
     * Read row by row at index row * 3 + col: row 3, column 1 is index 10, the 0 key, and the
     * empty string at index 9 marks the blank bottom-left cell.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private PayEditText target;

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout keyRow = new LinearLayout(context);
            keyRow.setOrientation(HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                final String key = KEYS[row * 3 + col];
                if (key.isEmpty()) {
                    // A blank view of the same weight keeps 0 and delete in the middle and right
                    // columns.
                    keyRow.addView(new View(context), new LayoutParams(0, 1, 1));
                    continue;
                }
                Button button = new Button(context);
                button.setText(DELETE.equals(key) ? context.getString(R.string.wallet_key_delete) : key);
                // Only the label comes from a string resource; the content description stays the
                // raw key.
                button.setContentDescription(key);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
                keyRow.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(keyRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setTarget(PayEditText target) {
        this.target = target;
    }

    private void onKey(String key) {
        if (target == null) {
            return;
        }
        if (DELETE.equals(key)) {
            target.remove();
        } else {
            target.add(key);
        }
    }
}
