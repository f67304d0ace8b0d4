package net.meltefen.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @PackageName: net.meltefen.widget
 */

final class RatingStateCreator implements Parcelable.Creator<SimpleRatingBar.c> {

    @Override
    public SimpleRatingBar.c createFromParcel(Parcel source) {
        return new SimpleRatingBar.c(source);
    }

    @Override
    public SimpleRatingBar.c[] newArray(int size) {
        // The array holds only nulls; the parcel fills its entries through createFromParcel.
        return new SimpleRatingBar.c[size];
    }
}
