/*
 * Moves the swipe menu horizontally to every Integer the animator emits, with vertical scroll
 * fixed at 0, so the menu slides as the animation runs.
 */
package net.meltefen.widget;

import android.animation.ValueAnimator;

/**
 * @PackageName: net.meltefen.widget
 */

class SwipeMenuUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    final SwipeMenuLayout swipeMenu;

    SwipeMenuUpdateListener(SwipeMenuLayout swipeMenu) {
        this.swipeMenu = swipeMenu;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        swipeMenu.scrollTo(value, 0);
    }

}
