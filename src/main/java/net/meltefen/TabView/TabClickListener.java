/*
 * Ties a single tab index to its strip. A click reports the index to onTabClickListener when one
 * is set, scrolls the strip to the tab, then moves the pager there.
 */
package net.meltefen.TabView;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final int position;
    final AdvancedPagerSlidingTabStrip strip;

    TabClickListener(AdvancedPagerSlidingTabStrip s, int p) {
        strip = s;
        position = p;
    }

    @Override
    public void onClick(View v) {
        if (strip.onTabClickListener != null) {
            strip.onTabClickListener.onTabClick(position);
        }
        strip.scrollToChild(position, 0);
        strip.pager.setCurrentItem(position, false);
    }
}
