/*
 * Feeds the main screen's tab pager. Each position gives a fragment from the supplied list, a
 * title from the tab_main string array, and a normal and a selected tab icon for
 * AdvancedPagerSlidingTabStrip. The page count follows the fragment list, so that list must be no
 * longer than the four icon entries or the names array.
 */
package com.torrovan.anydoor.adapter;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.torrovan.anydoor.R;

import java.util.List;

import net.meltefen.LazyViewPager.LazyFragmentPagerAdapter;
import net.meltefen.TabView.AdvancedPagerSlidingTabStrip;

public class MainPagerAdapter extends LazyFragmentPagerAdapter implements AdvancedPagerSlidingTabStrip.IconTabProvider {

    private String[] tabNames;

    /**
     * Indexed by position, like tabSelectIcons; a fifth fragment would make getPageIcon throw
     * ArrayIndexOutOfBoundsException.
     */
    private Integer[] tabIcons = new Integer[]{R.mipmap.tab_work_normal, R.mipmap.tab_company_normal,
            R.mipmap.tab_message_normal, R.mipmap.tab_myself_normal};

    private Integer[] tabSelectIcons = new Integer[]{R.mipmap.tab_work_pressed, R.mipmap.tab_company_pressed,
            R.mipmap.tab_message_pressed, R.mipmap.tab_myself_pressed};

    private List<Fragment> mFragmentList;

    public MainPagerAdapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity.getSupportFragmentManager());
        mFragmentList = fragments;
        tabNames = activity.getResources().getStringArray(R.array.tab_main);
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames[position];
    }

    @Override
    public Integer getPageIcon(int position) {
        return tabIcons[position];
    }

    @Override
    public Integer getPageSelectIcon(int position) {
        return tabSelectIcons[position];
    }

    @Override
    public Rect getPageIconBounds(int position) {
        // Null is returned for every position, so no icon bounds are given to the tab strip.
        return null;
    }
}
