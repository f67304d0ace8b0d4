/*
 * Decides which RecyclerView items are followed by a divider and where that divider goes, then
 * reserves space for it and draws it through a Divider. DividerItemDecoration forwards its offset
 * and draw calls here. Subclasses such as GroupDivider override hasDivider to choose the items.
 */
package net.meltefen.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.meltefen.divider.layout.RecyclerViewLayout;

/**
 * Places and draws a Divider after every item but the last: below it in a vertical list, to its
 * right in a horizontal one. Used through DividerItemDecoration.
 */
public class DividerDrawer {

    private final RecyclerViewLayout layout;
    private final Divider divider;

    public DividerDrawer(RecyclerViewLayout layout, Divider divider) {
        this.layout = layout;
        this.divider = divider;
    }

    protected boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter != null && position >= 0 && position < adapter.getItemCount() - 1;
    }

    private boolean isVertical(RecyclerView parent) {
        // With a null layout, a RecyclerViewLayout is built for the given parent on each call, so
        // the orientation follows that parent's current layout manager.
        return (layout != null ? layout : new RecyclerViewLayout(parent)).isVertical();
    }

    void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        outRect.set(0, 0, 0, 0);
        // getItemOffsets and draw both go through hasDivider, so an override changes the reserved
        // space and the drawing together.
        if (!hasDivider(parent, parent.getChildAdapterPosition(view))) {
            return;
        }
        if (isVertical(parent)) {
            outRect.bottom = divider.getSize();
        } else {
            outRect.right = divider.getSize();
        }
    }

    void draw(Canvas canvas, RecyclerView parent) {
        boolean vertical = isVertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                // Top follows the bottom margin and translationY, so the divider tracks items
                // while they animate.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                divider.draw(canvas, child.getLeft(), top, child.getRight(), top + divider.getSize());
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                divider.draw(canvas, left, child.getTop(), left + divider.getSize(), child.getBottom());
            }
        }
    }
}
