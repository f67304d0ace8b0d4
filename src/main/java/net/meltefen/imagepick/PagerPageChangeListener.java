/*
 * Keeps the image pager's indicator views in step with the current page. On each page selection,
 * only the indicator whose index equals the new position is marked selected and all others are
 * cleared. Scroll events are ignored.
 */
package net.meltefen.imagepick;

import android.support.v4.view.ViewPager;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final ImagePagerActivity activity;

    PagerPageChangeListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int index = 0; index < activity.indicators.size(); index++) {
            activity.indicators.get(index).setSelected(index == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
