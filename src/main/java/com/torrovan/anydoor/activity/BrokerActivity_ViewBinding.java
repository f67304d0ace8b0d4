/*
 * Binds BrokerActivity's views by id from a root view and routes clicks on the apply button and
 * the region row to onViewClicked through debouncing listeners. unbind clears every bound field
 * and both listeners, and can run only once per binding.
 */
package com.torrovan.anydoor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.GridViewInView;

public class BrokerActivity_ViewBinding implements Unbinder {
  private BrokerActivity target;

  private View shenqingView;
  private View placeView;

  public BrokerActivity_ViewBinding(BrokerActivity target) {
    // Uses the window's decor view as the root, so the activity's content view has to be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BrokerActivity_ViewBinding(final BrokerActivity target, View source) {
    this.target = target;

    target.yingye = Utils.findRequiredViewAsType(source, R.id.yingye, "field 'yingye'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.shenqing, "field 'shenqing' and method 'onViewClicked'");
    target.shenqing = Utils.castView(view, R.id.shenqing, "field 'shenqing'", Button.class);
    // The two clickable views are kept so unbind can detach their listeners after the target's
    // fields are cleared.
    shenqingView = view;
    view.setOnClickListener(new ShenqingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.place, "field 'place' and method 'onViewClicked'");
    target.place = Utils.castView(view, R.id.place, "field 'place'", LinearLayout.class);
    placeView = view;
    view.setOnClickListener(new PlaceClickListener(this, target));
    target.diqu = Utils.findRequiredViewAsType(source, R.id.diqu, "field 'diqu'", TextView.class);
    target.names = Utils.findRequiredViewAsType(source, R.id.name_s, "field 'names'", EditText.class);
    target.namem = Utils.findRequiredViewAsType(source, R.id.name_m, "field 'namem'", EditText.class);
    target.zhen = Utils.findRequiredViewAsType(source, R.id.zhen, "field 'zhen'", TextView.class);
    target.fan = Utils.findRequiredViewAsType(source, R.id.fan, "field 'fan'", TextView.class);
    target.grid1 = Utils.findRequiredViewAsType(source, R.id.grid_image, "field 'grid1'", GridViewInView.class);
    target.grid2 = Utils.findRequiredViewAsType(source, R.id.grid_image01, "field 'grid2'", GridViewInView.class);
    target.grid3 = Utils.findRequiredViewAsType(source, R.id.grid_image02, "field 'grid3'", GridViewInView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrokerActivity target = this.target;
    // target is cleared before the fields are, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yingye = null;
    target.shenqing = null;
    target.place = null;
    target.diqu = null;
    target.names = null;
    target.namem = null;
    target.zhen = null;
    target.fan = null;
    target.grid1 = null;
    target.grid2 = null;
    target.grid3 = null;
    target.image = null;

    shenqingView.setOnClickListener(null);
    shenqingView = null;
    placeView.setOnClickListener(null);
    placeView = null;
  }
}
