/*
 * ButterKnife's binding for RecrAdapter.RecrHolder: the constructor finds six views by id in the
 * row view and stores them in the holder's fields, and unbind clears those fields again.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's class name, so the
 * fields assigned here must stay in step with the holder's BindView fields.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class RecrAdapter$RecrHolder_ViewBinding implements Unbinder {
    private RecrAdapter.RecrHolder target;

    public RecrAdapter$RecrHolder_ViewBinding(RecrAdapter.RecrHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another class; the quoted text
        // names the field in that error.
        target.tvQuartersName = Utils.findRequiredViewAsType(source, R.id.tv_quarters_name, "field 'tvQuartersName'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
        target.tvCountRecruit = Utils.findRequiredViewAsType(source, R.id.tv_count_recruit, "field 'tvCountRecruit'", TextView.class);
        target.llApplyBtn = Utils.findRequiredViewAsType(source, R.id.ll_apply_btn, "field 'llApplyBtn'", LinearLayout.class);
        target.btnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btnApply'", Button.class);
    }

    @Override
    public void unbind() {
        RecrAdapter.RecrHolder target = this.target;
        // A second call fails here, because the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuartersName = null;
        target.tvArea = null;
        target.tvSalary = null;
        target.tvCountRecruit = null;
        target.llApplyBtn = null;
        target.btnApply = null;
    }
}
