/*
 * Draws a column of distinct strings, one per equal-height cell between the top and bottom
 * padding, and turns touches into a cell index. setLetterArr replaces the strings and clears the
 * highlight. onTouchEvent maps the finger's y to a cell, highlights it and calls the listener only
 * when the cell changes; lifting or cancelling clears the highlight. onDraw and onTouchEvent use
 * the same cell arithmetic, so drawn and touched cells line up.
 */
package com.tortator.storm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Vertical index bar of letters; touching or sliding over it reports the letter under the finger.
 */
public class LetterView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final int TEXT_COLOR = 0xFF666666;
    private static final int CHOSEN_COLOR = 0xFF333333;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] letters = new String[0];
    /**
     * Index of the highlighted cell, or -1 for none.
     */
    private int chosen = -1;
    private OnTouchingLetterChangedListener listener;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The letters to show, top to bottom; repeats are shown once, at their first place.
     */
    public void setLetterArr(String[] arr) {
        // LinkedHashSet keeps first-seen order, so A, B, A, C becomes A, B, C.
        Set<String> distinct = new LinkedHashSet<>();
        for (String letter : arr) {
            distinct.add(letter);
        }
        letters = distinct.toArray(new String[0]);
        chosen = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.length == 0) {
            return;
        }
        // With 260 px of content height and 26 letters, each cell is 10 px, so letter 0 is centred
        // at y 5 plus the top padding.
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == chosen ? CHOSEN_COLOR : TEXT_COLOR);
            paint.setFakeBoldText(i == chosen);
            float centerY = getPaddingTop() + cellHeight * i + cellHeight / 2f;
            // ascent is negative and descent positive, so subtracting their mean from the cell
            // centre puts the glyph's visual middle on centerY.
            canvas.drawText(letters[i], x, centerY - (metrics.ascent + metrics.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Lifting or cancelling clears the highlight without calling the listener.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            invalidate();
            return true;
        }
        if (letters.length == 0) {
            return true;
        }
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Same cells as onDraw: with 260 px and 26 letters, a touch at y 55 gives 5.5, truncated
        // to 5. The cast truncates toward zero, so up to one cell above the first also gives 0.
        // Points further above, or below the last cell, fall out of range and are ignored.
        int index = (int) ((event.getY() - getPaddingTop()) / height * letters.length);
        if (index != chosen && index >= 0 && index < letters.length) {
            chosen = index;
            invalidate();
            if (listener != null) {
                listener.onTouchingLetterChanged(letters[index]);
            }
        }
        // Consuming every event, even ones off the letters, keeps move events coming for the rest
        // of the gesture.
        return true;
    }
}
