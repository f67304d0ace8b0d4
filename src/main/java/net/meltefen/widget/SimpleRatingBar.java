/*
 * Draws a row of star paths and fills each one up to the rating, clipping a second, filled copy
 * for a partial star. onMeasure picks a star size from an exact height or the 14 dp default and
 * shrinks it to fit the width. onSizeChanged fixes starSize and gap and rebuilds the shared
 * starPath, which onDraw translates into each slot. Touches map an x position to a whole-star
 * rating, and SavedState carries the rating across recreation.
 */
package net.meltefen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of stars showing a rating; a fractional rating fills part of a star. When clickable or
 * given an OnRatingBarChangeListener, touching it sets a whole-star rating.
 */
public class SimpleRatingBar extends View {

    private static final int FILL_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float defaultStarSize;
    private int numberOfStars = 5;
    private float rating;
    private float starSize;
    private float gap;
    private OnRatingBarChangeListener onRatingBarChangeListener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultStarSize = 14 * getResources().getDisplayMetrics().density;
    }

    public void setNumberOfStars(int numberOfStars) {
        this.numberOfStars = numberOfStars;
        // Calls onSizeChanged directly with the current size, so starSize and the path fit the new
        // count before the next layout. setRating then clamps the rating again to the new count.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        setRating(rating);
        requestLayout();
    }

    public void setRating(float rating) {
        // Clamped to 0..numberOfStars, so 7 on a five-star bar becomes 5 and -1 becomes 0.
        this.rating = Math.max(0, Math.min(rating, numberOfStars));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        onRatingBarChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        float size = defaultStarSize;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            size = MeasureSpec.getSize(heightMeasureSpec) - verticalPadding;
        }
        // Each star is size wide, with a quarter-size gap between stars: n*size + (n-1)*0.25*size.
        // Five 28 px stars give 175 - 7 = 168 px, plus padding.
        int width = Math.round(numberOfStars * size * 1.25f - size * 0.25f) + horizontalPadding;
        // The numberOfStars check keeps a zero count out of the division. For example, 120 px left
        // for five stars gives 120 / 6 = 20 px stars.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                && width > MeasureSpec.getSize(widthMeasureSpec) && numberOfStars > 0) {
            // Shrink the stars to fit the width.
            size = (MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding) / (numberOfStars * 1.25f - 0.25f);
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(Math.round(size) + verticalPadding, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float height = h - getPaddingTop() - getPaddingBottom();
        float byWidth = numberOfStars == 0 ? height
                : (w - getPaddingLeft() - getPaddingRight()) / (numberOfStars * 1.25f - 0.25f);
        // The smaller of the height and the per-star width share wins, so the stars overflow
        // neither way; with no stars, the height alone is used.
        starSize = Math.max(0, Math.min(height, byWidth));
        gap = starSize * 0.25f;
        buildStarPath(starSize);
    }

    private void buildStarPath(float size) {
        starPath.reset();
        float radius = size / 2f;
        float inner = radius * 0.4f;
        // Ten points alternate between the outer radius and 0.4 of it, 36 degrees apart, starting
        // at -90 degrees so the first point is the top tip. The shape is centred in a size-by-size
        // box.
        for (int i = 0; i < 10; i++) {
            float r = i % 2 == 0 ? radius : inner;
            double angle = Math.toRadians(-90 + i * 36);
            float x = radius + (float) (r * Math.cos(angle));
            float y = radius + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2f;
        for (int i = 0; i < numberOfStars; i++) {
            float left = getPaddingLeft() + i * (starSize + gap);
            canvas.save();
            canvas.translate(left, top);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(starPath, paint);
            // The part of this star covered by the rating: for 3.4, stars 0 to 2 get 1, star 3
            // gets 0.4, and star 4 gets 0, which skips the fill.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                // Clipping to the left fraction of the box and drawing again paints the fill over
                // the empty star; restore drops the clip before the next star.
                canvas.clipRect(0, 0, starSize * fill, starSize);
                paint.setColor(FILL_COLOR);
                canvas.drawPath(starPath, paint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || (!isClickable() && onRatingBarChangeListener == null) || starSize <= 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // Rounds up the slot under the finger. With 28 px stars and a 7 px gap a slot is 35
            // px, so x = 50 gives ceil(1.43) = 2, and x = 30 gives 1. The result is never below 1
            // or above numberOfStars.
            float newRating = Math.max(1, Math.min(numberOfStars, (int) Math.ceil(x / (starSize + gap))));
            // The listener fires only when the value changes, so a drag inside one slot reports
            // once.
            if (newRating != rating) {
                setRating(newRating);
                if (onRatingBarChangeListener != null) {
                    onRatingBarChangeListener.onRatingChanged(this, rating, true);
                }
            }
            if (action == MotionEvent.ACTION_DOWN) {
                // Keeps a scrolling parent from taking the drag away once it has started.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return true;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.rating = rating;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // setRating clamps again, to the star count in place at restore time.
        setRating(savedState.rating);
    }

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar ratingBar, float rating, boolean fromUser);
    }

    public static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new RatingStateCreator();

        float rating;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel source) {
            super(source);
            rating = source.readFloat();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(rating);
        }
    }
}
