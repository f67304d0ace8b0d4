/*
 * Draws a solid-color divider between RecyclerView items, set up through Builder with a color and
 * a thickness in pixels (default 1). getItemOffsets reserves the space for each divider and onDraw
 * paints into that same space. Both ask hasDivider which items get a line and isVertical which
 * side it goes on, so the two stay in step; if they disagreed, the line would overlap items or
 * leave an empty gap.
 */
package net.meltefen.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of one color between the items of a list: below each item of a vertical list, to the
 * right of each item of a horizontal one; none after the last item.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    private DividerDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
    }

    private static boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any layout manager other than LinearLayoutManager, including none at all, counts as
        // vertical. GridLayoutManager extends LinearLayoutManager, so its orientation is read.
        return !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    private static boolean hasDivider(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // The last adapter item is excluded: with 5 items, positions 0 to 3 get a divider. A child
        // that is being removed or is not yet bound reports NO_POSITION (-1) and is skipped.
        return adapter != null && position >= 0 && position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The Rect is reused by RecyclerView, so it is reset first; items without a divider must
        // end up with zero offsets.
        outRect.set(0, 0, 0, 0);
        if (!hasDivider(parent, view)) {
            return;
        }
        if (isVertical(parent)) {
            outRect.bottom = size;
        } else {
            outRect.right = size;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = isVertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                // The line starts just past the child's bottom margin and adds its translationY,
                // so it moves with item animations. For example, bottom 100, margin 4 and
                // translation 0 give a line from y=104 to 104+size.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(child.getLeft(), top, child.getRight(), top + size, paint);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Color is an ARGB int; colorRes replaces it with a color resolved from a resource.
         */
        private int color = 0xFFE5E5E5;
        private int size = 1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder colorRes(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /**
         * Same as colorRes.
         */
        public Builder setColor(int colorRes) {
            return colorRes(colorRes);
        }

        /**
         * Thickness in pixels.
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder sizeRes(int dimenRes) {
            // The dimension resource is converted to whole pixels, the same integer that
            // getItemOffsets reserves and onDraw fills.
            size = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /**
         * Same as sizeRes.
         */
        public Builder setSize(int dimenRes) {
            return sizeRes(dimenRes);
        }

        public DividerDecoration build() {
            return new DividerDecoration(this);
        }
    }
}
