package net.meltefen.imagepick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.base.R;
import net.meltefen.photoview.EasePhotoView;
import net.meltefen.util.DeviceUtil;

/**
 * Shows pictures (file paths or URLs) full screen, one page each, with a dot per page. A tap on a
 * picture closes the screen.
 */
public class ImagePagerActivity extends AppCompatActivity {

    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";

    /** One dot per page; the current page's dot is selected. */
    final List<View> indicators = new ArrayList<>();

    /**
     * Opens urls at position; options are the usual start options (may be null).
     */
    public static void start(Activity activity, ArrayList<String> urls, int position, Bundle options) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        LinearLayout dots = (LinearLayout) findViewById(R.id.ll_image_indicator);
        if (urls.size() > 1) {
            int size = DeviceUtil.dp2px(this, 6);
            for (int i = 0; i < urls.size(); i++) {
                View dot = new View(this);
                dot.setBackground(dotDrawable());
                dot.setSelected(i == position);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.leftMargin = size / 2;
                lp.rightMargin = size / 2;
                dots.addView(dot, lp);
                indicators.add(dot);
            }
        }

        ViewPager pager = (ViewPager) findViewById(R.id.vp_image_pager);
        pager.setAdapter(new ImagePagerAdapter(this, urls));
        pager.addOnPageChangeListener(new PagerPageChangeListener(this));
        pager.setCurrentItem(position);
    }

    private static StateListDrawable dotDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, oval(Color.WHITE));
        drawable.addState(new int[]{}, oval(Color.GRAY));
        return drawable;
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(color);
        return oval;
    }

    /**
     * One page per picture: a zoomable view and a progress bar until the picture is loaded.
     */
    static class ImagePagerAdapter extends PagerAdapter {

        final Context context;
        final ImagePagerActivity activity;
        private final List<String> urls;

        ImagePagerAdapter(ImagePagerActivity activity, List<String> urls) {
            this.activity = activity;
            this.context = activity;
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(context).inflate(R.layout.item_image_pager, container, false);
            EasePhotoView photoView = (EasePhotoView) page.findViewById(R.id.photo_view);
            ProgressBar progressBar = (ProgressBar) page.findViewById(R.id.pb_image_loading);
            photoView.setOnViewTapListener(new PhotoTapListener(this));
            String url = urls.get(position);
            // The listener puts the picture into photoView once it has loaded; the load itself
            // only fills Glide's cache, since a listener may not start a load on its own target.
            Glide.with(context).load(url).listener(new ImageLoadListener(this, progressBar, photoView, url)).preload();
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
