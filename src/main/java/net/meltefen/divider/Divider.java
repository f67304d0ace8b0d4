/*
 * Pairs a Drawable with the thickness it takes up; DividerDrawer reads getSize to reserve space
 * and calls draw to paint into that space.
 */
package net.meltefen.divider;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A divider line: a drawable and its thickness (the drawable's intrinsic height, at least 1 px).
 */
public class Divider {

    private final Drawable drawable;
    private final int size;

    private Divider(Builder builder) {
        drawable = builder.drawable;
        // A drawable without an intrinsic height reports -1, so the max keeps every divider at
        // least 1 px tall; for example, -1 becomes 1.
        size = Math.max(1, drawable.getIntrinsicHeight());
    }

    public static Builder builder(Drawable drawable) {
        return new Builder(drawable);
    }

    int getSize() {
        return size;
    }

    void draw(Canvas canvas, int left, int top, int right, int bottom) {
        // Bounds are set before every draw because one drawable instance paints every divider in
        // the list.
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

    public static class Builder {
        private final Drawable drawable;

        Builder(Drawable drawable) {
            this.drawable = drawable;
        }

        public Divider build() {
            return new Divider(this);
        }
    }
}
