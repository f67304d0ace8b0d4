package net.meltefen.listener;

import android.view.View;

/**
 * A click on a recycler row: the clicked view, its holder, the row's data and position.
 */
public interface OnHolderItemClickListener<T, H> {

    void onHolderItemClick(View view, H holder, T data, int position);
}
