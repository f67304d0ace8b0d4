/*
 * Parcelable creator for the rating bar's saved state: it rebuilds a SavedState by reading it from
 * the parcel, and it makes typed arrays of the requested size.
 */
package net.meltefen.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @PackageName: net.meltefen.widget
 */

final class RatingStateCreator implements Parcelable.Creator<SimpleRatingBar.SavedState> {

    @Override
    public SimpleRatingBar.SavedState createFromParcel(Parcel source) {
        return new SimpleRatingBar.SavedState(source);
    }

    @Override
    public SimpleRatingBar.SavedState[] newArray(int size) {
        return new SimpleRatingBar.SavedState[size];
    }
}
