package net.meltefen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * @PackageName: net.meltefen.widget
 */

class SwipeMenuOpenListener extends AnimatorListenerAdapter {

    final SwipeMenuLayout swipeMenu;

    SwipeMenuOpenListener(SwipeMenuLayout swipeMenu) {
        this.swipeMenu = swipeMenu;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This also runs after a cancel, so menuOpen becomes true even when the opening animation is
        // interrupted.
        swipeMenu.menuOpen = true;
    }
}
