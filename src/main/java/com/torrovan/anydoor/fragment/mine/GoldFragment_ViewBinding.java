/*
 * Connects GoldFragment to its inflated layout: the constructor finds every required view, assigns
 * the fragment's fields and sends each listed row's click to onViewClicked. The click views are
 * kept so that unbind can detach their listeners and drop all references. The constructor must run
 * before the fragment touches any bound field, and unbind may run only once per binding.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.ItemTextView;

public class GoldFragment_ViewBinding implements Unbinder {
  private GoldFragment target;

  /**
   * These are kept only so unbind can remove their listeners; some rows, such as item_gold_vb,
   * have no field on the fragment and live only here.
   */
  private View fanView;
  private View jiluView;
  private View taxDrawRlView;
  private View itemGoldTuiView;
  private View lendMoneyView;
  private View itemElectronicWalletView;
  private View itemGoldVbView;
  private View itemGoldPasswordView;
  private View itemGoldTiView;
  private View itemGoldLaoView;
  private View itemGoldVCoinView;
  private View itemGoldWithdrawalsView;

  public GoldFragment_ViewBinding(final GoldFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change surfaces here rather than later in initView.
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.mTvGoldFee = Utils.findRequiredViewAsType(source, R.id.tv_gold_fee, "field 'mTvGoldFee'", TextView.class);
    target.bill = Utils.findRequiredViewAsType(source, R.id.item_gold_zhangdan, "field 'bill'", ItemTextView.class);
    // The description string appears only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.fan, "field 'fan' and method 'onViewClicked'");
    target.fan = Utils.castView(view, R.id.fan, "field 'fan'", RelativeLayout.class);
    fanView = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jilu, "field 'jilu' and method 'onViewClicked'");
    target.jilu = Utils.castView(view, R.id.jilu, "field 'jilu'", RelativeLayout.class);
    jiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tax_draw_rl, "field 'taxTakeRl' and method 'onViewClicked'");
    target.taxTakeRl = Utils.castView(view, R.id.tax_draw_rl, "field 'taxTakeRl'", RelativeLayout.class);
    taxDrawRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_gold_tui, "field 'itemGoldTui' and method 'onViewClicked'");
    target.itemGoldTui = Utils.castView(view, R.id.item_gold_tui, "field 'itemGoldTui'", ItemTextView.class);
    itemGoldTuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lend_money, "field 'lend_money' and method 'onViewClicked'");
    target.lend_money = Utils.castView(view, R.id.lend_money, "field 'lend_money'", ItemTextView.class);
    lendMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_electronic_wallet, "field 'item_electronic_wallet' and method 'onViewClicked'");
    target.item_electronic_wallet = Utils.castView(view, R.id.item_electronic_wallet, "field 'item_electronic_wallet'", ItemTextView.class);
    itemElectronicWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This row is bound only for clicks; onViewClicked tells it apart by view id.
    view = Utils.findRequiredView(source, R.id.item_gold_vb, "method 'onViewClicked'");
    itemGoldVbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_gold_password, "method 'onViewClicked'");
    itemGoldPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_gold_ti, "method 'onViewClicked'");
    itemGoldTiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_gold_lao, "method 'onViewClicked'");
    itemGoldLaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_gold_v_coin, "method 'onViewClicked'");
    itemGoldVCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_gold_withdrawals, "method 'onViewClicked'");
    itemGoldWithdrawalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fragment's fields and every listener so the detached layout no longer holds the
   * fragment.
   */
  @Override
  public void unbind() {
    GoldFragment target = this.target;
    // A second unbind, or an unbind after the target is already cleared, throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so any later call hits the check above.
    this.target = null;

    target.ll_loading = null;
    target.mTvGoldFee = null;
    target.bill = null;
    target.fan = null;
    target.jilu = null;
    target.taxTakeRl = null;
    target.itemGoldTui = null;
    target.lend_money = null;
    target.item_electronic_wallet = null;

    // Each stored view loses its listener before it is dropped; otherwise the views would keep
    // calling into the fragment.
    fanView.setOnClickListener(null);
    fanView = null;
    jiluView.setOnClickListener(null);
    jiluView = null;
    taxDrawRlView.setOnClickListener(null);
    taxDrawRlView = null;
    itemGoldTuiView.setOnClickListener(null);
    itemGoldTuiView = null;
    lendMoneyView.setOnClickListener(null);
    lendMoneyView = null;
    itemElectronicWalletView.setOnClickListener(null);
    itemElectronicWalletView = null;
    itemGoldVbView.setOnClickListener(null);
    itemGoldVbView = null;
    itemGoldPasswordView.setOnClickListener(null);
    itemGoldPasswordView = null;
    itemGoldTiView.setOnClickListener(null);
    itemGoldTiView = null;
    itemGoldLaoView.setOnClickListener(null);
    itemGoldLaoView = null;
    itemGoldVCoinView.setOnClickListener(null);
    itemGoldVCoinView = null;
    itemGoldWithdrawalsView.setOnClickListener(null);
    itemGoldWithdrawalsView = null;
  }
}
