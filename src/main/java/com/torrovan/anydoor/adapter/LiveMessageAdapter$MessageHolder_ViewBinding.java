/*
 * Binds the name and content text views of a LiveMessageAdapter.MessageHolder by resource id and
 * clears both on unbind. The holder reference is dropped first, so a second unbind throws
 * IllegalStateException.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class LiveMessageAdapter$MessageHolder_ViewBinding implements Unbinder {
  private LiveMessageAdapter.MessageHolder target;

  public LiveMessageAdapter$MessageHolder_ViewBinding(LiveMessageAdapter.MessageHolder target,
      View source) {
    this.target = target;

    // Either lookup throws when its id is missing from source or the view found is not a TextView.
    target.tvMessageName = Utils.findRequiredViewAsType(source, R.id.tv_message_name, "field 'tvMessageName'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveMessageAdapter.MessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageName = null;
    target.tvMessageContent = null;
  }
}
