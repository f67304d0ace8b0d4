/*
 * Binds an EnteCommentFragment's view fields to views found under a layout root, and later
 * releases them. The constructor looks up each required view by id, casts it to the field's type,
 * and wires a debounced click on the ente-tag row to setEnteTag. unbind must then be called
 * exactly once; it nulls every bound field and detaches that click listener.
 */
package com.torrovan.anydoor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.ItemTextView;

import net.meltefen.flowlayout.TagFlowLayout;
import net.meltefen.widget.SimpleRatingBar;

public class EnteCommentFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private EnteCommentFragment target;

    /**
     * Kept only so that unbind can remove the click listener it installed.
     */
    private View llEnteTagClickView;

    public EnteCommentFragment_ViewBinding(final EnteCommentFragment target, View source) {
        this.target = target;

        // Each required lookup throws an error whose message names the field when the id is
        // missing under source.
        target.itemEnteName = Utils.findRequiredViewAsType(source, R.id.item_ente_name, "field 'itemEnteName'", ItemTextView.class);
        target.tagFlowEnte = Utils.findRequiredViewAsType(source, R.id.tag_flow_ente, "field 'tagFlowEnte'", TagFlowLayout.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
        View view;
        // Fetched first as a plain View so that the same object can be cast into llEnteTag and
        // also receive the click listener.
        view = Utils.findRequiredView(source, R.id.ll_ente_tag, "field 'llEnteTag' and method 'setEnteTag'");
        target.llEnteTag = Utils.castView(view, R.id.ll_ente_tag, "field 'llEnteTag'", LinearLayout.class);
        llEnteTagClickView = view;
        // The debouncing listener ignores further clicks until it re-enables itself, so a fast
        // double tap calls setEnteTag only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setEnteTag();
            }
        });
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", SimpleRatingBar.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.tvEditCount = Utils.findRequiredViewAsType(source, R.id.tv_edit_count, "field 'tvEditCount'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        EnteCommentFragment target = this.target;
        // A second call throws, so unbind must run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemEnteName = null;
        target.tagFlowEnte = null;
        target.tvSelect = null;
        target.llEnteTag = null;
        target.ratingBar = null;
        target.tvScore = null;
        target.etComment = null;
        target.tvEditCount = null;
        target.btnSubmit = null;

        llEnteTagClickView.setOnClickListener(null);
        llEnteTagClickView = null;
    }
}
