/*
 * Looks up MainMineFragment's views in the source view, stores the typed ones in the fragment's
 * fields, and gives each clickable view a DebouncingOnClickListener that calls
 * target.onViewClicked with the clicked view. The constructor does every lookup at once.
 * Utils.findRequiredView fails as soon as an id is missing from the layout, and castView fails
 * when a view has the wrong type. Each click source is also kept in a private field of its own,
 * including those the fragment has no field for, so that unbind can take the listeners off again.
 * unbind clears the fragment's fields first and then the listeners.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.ItemTextView;

/**
 * Binds MainMineFragment's fields and routes the clicks of its rows to onViewClicked; unbind()
 * undoes both, once.
 */
public class MainMineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind call is detected.
   */
  private MainMineFragment target;

  /**
   * Each viewXxx field exists only so unbind can reach the view and remove its click listener.
   */
  private View viewImgSetting;

  private View viewImMineHead;

  private View viewItemMineProject;

  private View viewKing;

  private View viewMyTaxAgentRl;

  private View viewTvMineResponse;

  private View viewItemMineCompany;

  private View viewItemMineRecommend;

  private View viewItemMineCode;

  private View viewItemMineSend;

  private View viewItemMineResume;

  private View viewItemMineInvite;

  private View viewItemMineShare;

  private View viewItemMineGold;

  private View viewItemElectronicContract;

  public MainMineFragment_ViewBinding(final MainMineFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
    // The same view is cast and stored in the fragment and also kept in viewImgSetting, so the
    // field and the listener can be cleared separately.
    target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    viewImgSetting = view;
    // Debouncing drops a second click that arrives before the listener has re-enabled itself, so
    // quick taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked tell the rows apart by id, since every row
        // shares this one handler.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_mine_head, "field 'mImMineHead' and method 'onViewClicked'");
    target.mImMineHead = Utils.castView(view, R.id.im_mine_head, "field 'mImMineHead'", EaseImageView.class);
    viewImMineHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Name and signature are only displayed and have no listener, so unbind only nulls their
    // fields.
    target.mTvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
    target.mTvMineSignature = Utils.findRequiredViewAsType(source, R.id.tv_mine_signature, "field 'mTvMineSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_mine_project, "field 'itemMineProject' and method 'onViewClicked'");
    target.itemMineProject = Utils.castView(view, R.id.item_mine_project, "field 'itemMineProject'", ItemTextView.class);
    viewItemMineProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // king is both a fragment field and a click source, like imgSetting.
    view = Utils.findRequiredView(source, R.id.king, "field 'king' and method 'onViewClicked'");
    target.king = Utils.castView(view, R.id.king, "field 'king'", TextView.class);
    viewKing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // huiyuan is bound for display only.
    target.huiyuan = Utils.findRequiredViewAsType(source, R.id.huiyuan, "field 'huiyuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_tax_agent_rl, "field 'myTaxAgentRl' and method 'onViewClicked'");
    target.myTaxAgentRl = Utils.castView(view, R.id.my_tax_agent_rl, "field 'myTaxAgentRl'", RelativeLayout.class);
    viewMyTaxAgentRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_mine_response has no fragment field; only its listener is kept, through
    // viewTvMineResponse.
    view = Utils.findRequiredView(source, R.id.tv_mine_response, "method 'onViewClicked'");
    viewTvMineResponse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the end, every row follows the same pattern: no fragment field, just a
    // debounced listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.item_mine_company, "method 'onViewClicked'");
    viewItemMineCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_recommend, "method 'onViewClicked'");
    viewItemMineRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_code, "method 'onViewClicked'");
    viewItemMineCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_send, "method 'onViewClicked'");
    viewItemMineSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_resume, "method 'onViewClicked'");
    viewItemMineResume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_invite, "method 'onViewClicked'");
    viewItemMineInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_share, "method 'onViewClicked'");
    viewItemMineShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mine_gold, "method 'onViewClicked'");
    viewItemMineGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_electronic_contract, "method 'onViewClicked'");
    viewItemElectronicContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the target reachable for nulling its fields after this.target has been
    // cleared.
    MainMineFragment target = this.target;
    // A second unbind call throws, because the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later unbind call takes the exception path above.
    this.target = null;

    // Nulling the fragment's view fields stops it from holding on to views of a layout that is
    // being torn down.
    target.imgSetting = null;
    target.mImMineHead = null;
    target.mTvMineName = null;
    target.mTvMineSignature = null;
    target.itemMineProject = null;
    target.king = null;
    target.huiyuan = null;
    target.myTaxAgentRl = null;

    // Each anonymous listener captures target, so removing it breaks the view's reference back to
    // the fragment.
    viewImgSetting.setOnClickListener(null);
    viewImgSetting = null;
    viewImMineHead.setOnClickListener(null);
    viewImMineHead = null;
    viewItemMineProject.setOnClickListener(null);
    viewItemMineProject = null;
    viewKing.setOnClickListener(null);
    viewKing = null;
    viewMyTaxAgentRl.setOnClickListener(null);
    viewMyTaxAgentRl = null;
    // These rows had no fragment field, so removing the listener and the local reference is all
    // that is left to undo.
    viewTvMineResponse.setOnClickListener(null);
    viewTvMineResponse = null;
    viewItemMineCompany.setOnClickListener(null);
    viewItemMineCompany = null;
    viewItemMineRecommend.setOnClickListener(null);
    viewItemMineRecommend = null;
    viewItemMineCode.setOnClickListener(null);
    viewItemMineCode = null;
    viewItemMineSend.setOnClickListener(null);
    viewItemMineSend = null;
    viewItemMineResume.setOnClickListener(null);
    viewItemMineResume = null;
    viewItemMineInvite.setOnClickListener(null);
    viewItemMineInvite = null;
    viewItemMineShare.setOnClickListener(null);
    viewItemMineShare = null;
    viewItemMineGold.setOnClickListener(null);
    viewItemMineGold = null;
    viewItemElectronicContract.setOnClickListener(null);
    viewItemElectronicContract = null;
  }
}
