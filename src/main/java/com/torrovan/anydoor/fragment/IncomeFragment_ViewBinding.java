/*
 * Connects IncomeFragment's three text views to the matching views in its layout and clears them
 * again on unbind. The constructor looks up each id in source and stores the view in its field.
 * Each lookup is required, so a layout without one of these ids fails there. unbind may run once:
 * a second call finds target null and throws IllegalStateException.
 */
package com.torrovan.anydoor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class IncomeFragment_ViewBinding implements Unbinder {
	private IncomeFragment target;

	public IncomeFragment_ViewBinding(IncomeFragment target, View source) {
		this.target = target;

		target.tvIncomeMoney = Utils.findRequiredViewAsType(source, R.id.tv_income_money, "field 'tvIncomeMoney'", TextView.class);
		target.tvIncomeCount = Utils.findRequiredViewAsType(source, R.id.tv_income_count, "field 'tvIncomeCount'", TextView.class);
		target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
	}

	@Override
	public void unbind() {
		IncomeFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvIncomeMoney = null;
		target.tvIncomeCount = null;
		target.searchTv = null;
	}
}
