/*
 * A one-shot global layout listener that unregisters itself on its first callback, then sets the
 * strip's currentPosition to the pager's current item and scrolls the strip to that child.
 */
package net.meltefen.TabView;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class StripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AdvancedPagerSlidingTabStrip strip;

    StripLayoutListener(AdvancedPagerSlidingTabStrip s) {
        strip = s;
    }

    @Override
    @SuppressLint("NewApi")
    public void onGlobalLayout() {
        // Before Jelly Bean only removeGlobalOnLayoutListener exists. Removing the listener first
        // means any later layout pass does not re-scroll the strip.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        strip.currentPosition = strip.pager.getCurrentItem();
        strip.scrollToChild(strip.currentPosition, 0);
    }

}
