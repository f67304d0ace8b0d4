package net.meltefen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * @PackageName: net.meltefen.widget
 */

class SwipeMenuCloseListener extends AnimatorListenerAdapter {

    final SwipeMenuLayout swipeMenu;

    SwipeMenuCloseListener(SwipeMenuLayout swipeMenu) {
        this.swipeMenu = swipeMenu;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This also runs after a cancel, so menuOpen becomes false even when the closing animation is
        // interrupted.
        swipeMenu.menuOpen = false;
    }
}
