/*
 * Shows a swipeable introduction with one page per image in bgArray and a dot indicator, and its
 * last page leads to the login or main screen. initData inflates every page view up front and
 * keeps them in viewList. The pager's adapter serves those same prebuilt views by position, so
 * viewList must be filled before the pager asks for pages. The last page's button stores the
 * current app version code in preferences. It then picks the next screen from the stored "logOut"
 * flag and finishes this activity.
 */
package com.torrovan.anydoor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.common.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.base.BaseActivity;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.indicator.CirclePageIndicator;
import net.meltefen.util.DeviceUtil;
import net.meltefen.util.PreferenceUtil;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;

    private List<View> viewList;
    /**
     * One page is built for each entry, and the length of this array is also the adapter's page
     * count.
     */
    private int[] bgArray = new int[] {R.mipmap.guide_01, R.mipmap.guide_02, R.mipmap.guide_03, R.mipmap.guide_04};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void setupViews() {
        viewpager.setAdapter(new GuideAdapter(this));
        indicator.setViewPager(viewpager);
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        FLAG_STATUSBAR = false;
        exitOnceClick = false;
        viewList = new ArrayList<>();
        for (int x = 0; x < bgArray.length; x++) {
            // The page is inflated with a null parent; the pager attaches it later in
            // instantiateItem.
            View view = LayoutInflater.from(this).inflate(R.layout.item_pager_guide, null, false);
            ImageView guideImg = (ImageView) view.findViewById(R.id.img_guide);
            Button button = (Button) view.findViewById(R.id.btn_guide);
            guideImg.setImageResource(bgArray[x]);
            // Only the page at index 3, the last of the four images, shows the button; if bgArray
            // changes length, this literal no longer matches the last page.
            button.setVisibility(x == 3 ? View.VISIBLE : View.GONE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the package lookup throws, versionCode stays 0 and 0 is what gets stored.
                    int versionCode = 0;
                    try {
                        versionCode = DeviceUtil.getVersionCode(GuideActivity.this);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    PreferenceUtil.put(GuideActivity.this, "versionCode", versionCode);
                    Intent intent;
                    // The default is true when nothing was saved, so without a stored value the
                    // user is sent to LoginActivity.
                    Boolean logout = (Boolean) PreferenceUtil.get(GuideActivity.this, "logOut", true);
                    if (logout) {
                        intent = new Intent(GuideActivity.this, LoginActivity.class);
                    } else {
                        intent = new Intent(GuideActivity.this, MainActivity.class);
                    }
                    startActivity(intent);
                    // Finishing removes the guide from the back stack, so Back from the next
                    // screen does not return here.
                    finish();
                }
            });
            viewList.add(view);
        }
    }

    /**
     * Instead of inflating per position, it adds and removes the views built in initData.
     */
    class GuideAdapter extends PagerAdapter {
        LayoutInflater inflater;

        GuideAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return bgArray.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This works because instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        public int getIconResId(int index) {
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The cached view is added again each time it is needed, so destroyItem must have
            // removed it from the container first, because a view cannot have two parents.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }
    }
}
