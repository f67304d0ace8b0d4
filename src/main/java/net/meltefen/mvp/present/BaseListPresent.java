package net.meltefen.mvp.present;

import android.content.Context;

import net.meltefen.mvp.view.BaseListView;

/**
 * The list presenter that concrete list screens extend.
 */
public abstract class BaseListPresent<T, V extends BaseListView<T>> extends ListPresent<T, V> {

    public BaseListPresent(Context context, V view) {
        super(context, view);
    }
}
