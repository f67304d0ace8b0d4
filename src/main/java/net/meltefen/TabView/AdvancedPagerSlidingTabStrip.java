/*
 * Builds one single-line TextView tab per adapter page inside a horizontal LinearLayout that fills
 * the scroll view. setViewPager stores the pager, registers a page listener and builds the tabs.
 * From then on, each page change records currentPosition, restyles every tab and scrolls the
 * selected one to the centre. notifyDataSetChanged rebuilds and restyles the tabs from the
 * adapter; it reads pager directly, so it must only run once a pager is set.
 */
package net.meltefen.TabView;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per page, showing the page title and, when the adapter is
 * an IconTabProvider, an icon above it that switches to the selected icon on the current page.
 * Tabs share the strip's width; tapping one shows its page.
 */
public class AdvancedPagerSlidingTabStrip extends HorizontalScrollView {

    private static final int TEXT_COLOR = 0xFF999999;
    private static final int SELECTED_TEXT_COLOR = 0xFF333333;

    /**
     * Package-private, so other classes of this package can read them; currentPosition is the
     * index styled as selected.
     */
    OnTabClickListener onTabClickListener;
    ViewPager pager;
    int currentPosition;

    private final LinearLayout tabsContainer;
    private final TabInsets tabPadding = new TabInsets();

    public AdvancedPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport makes the tab row at least as wide as the strip, so the weighted tabs
        // spread across it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 4 dp on each side, e.g. 8 px at density 2.
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        tabPadding.left = padding;
        tabPadding.top = padding;
        tabPadding.right = padding;
        tabPadding.bottom = padding;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Each call adds another listener, and earlier ones stay on their pagers.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabStyles();
                scrollToChild(position, 0);
            }
        });
        notifyDataSetChanged();
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // No adapter means no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tab.setPadding(tabPadding.left, tabPadding.top, tabPadding.right, tabPadding.bottom);
            tab.setText(adapter.getPageTitle(i));
            // Icon adapters and plain adapters get different click listener classes, each built
            // with the strip and the tab index.
            if (adapter instanceof IconTabProvider) {
                tab.setOnClickListener(new TabItemClickListener(this, i));
            } else {
                tab.setOnClickListener(new TabClickListener(this, i));
            }
            // Width 0 with weight 1 splits the row evenly among the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
        // A new layout listener is registered on every rebuild.
        getViewTreeObserver().addOnGlobalLayoutListener(new StripLayoutListener(this));
    }

    private void updateTabStyles() {
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentPosition;
            tab.setTextColor(selected ? SELECTED_TEXT_COLOR : TEXT_COLOR);
            if (adapter instanceof IconTabProvider) {
                IconTabProvider provider = (IconTabProvider) adapter;
                // A null resource id, or no drawable for it, leaves the tab without an icon.
                Integer iconRes = selected ? provider.getPageSelectIcon(i) : provider.getPageIcon(i);
                Drawable icon = iconRes == null ? null : ContextCompat.getDrawable(getContext(), iconRes);
                if (icon != null) {
                    Rect bounds = provider.getPageIconBounds(i);
                    // setCompoundDrawables draws a drawable at its own bounds, so bounds must be
                    // set first; without provider bounds, the intrinsic size is used.
                    if (bounds != null) {
                        icon.setBounds(bounds);
                    } else {
                        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    }
                }
                // Puts the icon above the text, replacing any previous one, or clears it when icon
                // is null.
                tab.setCompoundDrawables(null, icon, null, null);
            }
        }
    }

    /**
     * Scrolls the strip so the tab at position (moved by offset pixels) is centred.
     */
    void scrollToChild(int position, int offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Tab left 300, tab width 100, strip width 400: 300 + 0 - 150 = 150, which puts the tab in
        // the middle. Tabs near the start give negative values, which are clamped to 0 below.
        int x = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, x), 0);
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public interface IconTabProvider {
        Integer getPageIcon(int position);

        Integer getPageSelectIcon(int position);

        Rect getPageIconBounds(int position);
    }
}
