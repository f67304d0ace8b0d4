package net.meltefen.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the title bar's search button while the field holds text, and searches on every change
 * when auto search is on.
 */
class SearchTextWatcher implements TextWatcher {

    final SearchTitleBar searchBar;

    SearchTextWatcher(SearchTitleBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        searchBar.setRightContainerVisible(s.toString().trim().length() > 0);
        if (searchBar.searchEditText.isAutoSearch()) {
            searchBar.searchEditText.search();
        }
    }
}
