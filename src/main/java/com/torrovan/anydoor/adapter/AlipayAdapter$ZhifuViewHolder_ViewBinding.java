/*
 * Connects the four view fields of AlipayAdapter.ZhifuViewHolder to views inside a row, as the
 * ButterKnife Unbinder that ButterKnife.bind finds for that holder. The constructor fills every
 * field, and unbind clears them and works only once.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class AlipayAdapter$ZhifuViewHolder_ViewBinding implements Unbinder {
  private AlipayAdapter.ZhifuViewHolder target;

  public AlipayAdapter$ZhifuViewHolder_ViewBinding(AlipayAdapter.ZhifuViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the quoted field, when the id is absent from the row or the view has another
    // type.
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.daozhang = Utils.findRequiredViewAsType(source, R.id.daozhang, "field 'daozhang'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'delete'", TextView.class);
    target.xuan = Utils.findRequiredViewAsType(source, R.id.xuan, "field 'xuan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlipayAdapter.ZhifuViewHolder target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;
    target.daozhang = null;
    target.delete = null;
    target.xuan = null;
  }
}
