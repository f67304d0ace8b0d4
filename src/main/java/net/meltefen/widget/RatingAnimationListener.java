/*
 * Copies each animated value into the rating bar, so the shown rating follows the animation frame
 * by frame; the animator must produce Float values.
 */
package net.meltefen.widget;

import android.animation.ValueAnimator;

/**
 * @PackageName: net.meltefen.widget
 */

class RatingAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    SimpleRatingBar ratingBar;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float newRating = (Float) valueAnimator.getAnimatedValue();
        ratingBar.setRating(newRating);
    }
}
