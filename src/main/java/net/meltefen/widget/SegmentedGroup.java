/*
 * Styles the RadioButton children of a RadioGroup as joined, outlined segments. The constructor
 * resolves the accent color and pixel sizes and installs its own SegmentedTransitionListener on
 * the RadioGroup. onFinishInflate then gives each button a two-layer TransitionDrawable, kept in
 * segmentDrawables by id. The public listener setters only replace the checkedChangeListener
 * field, so the installed listener stays on the group; whichever setter ran last decides what that
 * field holds.
 */
package net.meltefen.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.HashMap;

/**
 * Segmented control: a RadioGroup whose RadioButton children are drawn as joined segments. The
 * checked segment is filled with the theme's accent color, fading over 200 ms.
 */
public class SegmentedGroup extends RadioGroup {

    /**
     * Listener given to setOnCheckedChangeListener; told after the segments have switched.
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener;
    /**
     * Background of each segment, by the segment's id.
     */
    final HashMap<Integer, TransitionDrawable> segmentDrawables = new HashMap<>();
    /**
     * Id of the segment checked last; 0 when none was.
     */
    int lastCheckedId;
    OnItemCheckedListener onItemCheckedListener;
    OnItemCheckedTwoListener onItemCheckedTwoListener;

    private final int tintColor;
    private final float cornerRadius;
    private final int strokeWidth;

    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue value = new TypedValue();
        // The last argument follows references, so an accent color given as a reference still ends
        // up resolved in value.data.
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        tintColor = value.data;
        float density = getResources().getDisplayMetrics().density;
        cornerRadius = 4 * density;
        // The stroke is at least one pixel: density 0.75 rounds to 1, and density 1.5 rounds to 2.
        strokeWidth = Math.max(1, Math.round(density));
        super.setOnCheckedChangeListener(new SegmentedTransitionListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateBackground();
    }

    @Override
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        // Stores the listener instead of passing it to the superclass, which would replace the
        // transition listener set in the constructor.
        checkedChangeListener = listener;
    }

    /**
     * Reports the index of the checked segment.
     */
    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        onItemCheckedListener = listener;
        // Replaces any listener set through setOnCheckedChangeListener or
        // setOnItemCheckedTwoListener, since all three share one field.
        checkedChangeListener = new SegmentedItemListener(this);
    }

    /**
     * Reports the index of the checked segment, to the second kind of listener.
     */
    public void setOnItemCheckedTwoListener(OnItemCheckedTwoListener listener) {
        onItemCheckedTwoListener = listener;
        checkedChangeListener = new SecondSegmentedItemListener(this);
    }

    private void updateBackground() {
        // Only called from onFinishInflate, so buttons added later in code get none of this
        // styling. The index i and count run over every child, not only the RadioButtons.
        segmentDrawables.clear();
        int count = getChildCount();
        ColorStateList textColors = new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{Color.WHITE, tintColor});
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton)) {
                continue;
            }
            RadioButton button = (RadioButton) child;
            if (button.getId() == View.NO_ID) {
                // Segments are keyed and checked by id, so a button without one is given a
                // generated id.
                button.setId(View.generateViewId());
            }
            float left = i == 0 ? cornerRadius : 0;
            float right = i == count - 1 ? cornerRadius : 0;
            // GradientDrawable radii go top-left, top-right, bottom-right, bottom-left, two values
            // each. The first child rounds its left corners and the last child its right ones.
            // With three children at density 2, cornerRadius is 8 px and the middle child stays
            // square.
            float[] radii = {left, left, right, right, right, right, left, left};
            TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{
                    segment(radii, Color.TRANSPARENT), segment(radii, tintColor)});
            drawable.setCrossFadeEnabled(true);
            button.setBackground(drawable);
            button.setButtonDrawable(null);
            button.setTextColor(textColors);
            segmentDrawables.put(button.getId(), drawable);
            if (button.isChecked()) {
                // Layer 1 is the tint fill; a zero-length transition shows it at once for a button
                // checked in the layout, with no fade.
                drawable.startTransition(0);
                lastCheckedId = button.getId();
            }
        }
    }

    private GradientDrawable segment(float[] radii, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, tintColor);
        return drawable;
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int pos);
    }

    public interface OnItemCheckedTwoListener {
        void onItemCheckedtwo(int pos);
    }
}
