package net.meltefen.divider.layout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * The direction a RecyclerView lays its items out in, read from its layout manager when asked.
 */
public class RecyclerViewLayout {

    private final RecyclerView recyclerView;

    public RecyclerViewLayout(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * True unless the layout manager is a horizontal LinearLayoutManager.
     */
    public boolean isVertical() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL;
    }
}
