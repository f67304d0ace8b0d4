/*
 * Draws a stroked arc centred horizontally at the top padding. While the header is pulled, the
 * arc's start and sweep grow with the fraction given to onUIPositionChange. While the linked frame
 * is refreshing, a 270-degree arc turns and redraws on every animation frame. Spinning is read
 * from the frame passed to setPtrFrameLayout, so without that call only the pull arc is drawn.
 */
package net.meltefen.ptr.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import net.meltefen.ptr.PtrFrameLayout;
import net.meltefen.ptr.PtrUIHandler;

/**
 * Material-style pull-to-refresh header: an arc that grows with the pull and spins while
 * refreshing, changing to the next scheme color on every turn.
 */
public class Material2HeaderView extends View implements PtrUIHandler {

    /**
     * One full turn per second (360 degrees per 1000 ms). Each turn also moves on to the next
     * color.
     */
    private static final float SPIN_DEGREES_PER_MS = 0.36f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final int circleSize;
    /**
     * Never empty: setColorSchemeColors ignores an empty array, so the modulo in onDraw never
     * divides by zero.
     */
    private int[] colors = {0xFF2196F3};
    private PtrFrameLayout ptrFrameLayout;
    private float percent;
    /**
     * Animation time when the refresh began; the spin angle and color are measured from it.
     */
    private long spinStart;

    public Material2HeaderView(Context context) {
        this(context, null);
    }

    public Material2HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        circleSize = Math.round(32 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            this.colors = colors;
            invalidate();
        }
    }

    public void setPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    private boolean isSpinning() {
        return ptrFrameLayout != null && ptrFrameLayout.isRefreshing();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = circleSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        float left = (getWidth() - circleSize) / 2f;
        float top = getPaddingTop();
        // Inset by the stroke width so the round-capped stroke stays inside the circleSize square.
        arcBounds.set(left + stroke, top + stroke, left + circleSize - stroke, top + circleSize - stroke);
        if (isSpinning()) {
            // For example, 2500 ms into a refresh gives 900 degrees, which is turn 2. That selects
            // color index 2 (wrapped by colors.length) and a start angle of 180.
            float degrees = (AnimationUtils.currentAnimationTimeMillis() - spinStart) * SPIN_DEGREES_PER_MS;
            int turn = (int) (degrees / 360);
            paint.setColor(colors[turn % colors.length]);
            canvas.drawArc(arcBounds, degrees % 360, 270, false, paint);
            // Requests the next frame, so the spin keeps going for as long as the frame is
            // refreshing.
            postInvalidateOnAnimation();
        } else {
            // Capped so a pull past the header height draws no more than the full arc. At p 0.5
            // the arc starts at 0 degrees and sweeps 135.
            float p = Math.min(1f, percent);
            if (p <= 0) {
                return;
            }
            paint.setColor(colors[0]);
            canvas.drawArc(arcBounds, -90 + p * 180, p * 270, false, paint);
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        percent = 0;
        invalidate();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        spinStart = AnimationUtils.currentAnimationTimeMillis();
        invalidate();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        invalidate();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, float percent) {
        this.percent = percent;
        invalidate();
    }
}
