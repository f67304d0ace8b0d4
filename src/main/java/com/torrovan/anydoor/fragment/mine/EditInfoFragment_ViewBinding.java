/*
 * Wires the views of EditInfoFragment's layout into that fragment's fields and sends clicks on
 * eight of them to the fragment's edit methods. The constructor looks up each view in the source
 * tree and stores it on the target. For each clickable view it also keeps the view in a private
 * field, so that unbind can later detach the listener. unbind works once, after construction: it
 * clears the target's fields and the listeners, and a second call throws because target is already
 * null.
 */
package com.torrovan.anydoor.fragment.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.ItemTextView;
import com.torrovan.anydoor.widget.ItemTextView1;

import net.meltefen.round.RoundedImageView;

public class EditInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bound views. unbind sets it to null, which is how a repeated
   * unbind call is detected.
   */
  private EditInfoFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; each one is assigned in
   * the constructor just before its listener is set.
   */
  private View imgHeadClickView;
  private View genderClickView;
  private View birthClickView;
  private View addressClickView;
  private View idtypeClickView;
  private View bodyClickView;
  private View graduateClickView;
  private View phoneClickView;

  /**
   * Each findRequired call throws IllegalStateException naming the quoted field when the id is
   * absent from source, so a layout missing any of these ids fails here instead of leaving a null
   * field for later code.
   */
  public EditInfoFragment_ViewBinding(final EditInfoFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // For views with a click handler, the plain view is fetched first and then cast, so the same
    // View object serves as the field value and as the listener host remembered for unbind.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'editHead'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    imgHeadClickView = view;
    // DebouncingOnClickListener drops a click that follows an earlier one before the main thread
    // runs the reset it posts, so a fast double tap calls editHead once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editHead();
      }
    });
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    target.tvSignatureCount = Utils.findRequiredViewAsType(source, R.id.tv_signature_count, "field 'tvSignatureCount'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_gender, "field 'itemGender' and method 'eidtGender'");
    target.itemGender = Utils.castView(view, R.id.item_gender, "field 'itemGender'", ItemTextView1.class);
    genderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eidtGender();
      }
    });
    // etPhone is cast to TextView rather than EditText, so the fragment's field must have a type
    // that a TextView can be assigned to.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_birth, "field 'itemBirth' and method 'editBirth'");
    target.itemBirth = Utils.castView(view, R.id.item_birth, "field 'itemBirth'", ItemTextView1.class);
    birthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBirth();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_address, "field 'itemAddress' and method 'editAddress'");
    target.itemAddress = Utils.castView(view, R.id.item_address, "field 'itemAddress'", ItemTextView.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_idtype, "field 'itemIdtype' and method 'eidtIdtype'");
    target.itemIdtype = Utils.castView(view, R.id.item_idtype, "field 'itemIdtype'", ItemTextView.class);
    idtypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eidtIdtype();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_body, "field 'itemBody' and method 'editBody'");
    target.itemBody = Utils.castView(view, R.id.item_body, "field 'itemBody'", ItemTextView.class);
    bodyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBody();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_graduate, "field 'itemGraduate' and method 'editGraduate'");
    target.itemGraduate = Utils.castView(view, R.id.item_graduate, "field 'itemGraduate'", ItemTextView.class);
    graduateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editGraduate();
      }
    });
    target.etEmergency = Utils.findRequiredViewAsType(source, R.id.et_emergency, "field 'etEmergency'", EditText.class);
    target.etEmergencyPhone = Utils.findRequiredViewAsType(source, R.id.et_emergency_phone, "field 'etEmergencyPhone'", EditText.class);
    // The phone row is a LinearLayout, so a tap anywhere in that row calls editphone.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'editphone'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", LinearLayout.class);
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editphone();
      }
    });
    // The last two views have no click handler and are only stored on the target.
    target.nikeNameLl = Utils.findRequiredViewAsType(source, R.id.nike_name_ll, "field 'nikeNameLl'", LinearLayout.class);
    target.my_invite_code_tv = Utils.findRequiredViewAsType(source, R.id.my_invite_code_tv, "field 'my_invite_code_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    EditInfoFragment target = this.target;
    // Guards against a second unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment no longer refers to views of a torn-down layout.
    target.scrollView = null;
    target.imgHead = null;
    target.etSignature = null;
    target.tvSignatureCount = null;
    target.etName = null;
    target.itemGender = null;
    target.etPhone = null;
    target.itemBirth = null;
    target.itemAddress = null;
    target.itemIdtype = null;
    target.itemBody = null;
    target.itemGraduate = null;
    target.etEmergency = null;
    target.etEmergencyPhone = null;
    target.phone = null;
    target.nikeNameLl = null;
    target.my_invite_code_tv = null;

    // The listeners are removed too, because each anonymous listener captures target; if they
    // stayed, the views would keep the fragment reachable.
    imgHeadClickView.setOnClickListener(null);
    imgHeadClickView = null;
    genderClickView.setOnClickListener(null);
    genderClickView = null;
    birthClickView.setOnClickListener(null);
    birthClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    idtypeClickView.setOnClickListener(null);
    idtypeClickView = null;
    bodyClickView.setOnClickListener(null);
    bodyClickView = null;
    graduateClickView.setOnClickListener(null);
    graduateClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
  }
}
