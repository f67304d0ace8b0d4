/*
 * Click listener for the region row, attached by BrokerActivity_ViewBinding. The debouncing base
 * class drops rapid repeat clicks and passes the rest to doClick, which hands the view to
 * BrokerActivity.onViewClicked.
 */
package com.torrovan.anydoor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlaceClickListener extends DebouncingOnClickListener {
  final BrokerActivity_ViewBinding binding;
  final BrokerActivity target;

  PlaceClickListener(BrokerActivity_ViewBinding binding, BrokerActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
