/*
 * Centres a left compound drawable and its text as one block within the view's width. It does this
 * by shifting the canvas sideways before the normal text drawing runs.
 */
package net.meltefen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

public class MidDrawTextView extends android.support.v7.widget.AppCompatTextView {
    public MidDrawTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Index 0 is the left drawable. When it is null, no shift is applied and drawing is
        // unchanged.
        Drawable[] drawables = this.getCompoundDrawables();
        Drawable lDrawable = drawables[0];
        if (lDrawable != null ){
            float drawableWidth = lDrawable.getIntrinsicWidth();
            CharSequence cscontentText = this.getText();
            CharSequence cscontentHint = this.getHint();
            float contentTextWidth = 0f;
            // The text is measured when present. Otherwise the hint is measured, and with neither
            // the width stays 0.
            if (!TextUtils.isEmpty(cscontentText)){
                contentTextWidth = this.getPaint().measureText(cscontentText.toString());
            }else if (!TextUtils.isEmpty(cscontentHint)){
                contentTextWidth = this.getPaint().measureText(cscontentHint.toString());
            }
            int padding = this.getCompoundDrawablePadding();

            float bodyWidth = drawableWidth +  contentTextWidth + padding;
            // Example: width 300, padding 10 on each side, drawable 24, text 100 and gap 6 give a
            // body of 130 and an offset of (300-130-20)/2 = 75.
            float d = (this.getWidth() - bodyWidth - this.getPaddingLeft() - this.getPaddingRight())/2f;
            canvas.translate(d,0);
        }
        super.onDraw(canvas);
    }
}
