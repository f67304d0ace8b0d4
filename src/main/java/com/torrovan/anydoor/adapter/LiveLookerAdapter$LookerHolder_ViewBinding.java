/*
 * Binds the single avatar view of a LiveLookerAdapter.LookerHolder by resource id and nulls it
 * again on unbind, which can run only once before it throws IllegalStateException.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

import net.meltefen.round.RoundedImageView;

public class LiveLookerAdapter$LookerHolder_ViewBinding implements Unbinder {
  private LiveLookerAdapter.LookerHolder target;

  public LiveLookerAdapter$LookerHolder_ViewBinding(LiveLookerAdapter.LookerHolder target,
      View source) {
    this.target = target;

    // Throws if img_looker_avatar is missing from source or is not a RoundedImageView.
    target.imgLookerAvatar = Utils.findRequiredViewAsType(source, R.id.img_looker_avatar, "field 'imgLookerAvatar'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    LiveLookerAdapter.LookerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLookerAvatar = null;
  }
}
