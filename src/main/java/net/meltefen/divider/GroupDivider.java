/*
 * Lets a DefaultDividerProvider, or a subclass of it, choose the items that get a divider, while
 * DividerDrawer still sizes and draws them.
 */
package net.meltefen.divider;

import android.support.v7.widget.RecyclerView;

import net.meltefen.divider.provider.DefaultDividerProvider;

/**
 * DividerDrawer whose provider chooses the items that get a divider.
 */
public class GroupDivider extends DividerDrawer {

    private final DefaultDividerProvider provider;

    public GroupDivider(DefaultDividerProvider provider, Divider divider) {
        // A null layout makes DividerDrawer read the orientation from whichever parent it is
        // drawing.
        super(null, divider);
        this.provider = provider;
    }

    @Override
    protected boolean hasDivider(RecyclerView parent, int position) {
        return provider.hasDivider(parent, position);
    }
}
