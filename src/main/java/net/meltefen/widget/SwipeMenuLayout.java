/*
 * Lays out its children in one horizontal row and reveals the children after the first by
 * scrolling the whole view sideways. onMeasure sizes the row from the first child and sums the
 * rest into menuWidth, which is the scroll range. onInterceptTouchEvent takes a horizontal drag
 * from the children, onTouchEvent follows it with scrollTo, and release hands off to smoothExpand
 * or smoothClose. Measuring and layout need MarginLayoutParams.
 */
package net.meltefen.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Row that slides left to reveal a menu. The first child is the content and fills the row; the
 * other children are the menu, laid out to its right. Released past half the menu width it opens,
 * else it closes.
 */
public class SwipeMenuLayout extends ViewGroup {

    private static final int DURATION = 200;

    /**
     * True while the menu is open; the open and close animations set it when they end.
     */
    boolean menuOpen;

    private final int touchSlop;
    private int menuWidth;
    private float downX;
    private float lastX;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (i == 0) {
                width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                // Menu children add up into menuWidth: two 80 px buttons give 160, the furthest
                // the row can scroll.
                menuWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = getPaddingTop() + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            // Each child starts right after the previous one's right margin, so the menu sits past
            // the content's right edge, outside the view until scrolled in.
            left = childLeft + child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                lastX = downX;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the horizontal distance from the down point is compared with the touch
                // slop. Past it, the layout takes the gesture and asks the parent not to
                // intercept.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Returns false until dragging, so taps still reach the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                lastX = downX;
                // Claims the gesture when no child took the down event, so the moves keep arriving
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // lastX is not updated while intercepting, so the first move handled here covers
                // the whole distance from the down point, slop included.
                float dx = ev.getX() - lastX;
                lastX = ev.getX();
                // A finger moving left gives a negative dx and scrolls further into the menu: from
                // scrollX 100, a 30 px move left asks for 130, clamped to 0..menuWidth.
                int x = Math.round(getScrollX() - dx);
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Uses integer half: with menuWidth 160, a release at 81 opens and a release at 80
                // closes.
                if (getScrollX() > menuWidth / 2) {
                    smoothExpand();
                } else {
                    smoothClose();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void smoothExpand() {
        // A running animation is cancelled first, so two animators never drive the scroll at once.
        cancelAnimator();
        // Animates from wherever the drag left the row to menuWidth over DURATION ms; the added
        // listeners receive each value and the end.
        animator = ValueAnimator.ofInt(getScrollX(), menuWidth);
        animator.addUpdateListener(new SwipeMenuUpdateListener(this));
        animator.addListener(new SwipeMenuOpenListener(this));
        animator.setDuration(DURATION).start();
    }

    public void smoothClose() {
        cancelAnimator();
        // Same as smoothExpand, but toward scrollX 0, the closed position.
        animator = ValueAnimator.ofInt(getScrollX(), 0);
        animator.addUpdateListener(new SwipeMenuScrollListener(this));
        animator.addListener(new SwipeMenuCloseListener(this));
        animator.setDuration(DURATION).start();
    }

    private void cancelAnimator() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other params makes the ViewGroup convert them through generateLayoutParams(p),
        // because measure and layout cast to MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
