/*
 * Adapts a DividerDrawer to RecyclerView.ItemDecoration by passing offset and draw calls through
 * unchanged, so the drawer's hasDivider rule governs both spacing and painting.
 */
package net.meltefen.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ItemDecoration that draws the dividers of a DividerDrawer (or GroupDivider).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final DividerDrawer drawer;

    public DividerItemDecoration(DividerDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        drawer.getItemOffsets(outRect, view, parent);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Drawing in onDraw rather than onDrawOver puts the dividers beneath the item views.
        drawer.draw(c, parent);
    }
}
