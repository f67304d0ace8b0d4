/*
 * A screen using the activity_base layout, whose fragment container holds the fragments. onCreate
 * adds getFirstFragment() only on a fresh start with no fragments.
 */
package net.meltefen.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A screen that holds fragments: the first one comes from getFirstFragment().
 */
public abstract class AppActivity extends BaseActivity {

    protected abstract Fragment getFirstFragment();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_base;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fragment_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the FragmentManager restores the earlier fragments, so adding again
        // would stack a duplicate.
        if (savedInstanceState == null && getSupportFragmentManager().getFragments().isEmpty()) {
            addFragment(getFirstFragment());
        }
    }
}
