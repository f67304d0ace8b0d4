/*
 * Binds EditFragment's six view fields by id and sends clicks on sub and et_id to onViewClicked
 * through debouncing listeners, which filter rapid repeat clicks. unbind reverses this exactly
 * once: it nulls the fields, detaches both listeners, and throws if called again.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class EditFragment_ViewBinding implements Unbinder {
  private EditFragment target;

  private View subClickView;
  private View etIdClickView;

  public EditFragment_ViewBinding(final EditFragment target, View source) {
    this.target = target;

    View view;
    // These lookups throw when the id is missing from the layout or the view has a different type,
    // so fragment_edit must contain all six ids.
    target.etname = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etname'", EditText.class);
    target.etrealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etrealname'", EditText.class);
    target.etsex = Utils.findRequiredViewAsType(source, R.id.et_sex, "field 'etsex'", TextView.class);
    target.etbirth = Utils.findRequiredViewAsType(source, R.id.et_birth, "field 'etbirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sub, "field 'sub' and method 'onViewClicked'");
    target.sub = Utils.castView(view, R.id.sub, "field 'sub'", Button.class);
    // The clicked views are kept so that unbind can remove their listeners later.
    subClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_id, "field 'etId' and method 'onViewClicked'");
    target.etId = Utils.castView(view, R.id.et_id, "field 'etId'", TextView.class);
    etIdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etname = null;
    target.etrealname = null;
    target.etsex = null;
    target.etbirth = null;
    target.sub = null;
    target.etId = null;

    // Removing the listeners drops the views' references back to the fragment.
    subClickView.setOnClickListener(null);
    subClickView = null;
    etIdClickView.setOnClickListener(null);
    etIdClickView = null;
  }
}
