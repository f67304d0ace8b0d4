/*
 * Search field that reports its trimmed text to an OnSearchClickListener. The constructor makes
 * the keyboard show a search key and routes that key to search(). SearchTextWatcher, in the same
 * package, reads isAutoSearch and calls search() itself after each edit, which is why search() is
 * package-private.
 */
package net.meltefen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Search field: the keyboard's search key (or, with auto search, every change of the text)
 * reports the trimmed text to the OnSearchClickListener.
 */
public class SearchEditText extends EditText {

    private OnSearchClickListener onSearchClickListener;
    private boolean autoSearch;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Single-line mode makes Enter an editor action instead of a newline, so the search key
        // can reach the listener below.
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true consumes the search action; any other action returns false
                    // and is left to the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    public void setAutoSearch(boolean autoSearch) {
        this.autoSearch = autoSearch;
    }

    public boolean isAutoSearch() {
        return autoSearch;
    }

    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }

    public OnSearchClickListener getOnSearchClickListener() {
        return onSearchClickListener;
    }

    void search() {
        if (onSearchClickListener != null) {
            // Trimmed, so text of only spaces is reported as an empty string; with no listener
            // set, nothing happens.
            onSearchClickListener.onSearchClick(getText().toString().trim());
        }
    }

    public interface OnSearchClickListener {
        void onSearchClick(String key);
    }
}
