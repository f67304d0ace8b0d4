/*
 * Lays out a content child with a header sitting just above the frame's top, and moves both down
 * by a shared offset while a small state machine runs the refresh. dispatchTouchEvent turns a
 * mostly vertical downward drag into moveTo steps once the PtrHandler agrees, and onRelease either
 * begins a refresh or animates the header back. refreshComplete later closes the header through
 * animateTo, whose end action calls reset. status goes from IDLE to PULLING to REFRESHING to
 * COMPLETE and back to IDLE, or from PULLING straight to IDLE after a short pull. Each begin,
 * complete, reset and nonzero move is reported to every registered PtrUIHandler, and onLayout
 * places the children from the same offset that moveTo shifts them by.
 */
package net.meltefen.ptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container. It holds one content child (from XML) and a header view set with
 * setHeaderView. Pulling the content down while the PtrHandler allows it moves the header in;
 * releasing it past the header height starts a refresh, which ends with refreshComplete().
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * Refresh states held in status. PULLING also covers the header animating back after a short
     * pull, until reset sets IDLE.
     */
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_PULLING = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_COMPLETE = 3;

    /**
     * The header moves one pixel for this many pixels of finger travel.
     */
    private static final float RESISTANCE = 1.7f;
    /**
     * Duration in ms of the opening animation after a release or an autoRefresh, and of the return
     * to zero after a short pull.
     */
    private static final int DURATION_TO_HEADER = 200;

    private View headerView;
    private View contentView;
    private PtrHandler ptrHandler;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();

    private int loadingMinTime = 500;
    /**
     * Duration in ms of the closing animation that follows a completed refresh.
     */
    private int durationToCloseHeader = 1000;
    private boolean pinContent;
    private boolean keepHeaderWhenRefresh = true;

    private int status = STATUS_IDLE;
    /**
     * How far the header is pulled in, in pixels.
     */
    private int offset;
    /**
     * Uptime in ms when beginRefresh ran; refreshComplete measures loadingMinTime from it.
     */
    private long refreshStartTime;
    /**
     * The running offset animation, if any. A new animateTo or a new drag cancels it, which also
     * drops its end action.
     */
    private ValueAnimator animator;

    /**
     * Minimum downward travel in px before a move can start a pull, so taps and small jitters
     * still reach the children.
     */
    private final int touchSlop;
    /**
     * Gesture origin. Later moves are compared with it to tell whether the drag is downward and
     * more vertical than horizontal.
     */
    private float downX;
    private float downY;
    /**
     * The next move's delta is measured from this y. After each pull step it also carries the
     * finger travel that resistance left unused.
     */
    private float lastY;
    /**
     * True once this gesture has become a pull. From then on, moves and the release go to this
     * frame and not to the children.
     */
    private boolean dragging;

    /**
     * Posted by refreshComplete while loadingMinTime has not yet passed. It is removed before each
     * repost and on detach.
     */
    private final Runnable completeRunnable = new Runnable() {
        @Override
        public void run() {
            performRefreshComplete();
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        // Only one header at a time: the previous one is removed first, and getContentView then
        // skips whichever view headerView holds.
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        // Added last, so it is drawn over a pinned content.
        addView(header);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        // A handler that is already registered is not added again, so it is never notified twice.
        if (!uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    /**
     * A refresh shows its header at least this long (ms) before refreshComplete closes it.
     */
    public void setLoadingMinTime(int loadingMinTime) {
        this.loadingMinTime = loadingMinTime;
    }

    public void setDurationToCloseHeader(int durationToCloseHeader) {
        this.durationToCloseHeader = durationToCloseHeader;
    }

    /**
     * True keeps the content still while the header slides in over it.
     */
    public void setPinContent(boolean pinContent) {
        this.pinContent = pinContent;
        requestLayout();
    }

    /**
     * True keeps the header shown while refreshing; false hides it as soon as the refresh starts.
     */
    public void setKeepHeaderWhenRefresh(boolean keepHeaderWhenRefresh) {
        this.keepHeaderWhenRefresh = keepHeaderWhenRefresh;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    /**
     * Starts a refresh as if the user had pulled the header in. Does nothing while one runs.
     */
    public void autoRefresh() {
        // Starts only from IDLE. A pull in progress, a running refresh or a closing header all
        // block it.
        if (status != STATUS_IDLE) {
            return;
        }
        beginRefresh();
        // Posted so the header has been measured when the target height is read.
        post(new Runnable() {
            @Override
            public void run() {
                // refreshComplete may already have run before this posted runnable. In that case
                // the header is left to the closing logic.
                if (status == STATUS_REFRESHING) {
                    animateTo(keepHeaderWhenRefresh ? getHeaderHeight() : 0, DURATION_TO_HEADER, null);
                }
            }
        });
    }

    /**
     * Ends the running refresh and closes the header, after loadingMinTime has passed since it began.
     */
    public void refreshComplete() {
        if (status != STATUS_REFRESHING) {
            return;
        }
        // Repeated calls during the wait replace the pending run rather than queue a second one.
        removeCallbacks(completeRunnable);
        // Time still owed to loadingMinTime. With 500 ms and a refresh started 200 ms ago, wait is
        // 300 and completion is posted that much later. With 700 ms elapsed, wait is -200 and
        // completion runs now.
        long wait = loadingMinTime - (SystemClock.uptimeMillis() - refreshStartTime);
        if (wait > 0) {
            postDelayed(completeRunnable, wait);
        } else {
            performRefreshComplete();
        }
    }

    private void performRefreshComplete() {
        // Rechecked because this can run from a delayed post, after the state has already moved
        // on.
        if (status != STATUS_REFRESHING) {
            return;
        }
        // The state is COMPLETE rather than IDLE while the header closes, so neither a new pull
        // nor autoRefresh can start until reset.
        status = STATUS_COMPLETE;
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshComplete(this);
        }
        // reset runs only if this closing animation ends without being cancelled, or at once when
        // the header is already at 0.
        animateTo(0, durationToCloseHeader, new Runnable() {
            @Override
            public void run() {
                reset();
            }
        });
    }

    private void beginRefresh() {
        // Entered from onRelease or autoRefresh. The PtrUIHandlers hear of it before the
        // PtrHandler starts loading.
        status = STATUS_REFRESHING;
        refreshStartTime = SystemClock.uptimeMillis();
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshBegin(this);
        }
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    /**
     * Changes state and notifies only. Each caller has first animated or moved the offset back to
     * 0.
     */
    private void reset() {
        status = STATUS_IDLE;
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIReset(this);
        }
    }

    private int getHeaderHeight() {
        // Uses the measured height, so this is 0 before the first measure pass or when there is no
        // header.
        return headerView == null ? 0 : headerView.getMeasuredHeight();
    }

    private View getContentView() {
        // The cached view is looked up again once it has been removed. The content is the first
        // child that is not the header, or null if there is none.
        if (contentView == null || contentView.getParent() != this) {
            contentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != headerView) {
                    contentView = getChildAt(i);
                    break;
                }
            }
        }
        return contentView;
    }

    private void moveTo(int newOffset) {
        // Clamped at 0, so pushing up past the rest position never moves the header above its
        // home.
        newOffset = Math.max(0, newOffset);
        // Children are shifted by the change only, since they already sit at the old offset. A
        // zero change skips both the shift and the notifications.
        int delta = newOffset - offset;
        if (delta == 0) {
            return;
        }
        offset = newOffset;
        if (headerView != null) {
            headerView.offsetTopAndBottom(delta);
        }
        View content = getContentView();
        if (!pinContent && content != null) {
            content.offsetTopAndBottom(delta);
        }
        invalidate();
        int headerHeight = getHeaderHeight();
        // Pull fraction for the UI handlers. An offset of 60 over a 120 px header gives 0.5, and a
        // pull past the header gives more than 1.
        float percent = headerHeight == 0 ? 0 : offset / (float) headerHeight;
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIPositionChange(this, percent);
        }
    }

    private void animateTo(int target, int duration, final Runnable endAction) {
        // A running animation is cancelled first; its canceled flag keeps its own end action from
        // running.
        if (animator != null) {
            animator.cancel();
        }
        // There is nothing to animate, so the end action runs at once, synchronously.
        if (offset == target) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through moveTo, so clamping, child shifts and notifications are
                // the same as during a drag.
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Kept per animation. It is set on cancel, so end actions only follow a run that
            // reached its target.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && endAction != null) {
                    endAction.run();
                }
            }
        });
        animator.start();
    }

    private void onRelease() {
        if (status != STATUS_PULLING) {
            return;
        }
        int headerHeight = getHeaderHeight();
        // A release at or past the full header height starts a refresh, for example offset 130
        // with a 120 px header. A zero-height header never starts one.
        if (headerHeight > 0 && offset >= headerHeight) {
            beginRefresh();
            // The header then settles at its full height, or closes at once when
            // keepHeaderWhenRefresh is false; in both cases the refresh keeps running.
            animateTo(keepHeaderWhenRefresh ? headerHeight : 0, DURATION_TO_HEADER, null);
        } else {
            // Short pull: animate back to 0, then return to IDLE. Status stays PULLING meanwhile,
            // so a new drag may take over and cancel this.
            animateTo(0, DURATION_TO_HEADER, new Runnable() {
                @Override
                public void run() {
                    reset();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContentView();
        // A disabled frame, or one missing content or header, handles touches as a plain
        // ViewGroup.
        if (!isEnabled() || content == null || headerView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN always reaches the children; whether a pull starts is decided on later
                // moves.
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // Delta from the previous move, used for the header step. The start test below
                // uses the total travel from the down point instead.
                float dy = y - lastY;
                lastY = y;
                if (!dragging) {
                    float totalDy = y - downY;
                    // A pull starts only from IDLE or PULLING, only downward past touchSlop, only
                    // when more vertical than horizontal, and only with the handler's consent. A
                    // running refresh never lets one start.
                    boolean pullStarts = (status == STATUS_IDLE || status == STATUS_PULLING)
                            && totalDy > touchSlop
                            && totalDy > Math.abs(ev.getX() - downX)
                            && ptrHandler != null
                            && ptrHandler.checkCanDoRefresh(this, content, headerView);
                    if (!pullStarts) {
                        return super.dispatchTouchEvent(ev);
                    }
                    dragging = true;
                    status = STATUS_PULLING;
                    // Taking over stops a header that was still animating back, and that
                    // animation's reset is dropped.
                    if (animator != null) {
                        animator.cancel();
                    }
                    // The children lose this gesture from here on.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // A cancelled copy goes through super, so the child that was receiving this
                    // gesture sees it end; ev itself is left untouched.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                // Resistance shrinks the finger travel, truncated toward zero. dy 10 gives step 5,
                // and 10 - 5 * 1.7 = 1.5 px is kept by moving lastY back; dy -3 gives step -1.
                int step = (int) (dy / RESISTANCE);
                moveTo(offset + step);
                // Keep the unused part of the finger travel for the next move.
                lastY = y - (dy - step * RESISTANCE);
                // The moves of a pull are consumed and never reach the children.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP or CANCEL ends a pull here and is not passed on, since the children already
                // received a cancel.
                if (dragging) {
                    dragging = false;
                    onRelease();
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The frame's own size comes from the content only. The header is measured for its height
        // but adds nothing, as it sits above the top edge.
        int contentWidth = 0;
        int contentHeight = 0;
        View content = getContentView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child == content) {
                // The cast holds because checkLayoutParams admits only this class's LayoutParams,
                // which is a MarginLayoutParams.
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                contentWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                contentHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        // resolveSize lets an exact or at-most spec override the content size.
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (headerView != null && headerView.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            // At offset 0 the header's bottom meets the top padding edge, so it sits just above.
            // The offset brings it down by the same amount that moveTo shifts it.
            int headerTop = top + lp.topMargin + offset - headerView.getMeasuredHeight();
            int headerLeft = left + lp.leftMargin;
            headerView.layout(headerLeft, headerTop,
                    headerLeft + headerView.getMeasuredWidth(), headerTop + headerView.getMeasuredHeight());
        }
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            // Pinned content stays at the top while the header slides over it.
            int contentTop = top + lp.topMargin + (pinContent ? 0 : offset);
            int contentLeft = left + lp.leftMargin;
            content.layout(contentLeft, contentTop,
                    contentLeft + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending completion and the animation are both dropped once the frame is detached.
        removeCallbacks(completeRunnable);
        if (animator != null) {
            animator.cancel();
        }
        // A closing header whose animation was just cancelled would never reach reset, so it is
        // set to 0 and reset here.
        if (status == STATUS_COMPLETE) {
            moveTo(0);
            reset();
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Children added with other params are converted through generateLayoutParams(p), so the
        // MarginLayoutParams casts in measure and layout hold.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Used for children added without params, such as a header passed to setHeaderView.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * Plain margin params. They exist as their own class so that checkLayoutParams can recognise
     * this frame's params.
     */
    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
