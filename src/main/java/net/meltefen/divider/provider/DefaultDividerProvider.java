package net.meltefen.divider.provider;

import android.support.v7.widget.RecyclerView;

/**
 * Says which items a GroupDivider closes with a divider: by default every item but the last.
 */
public class DefaultDividerProvider {

    public boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter != null && position >= 0 && position < adapter.getItemCount() - 1;
    }
}
