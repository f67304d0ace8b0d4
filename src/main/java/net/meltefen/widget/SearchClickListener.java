/*
 * Click handler that hands the search field's text to the field's search listener, and does
 * nothing when the field or its listener is null.
 */
package net.meltefen.widget;

import android.view.View;

/**
 * @PackageName: net.meltefen.widget
 */

class SearchClickListener implements View.OnClickListener {

    final SearchTitleBar searchBar;

    SearchClickListener(SearchTitleBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void onClick(View v) {
        if (searchBar.searchEditText != null && searchBar.searchEditText.getOnSearchClickListener() != null) {
            // Whitespace is trimmed from both ends, so "  tea " reaches the listener as "tea".
            searchBar.searchEditText.getOnSearchClickListener().onSearchClick(searchBar.searchEditText.getText().toString().trim());
        }
    }
}
