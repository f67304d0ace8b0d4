/*
 * Draws one circle per adapter page of the attached ViewPager, centred in the view, and fills the
 * current page's circle more strongly. setViewPager takes the pager's current item and adds a page
 * listener that stores each new selection and redraws. Measuring and drawing both read the count
 * from the pager's adapter, so the row's width follows the page count.
 */
package net.meltefen.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots for the pages of a ViewPager; the dot of the current page is filled.
 */
public class CirclePageIndicator extends View {

    /**
     * ARGB colours: half-transparent white for other pages, opaque white for the current page, and
     * a faint dark outline.
     */
    private static final int PAGE_COLOR = 0x80FFFFFF;
    private static final int FILL_COLOR = 0xFFFFFFFF;
    private static final int STROKE_COLOR = 0x40000000;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 4 dp, e.g. 8 px at density 2.
        radius = 4 * density;
        strokePaint.setStyle(Paint.Style.STROKE);
        // The outline is 1 dp wide.
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(STROKE_COLOR);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        currentPage = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        // The page count sets the measured width, so a new pager needs a new layout as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        // Returns 0 until a pager with an adapter is set, which gives a zero-width row and no
        // drawing.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Each dot is 2r wide with a 2r gap between dots; 3 dots with r = 8 give 48 + 32 = 80 px
        // plus padding.
        int width = Math.round(count * 2 * radius + Math.max(0, count - 1) * radius * 2)
                + getPaddingLeft() + getPaddingRight();
        // The stroke width is added so the outline is not clipped at the top and bottom.
        int height = Math.round(2 * radius + strokePaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Same row width as in onMeasure; the row is then centred inside the padded area.
        float rowWidth = count * 2 * radius + (count - 1) * radius * 2;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // Dot centres are 4r apart (a diameter plus a gap), so with r = 8 dot 1 sits at left +
            // 24.
            float cx = left + radius + i * radius * 4;
            fillPaint.setColor(i == currentPage ? FILL_COLOR : PAGE_COLOR);
            canvas.drawCircle(cx, cy, radius, fillPaint);
            // The outline is drawn after the fill so it stays visible around the dot.
            canvas.drawCircle(cx, cy, radius, strokePaint);
        }
    }
}
