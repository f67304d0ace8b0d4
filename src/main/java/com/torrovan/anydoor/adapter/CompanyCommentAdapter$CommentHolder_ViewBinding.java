/*
 * Connects the ten view fields of CompanyCommentAdapter.CommentHolder to views in a row and
 * releases them again, as the ButterKnife Unbinder for that holder. The fields include the folding
 * text, the rating bar and the tag flow layout. CommentHolder calls this binding before it reads
 * topPic's drawables, so that order must stay. unbind nulls every field and works only once.
 */
package com.torrovan.anydoor.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.widget.FolderTextView;

import net.meltefen.flowlayout.TagFlowLayout;
import net.meltefen.widget.SimpleRatingBar;

public class CompanyCommentAdapter$CommentHolder_ViewBinding implements Unbinder {
  private CompanyCommentAdapter.CommentHolder target;

  public CompanyCommentAdapter$CommentHolder_ViewBinding(CompanyCommentAdapter.CommentHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, when the id is absent or the view is not of the
    // stated type, and that aborts holder creation.
    target.head = Utils.findRequiredViewAsType(source, R.id.im_item_company_comment, "field 'head'", EaseImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_item_company_comment_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_item_company_comment_time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.tv_item_company_comment_status, "field 'status'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.ll_item_company_comment_top, "field 'top'", LinearLayout.class);
    target.topnum = Utils.findRequiredViewAsType(source, R.id.tv_item_company_comment_top, "field 'topnum'", TextView.class);
    target.topPic = Utils.findRequiredViewAsType(source, R.id.tv_item_company_comment_top_pic, "field 'topPic'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_item_company_comment_content, "field 'content'", FolderTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar_item_company_comment, "field 'ratingBar'", SimpleRatingBar.class);
    target.tagFlowEnte = Utils.findRequiredViewAsType(source, R.id.tag_flow_ente, "field 'tagFlowEnte'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    CompanyCommentAdapter.CommentHolder target = this.target;
    // Nulling target first makes a second unbind throw here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.time = null;
    target.status = null;
    target.top = null;
    target.topnum = null;
    target.topPic = null;
    target.content = null;
    target.ratingBar = null;
    target.tagFlowEnte = null;
  }
}
