/*
 * Binds MainCompanyFragment's filter row and its three filter headers from a root view, and clears
 * those bindings in unbind. Each header's click goes to onCli along with the view that was
 * clicked. Because onCli switches on the view id, the listener must pass p0 on to it.
 */
package com.torrovan.anydoor.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.TypeChooseView;

public class MainCompanyFragment_ViewBinding implements Unbinder {
    private MainCompanyFragment target;

    private View view2131297357;
    private View view2131297359;
    private View view2131297358;

    public MainCompanyFragment_ViewBinding(final MainCompanyFragment target, View source) {
        this.target = target;

        View view;
        // ll gets a field but no listener. showPop uses it as the popup anchor.
        target.ll = Utils.findRequiredView(source, R.id.ll_main_company, "field 'll'");
        // The failure message names both the field and the method bound to this id, so a missing
        // id shows which binding broke.
        view = Utils.findRequiredView(source, R.id.tv_main_company_one, "field 'mTvOne' and method 'onCli'");
        target.mTvOne = Utils.castView(view, R.id.tv_main_company_one, "field 'mTvOne'", TypeChooseView.class);
        view2131297357 = view;
        // All three headers share onCli, and debouncing drops rapid repeat taps so one header does
        // not open its popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCli(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_company_two, "field 'mTvTwo' and method 'onCli'");
        target.mTvTwo = Utils.castView(view, R.id.tv_main_company_two, "field 'mTvTwo'", TypeChooseView.class);
        view2131297359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCli(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_company_three, "field 'mTvThree' and method 'onCli'");
        target.mTvThree = Utils.castView(view, R.id.tv_main_company_three, "field 'mTvThree'", TypeChooseView.class);
        view2131297358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCli(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainCompanyFragment target = this.target;
        // A second call throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
        target.mTvOne = null;
        target.mTvTwo = null;
        target.mTvThree = null;

        // Each stored header loses its listener, so it no longer holds the fragment through the
        // anonymous handler.
        view2131297357.setOnClickListener(null);
        view2131297357 = null;
        view2131297359.setOnClickListener(null);
        view2131297359 = null;
        view2131297358.setOnClickListener(null);
        view2131297358 = null;
    }
}
