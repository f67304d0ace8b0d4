/*
 * ButterKnife's binding for ResponseListAdapter.ResponseHolder: the constructor finds the avatar,
 * time, text, image grid and second text view by id and stores them in the holder. unbind nulls
 * them so the holder no longer refers to the row's views.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.GridViewInView;

import net.meltefen.round.RoundedImageView;

public class ResponseListAdapter$ResponseHolder_ViewBinding implements Unbinder {
    private ResponseListAdapter.ResponseHolder target;

    public ResponseListAdapter$ResponseHolder_ViewBinding(ResponseListAdapter.ResponseHolder target, View source) {
        this.target = target;

        // A missing id, or a view of another class, throws at bind time with the field name in the
        // message.
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridViewInView.class);
        target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ResponseListAdapter.ResponseHolder target = this.target;
        // unbind works once; calling it a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgHead = null;
        target.tvTime = null;
        target.tvContent = null;
        target.gridview = null;
        target.tvMsgContent = null;
    }
}
