/*
 * Binds a LoginMainFragment's views and click handlers from a root view, and undoes that binding
 * on request. The constructor looks up each required id under source and stores the views in the
 * fragment's fields. It also gives the two login text views debouncing click listeners that call
 * loginByWX and loginByPhone. unbind then clears those fields and listeners, and it can run only
 * once per binding object.
 */
package com.torrovan.anydoor.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class LoginMainFragment_ViewBinding implements Unbinder {
    private LoginMainFragment target;

    /**
     * Holds the clicked views so unbind can remove the listener from the same view that got it.
     */
    private View view2131297356;
    private View view2131297355;

    public LoginMainFragment_ViewBinding(final LoginMainFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time when the id is absent instead of returning null, and
        // the description string goes into that failure message.
        view = Utils.findRequiredView(source, R.id.tv_login_wx, "field 'tvLoginWx' and method 'loginByWX'");
        target.tvLoginWx = Utils.castView(view, R.id.tv_login_wx, "field 'tvLoginWx'", TextView.class);
        view2131297356 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the
        // same login twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginByWX();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_phone, "field 'tvLoginPhone' and method 'loginByPhone'");
        target.tvLoginPhone = Utils.castView(view, R.id.tv_login_phone, "field 'tvLoginPhone'", TextView.class);
        view2131297355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginByPhone();
            }
        });
        target.progress_layout_rl = Utils.findRequiredViewAsType(source, R.id.progress_layout_rl, "field 'progress_layout_rl'", RelativeLayout.class);
        target.layout_rl = Utils.findRequiredViewAsType(source, R.id.layout_rl, "field 'layout_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LoginMainFragment target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoginWx = null;
        target.tvLoginPhone = null;
        target.progress_layout_rl = null;
        target.layout_rl = null;

        // Removing the listeners stops these views from keeping the anonymous handlers, and
        // through them the fragment, reachable.
        view2131297356.setOnClickListener(null);
        view2131297356 = null;
        view2131297355.setOnClickListener(null);
        view2131297355 = null;
    }
}
