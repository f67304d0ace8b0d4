/*
 * ButterKnife's binding for SearchResult2Adapter.SearchResult2ViewHolder: the constructor stores
 * the view with id city in the holder's city field and fails if that view is missing or not a
 * TextView. unbind nulls the field and throws if it was already called.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class SearchResult2Adapter$SearchResult2ViewHolder_ViewBinding implements Unbinder {
    private SearchResult2Adapter.SearchResult2ViewHolder target;

    public SearchResult2Adapter$SearchResult2ViewHolder_ViewBinding(SearchResult2Adapter.SearchResult2ViewHolder target, View source) {
        this.target = target;

        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResult2Adapter.SearchResult2ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.city = null;
    }
}
