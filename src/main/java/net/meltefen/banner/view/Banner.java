/*
 * Keeps a copy of the entries and one pre-built page view per entry. update rebuilds both,
 * refreshes the ViewPager through an adapter that serves pageViews, and rebuilds the dots. Auto
 * play is a Runnable that, while playing is true, moves to the next page with wrap-around and
 * reposts itself on the scheduler after delayTime. startAutoPlay and stopAutoPlay switch it on and
 * off, and touches pause it. Page changes repaint the dots, and a click on a page reports its
 * index to the OnBannerListener.
 */
package net.meltefen.banner.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.meltefen.banner.BannerScroller;
import net.meltefen.banner.RunnableScheduler;
import net.meltefen.banner.listener.OnBannerListener;
import net.meltefen.banner.loader.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per entry of the list given to update(), drawn by the ImageLoader,
 * with a row of dots and automatic paging every delay time while auto play runs.
 *
 * @param <T> the entry type, handed to the ImageLoader and returned by getUrlList()
 */
public class Banner<T> extends FrameLayout {

    /**
     * setBannerStyle: no indicator.
     */
    public static final int NOT_INDICATOR = 0;
    /**
     * setBannerStyle: a row of dots.
     */
    public static final int CIRCLE_INDICATOR = 1;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Copy of the last list given to update; its order is the order of pages and click positions.
     */
    private final List<T> urlList = new ArrayList<>();
    /**
     * One view per entry, at the same index as urlList, served as is by the adapter.
     */
    private final List<View> pageViews = new ArrayList<>();
    private final RunnableScheduler scheduler = new RunnableScheduler();
    /**
     * 6 dp in pixels, e.g. 12 px at density 2; it also sets the dot margins and the indicator
     * padding.
     */
    private final int dotSize;
    private ImageLoader imageLoader;
    private OnBannerListener onBannerListener;
    /**
     * Read at every posting, so a new delay applies from the next scheduled step.
     */
    private int delayTime = 2000;
    /**
     * Set only by startAutoPlay and stopAutoPlay; both playTask and the touch handling check it.
     */
    private boolean playing;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // A task already posted when auto play stops ends here without reposting.
            if (!playing) {
                return;
            }
            if (urlList.size() > 1) {
                // Wraps to the first page after the last: with 3 entries, page 2 goes to (2 + 1) %
                // 3 = 0. With one entry or none the page stays put, but the task keeps reposting.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urlList.size());
            }
            scheduler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotSize = Math.round(6 * getResources().getDisplayMetrics().density);
        viewPager = new ViewPager(context);
        // Views without an id do not save or restore their state, so the pager gets a unique one.
        viewPager.setId(View.generateViewId());
        useBannerScroller(context);
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setPadding(dotSize * 2, dotSize, dotSize * 2, dotSize);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * Pages slide with BannerScroller's steady duration.
     */
    private void useBannerScroller(Context context) {
        try {
            // Swaps ViewPager's private scroller by reflection, which only works while the field
            // keeps this name.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, new BannerScroller(context));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // The pager keeps its own scroller.
        }
    }

    /**
     * NOT_INDICATOR or CIRCLE_INDICATOR.
     */
    public Banner<T> setBannerStyle(int bannerStyle) {
        // Any value other than NOT_INDICATOR shows the dots.
        indicator.setVisibility(bannerStyle == NOT_INDICATOR ? GONE : VISIBLE);
        return this;
    }

    public Banner<T> setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * Horizontal placement of the dots, as an android.view.Gravity value (e.g. Gravity.LEFT = 3).
     */
    public Banner<T> setIndicatorGravity(int gravity) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // Only the horizontal bits are kept and the dots stay at the bottom, so Gravity.TOP |
        // Gravity.RIGHT becomes Gravity.BOTTOM | Gravity.RIGHT.
        lp.gravity = Gravity.BOTTOM | (gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        indicator.setLayoutParams(lp);
        return this;
    }

    /**
     * Time each page stays, in ms.
     */
    public Banner<T> setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner<T> setOnBannerListener(OnBannerListener onBannerListener) {
        this.onBannerListener = onBannerListener;
        return this;
    }

    /**
     * Shows the given entries, from the first page.
     */
    public void update(List<T> list) {
        // Entries are copied, so later changes to the caller's list do not reach the banner; null
        // empties it.
        urlList.clear();
        if (list != null) {
            urlList.addAll(list);
        }
        pageViews.clear();
        for (int i = 0; i < urlList.size(); i++) {
            // imageLoader must be set before update receives a non-empty list.
            ImageView imageView = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), urlList.get(i), imageView);
            // Captured per page so each click reports its own index.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerListener != null) {
                        onBannerListener.OnBannerClick(position);
                    }
                }
            });
            pageViews.add(imageView);
        }
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop and re-create
        // every page.
        viewPager.getAdapter().notifyDataSetChanged();
        // Jumps back to page 0 without animation, before the dots are built, so the first dot
        // starts selected.
        viewPager.setCurrentItem(0, false);
        buildDots();
    }

    public List<T> getUrlList() {
        // Returns the stored list itself; editing it does not rebuild the pages.
        return urlList;
    }

    public void startAutoPlay() {
        playing = true;
        // Removing first keeps a second start from running two chains at once, which would page
        // twice per delay.
        scheduler.removeCallbacks(playTask);
        scheduler.postDelayed(playTask, delayTime);
    }

    public void stopAutoPlay() {
        playing = false;
        scheduler.removeCallbacks(playTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No automatic paging under the user's finger.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The pending step is cancelled on touch down, even when auto play is off.
            scheduler.removeCallbacks(playTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && playing) {
            scheduler.removeCallbacks(playTask);
            // After the finger lifts, the next page comes a full delay later, and only if auto
            // play is on.
            scheduler.postDelayed(playTask, delayTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void buildDots() {
        indicator.removeAllViews();
        // No dots for zero or one entry.
        if (urlList.size() < 2) {
            return;
        }
        for (int i = 0; i < urlList.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Half a dot of margin on each side leaves one dot's width between neighbouring dots.
            lp.leftMargin = dotSize / 2;
            lp.rightMargin = dotSize / 2;
            indicator.addView(dot, lp);
        }
        updateDots(viewPager.getCurrentItem());
    }

    private void updateDots(int selected) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white; the others are half-transparent white.
            dot.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt on every update.
            return POSITION_NONE;
        }
    }
}
