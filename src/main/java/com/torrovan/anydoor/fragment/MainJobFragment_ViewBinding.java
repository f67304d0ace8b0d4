/*
 * Binds the views of a fragment's layout to that fragment's fields by resource id, and routes
 * their clicks to its handler methods. The constructor does all lookups and listener wiring in one
 * pass over the given root view. It keeps each clickable view in a field of its own, because
 * unbind clears the fragment's fields before it detaches those listeners. The `target` field marks
 * whether bindings are live, so unbind works once and a second call throws.
 */
package com.torrovan.anydoor.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

import net.meltefen.banner.view.Banner;
import net.meltefen.widget.MidDrawTextView;

/**
 * One instance serves one fragment and one inflated view tree; unbind is the only teardown path
 * and may run once.
 */
public class MainJobFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect that bindings were
     * already cleared.
     */
    private MainJobFragment target;

    /**
     * These hold the nine clickable views apart from the fragment's fields, so unbind can still
     * reach them to remove listeners after nulling the fragment's fields.
     */
    private View tvSearchView;
    private View livingView;
    private View previewView;
    private View feeView;
    private View enterpriseView;
    private View hoursView;
    private View walletView;
    private View informationView;
    private View recordView;

    /**
     * `source` is the root that every id is searched under; the quoted description in each lookup
     * names the field or method that needed the view and appears in the failure message when a
     * required id is absent.
     */
    public MainJobFragment_ViewBinding(final MainJobFragment target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // Fetched as a plain View first, then cast, because the same view is needed for the field,
        // the retained reference and the listener.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'toSearch'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", MidDrawTextView.class);
        tvSearchView = view;
        // The debouncing listener forwards to doClick only for clicks it lets through, so rapid
        // repeated taps do not each trigger a search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toSearch();
            }
        });
        // These five views take no clicks, so only the fragment field is set and no extra
        // reference is kept.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", LinearLayout.class);
        // The eight RelativeLayouts below all share onViewClicked and pass the clicked view, so
        // the fragment must tell them apart by the view's id.
        view = Utils.findRequiredView(source, R.id.living, "field 'living' and method 'onViewClicked'");
        target.living = Utils.castView(view, R.id.living, "field 'living'", RelativeLayout.class);
        livingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.preview, "field 'preview' and method 'onViewClicked'");
        target.preview = Utils.castView(view, R.id.preview, "field 'preview'", RelativeLayout.class);
        previewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fee, "field 'fee' and method 'onViewClicked'");
        target.fee = Utils.castView(view, R.id.fee, "field 'fee'", RelativeLayout.class);
        feeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.enterprise, "field 'enterprise' and method 'onViewClicked'");
        target.enterprise = Utils.castView(view, R.id.enterprise, "field 'enterprise'", RelativeLayout.class);
        enterpriseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.hours, "field 'hours' and method 'onViewClicked'");
        target.hours = Utils.castView(view, R.id.hours, "field 'hours'", RelativeLayout.class);
        hoursView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.wallet, "field 'wallet' and method 'onViewClicked'");
        target.wallet = Utils.castView(view, R.id.wallet, "field 'wallet'", RelativeLayout.class);
        walletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.information, "field 'information' and method 'onViewClicked'");
        target.information = Utils.castView(view, R.id.information, "field 'information'", RelativeLayout.class);
        informationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
        target.record = Utils.castView(view, R.id.record, "field 'record'", RelativeLayout.class);
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared at once while the fragment's fields are
        // still reachable through the local.
        MainJobFragment target = this.target;
        // Makes a second unbind fail fast instead of dereferencing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the fragment holds no views of a destroyed layout.
        target.banner = null;
        target.tvSearch = null;
        target.toolbar = null;
        target.collapsingToolbar = null;
        target.appBar = null;
        target.button = null;
        target.living = null;
        target.preview = null;
        target.fee = null;
        target.enterprise = null;
        target.hours = null;
        target.wallet = null;
        target.information = null;
        target.record = null;

        // Each listener captures the fragment, so it is removed before the view reference is
        // dropped; otherwise the views would keep the fragment reachable.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        livingView.setOnClickListener(null);
        livingView = null;
        previewView.setOnClickListener(null);
        previewView = null;
        feeView.setOnClickListener(null);
        feeView = null;
        enterpriseView.setOnClickListener(null);
        enterpriseView = null;
        hoursView.setOnClickListener(null);
        hoursView = null;
        walletView.setOnClickListener(null);
        walletView = null;
        informationView.setOnClickListener(null);
        informationView = null;
        recordView.setOnClickListener(null);
        recordView = null;
    }
}
