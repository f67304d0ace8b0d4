/*
 * Draws a TextView's content rotated 6 degrees clockwise about its centre by rotating the canvas
 * before the normal text drawing.
 */
package com.torrovan.anydoor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        //将畫布以中心為軸點順時針旋轉6度
        canvas.rotate(6, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        super.onDraw(canvas);
    }
}
