/*
 * Binds EnteTagFragment's four view fields from a layout root and wires a debounced click on the
 * submit button to setTagResult. unbind clears them once and detaches the listener.
 */
package com.torrovan.anydoor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

import net.meltefen.flowlayout.TagFlowLayout;

public class EnteTagFragment_ViewBinding implements Unbinder {
    private EnteTagFragment target;

    /**
     * Kept so that unbind can detach the submit listener.
     */
    private View btnSubmitClickView;

    public EnteTagFragment_ViewBinding(final EnteTagFragment target, View source) {
        this.target = target;

        target.tagFlowEnte = Utils.findRequiredViewAsType(source, R.id.tag_flow_ente, "field 'tagFlowEnte'", TagFlowLayout.class);
        target.tvEnteCount = Utils.findRequiredViewAsType(source, R.id.tv_ente_count, "field 'tvEnteCount'", TextView.class);
        View view;
        // The submit button is fetched as a plain View so it can be cast into btnSubmit and also
        // receive the click listener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'setTagResult'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitClickView = view;
        // Debouncing drops rapid repeat taps, so a burst of taps submits the result only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setTagResult();
            }
        });
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EnteTagFragment target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagFlowEnte = null;
        target.tvEnteCount = null;
        target.btnSubmit = null;
        target.llContainer = null;

        btnSubmitClickView.setOnClickListener(null);
        btnSubmitClickView = null;
    }
}
