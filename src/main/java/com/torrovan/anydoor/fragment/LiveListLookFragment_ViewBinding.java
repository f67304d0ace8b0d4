/*
 * Binds LiveListLookFragment's two buttons and sends their clicks to onViewClicked. Each view is
 * looked up as required, cast to Button for its field, and kept in a private field so that unbind
 * can remove the click listener set on it. unbind clears the fragment's fields, detaches both
 * listeners and drops the view references; calling it twice throws IllegalStateException.
 */
package com.torrovan.anydoor.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class LiveListLookFragment_ViewBinding implements Unbinder {
	private LiveListLookFragment target;

	private View lookNowView;
	private View lookHistroyView;

	public LiveListLookFragment_ViewBinding(final LiveListLookFragment target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.look_now, "field 'lookNow' and method 'onViewClicked'");
		target.lookNow = Utils.castView(view, R.id.look_now, "field 'lookNow'", Button.class);
		lookNowView = view;
		// DebouncingOnClickListener hands the click to doClick, which forwards the clicked view so
		// onViewClicked can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.look_histroy, "field 'lookHistroy' and method 'onViewClicked'");
		target.lookHistroy = Utils.castView(view, R.id.look_histroy, "field 'lookHistroy'", Button.class);
		lookHistroyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		LiveListLookFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.lookNow = null;
		target.lookHistroy = null;

		lookNowView.setOnClickListener(null);
		lookNowView = null;
		lookHistroyView.setOnClickListener(null);
		lookHistroyView = null;
	}
}
