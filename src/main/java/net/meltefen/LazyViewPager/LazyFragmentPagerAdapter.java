/*
 * Defers adding a new page's fragment until that page is current. instantiateItem creates the
 * fragment with getItem, but unless the page is current it only parks it in lazyItems;
 * setPrimaryItem adds it once the pager makes that page primary. Fragments already in the
 * FragmentManager under the page tag are re-attached, and destroyItem detaches rather than removes
 * them, so they keep their state. Every change made between startUpdate and finishUpdate goes into
 * one shared transaction, which finishUpdate commits at once.
 */
package net.meltefen.LazyViewPager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment pager adapter that adds a page's fragment only when the page becomes the current one,
 * so the neighbours a ViewPager keeps ready are not created early. Works with a plain ViewPager.
 * Fragments added once are detached and re-attached like FragmentPagerAdapter does.
 */
public abstract class LazyFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    /**
     * Open transaction for the current update pass; beginTransaction creates it on first use and
     * finishUpdate clears it.
     */
    private FragmentTransaction curTransaction;
    private Fragment currentPrimaryItem;
    /**
     * Fragments handed out by instantiateItem but not added yet, by position.
     */
    private final SparseArray<Fragment> lazyItems = new SparseArray<>();

    public LazyFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Returns the fragment of the page at position; called once per page.
     */
    protected abstract Fragment getItem(ViewGroup container, int position);

    @Override
    public void startUpdate(ViewGroup container) {
        // Tags are built from the container id, so without an id the fragments could not be found
        // again.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = makeTag(container.getId(), position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            beginTransaction().attach(fragment);
        } else {
            fragment = getItem(container, position);
            // A container that is not a ViewPager has no current item, so each of its pages is
            // added straight away.
            boolean current = !(container instanceof ViewPager) || ((ViewPager) container).getCurrentItem() == position;
            if (current) {
                beginTransaction().add(container.getId(), fragment, tag);
            } else {
                // Returned without being added, the fragment has no view yet, so isViewFromObject
                // reports false for it until setPrimaryItem adds it.
                lazyItems.put(position, fragment);
            }
        }
        // Only the primary page may show menu items or report itself as visible to the user.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Adding under the page tag lets a later instantiateItem find this fragment and re-attach
        // it.
        Fragment lazy = lazyItems.get(position);
        if (lazy != null) {
            lazyItems.remove(position);
            beginTransaction().add(container.getId(), lazy, makeTag(container.getId(), position));
        }
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A parked fragment was never added, so removing it from the map is all there is to undo.
        if (lazyItems.get(position) == object) {
            lazyItems.remove(position);
            return;
        }
        // Detaching keeps the fragment and its tag in the FragmentManager, so a later
        // instantiateItem re-attaches it instead of calling getItem.
        beginTransaction().detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            // Runs the batched adds, attaches and detaches synchronously.
            // commitNowAllowingStateLoss also commits after state has been saved, where a plain
            // commit would throw.
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction beginTransaction() {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        return curTransaction;
    }

    private static String makeTag(int viewId, int position) {
        // View id 42 and position 3 give android:switcher:42:3.
        return "android:switcher:" + viewId + ":" + position;
    }
}
