/*
 * Extends the title bar with a search field from its own header layout, styled from stb_
 * attributes. The right-side text "搜索" is set but its container starts hidden. Text changes go to
 * a watcher that holds this bar, and clicks on the right container go to a listener built from
 * this bar.
 */
package net.meltefen.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import net.meltefen.base.R;

public class SearchTitleBar extends TitleBar {

    public SearchEditText searchEditText;

    public SearchTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The lookup runs after the superclass constructor returns, so the layout holding
        // et_search must already be in this view by then.
        searchEditText = (SearchEditText) findViewById(R.id.et_search);
        initAttributes(context, attrs);
        setRightText("搜索");
        setRightContainerVisible(false);

        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SearchTitleBar);
        ColorStateList hintColor = ta.getColorStateList(R.styleable.SearchTitleBar_stb_hintColor);
        ColorStateList textColor = ta.getColorStateList(R.styleable.SearchTitleBar_stb_textColor);
        // -1 marks an unset size so the field keeps its default. A set size is applied in pixels,
        // exactly as read.
        int textSize = ta.getDimensionPixelSize(R.styleable.SearchTitleBar_stb_textSize, -1);
        Drawable drawableLeft = ta.getDrawable(R.styleable.SearchTitleBar_stb_drawableLeft);
        CharSequence searchHintText = ta.getText(R.styleable.SearchTitleBar_stb_hint);
        Drawable background = ta.getDrawable(R.styleable.SearchTitleBar_stb_background);
        boolean isAutoSearch = ta.getBoolean(R.styleable.SearchTitleBar_stb_isAutoSearch, false);

        if (searchHintText != null) {
            searchEditText.setHint(searchHintText);
        }

        if (hintColor != null) {
            searchEditText.setHintTextColor(hintColor);
        }

        if (textColor != null){
            searchEditText.setTextColor(textColor);
        }

        if (textSize != -1){
            searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }

        if (background != null) {
            searchEditText.setBackgroundDrawable(background);
        }

        // This runs even without stb_drawableLeft; in that case it sets all compound drawables to
        // null, clearing any the layout had given.
        searchEditText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        // Auto search is off unless the attribute says otherwise.
        searchEditText.setAutoSearch(isAutoSearch);
        // Recycled after the last attribute read.
        ta.recycle();
    }

    @Override
    protected int getHeaderViewLayoutId() {
        // This layout is the one expected to contain et_search.
        return R.layout.layout_titlebar_search;
    }

    @Override
    public void setRightOnClickListener(View.OnClickListener lis) {
        rightContainer.setOnClickListener(new SearchClickListener(this));
    }

    public void setOnSearchClickListener(SearchEditText.OnSearchClickListener lis) {
        searchEditText.setOnSearchClickListener(lis);
    }

}
