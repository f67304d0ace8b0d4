/*
 * Builds the share menu's content: five platform rows and a surrounding frame, all sent to one
 * click handler. Tapping a platform row first shows a cancelable tip dialog and keeps it in
 * mDialog, then calls the inherited share with the matching SHARE_MEDIA target. Tapping the frame
 * closes the popup. The popup's dismiss listener closes whatever dialog mDialog holds, so the tip
 * does not stay on screen after the menu is gone.
 */
package com.torrovan.anydoor.widget;

import share.BaseSharePopView;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrovan.anydoor.R;

import net.meltefen.util.TipDialog;

/**
 * 分享菜单
 */

public class SharePopView extends BaseSharePopView implements View.OnClickListener {

    /**
     * Holds the most recent tip dialog. It stays null until a platform row is tapped, and each tap
     * replaces the earlier reference, so the dismiss listener closes only the last one shown.
     */
    Dialog mDialog;

    public SharePopView(Context context, String title, String content, String targetUrl, String imageUrl) {
        super(context, title, content, targetUrl, imageUrl);
    }

    @Override
    public View initViewAndListener() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_share_pop, null);
        LinearLayout ll_my_invite_wx = (LinearLayout) inflate.findViewById(R.id.ll_my_invite_wx);
        LinearLayout ll_my_invite_circle = (LinearLayout) inflate.findViewById(R.id.ll_my_invite_circle);
        LinearLayout ll_my_invite_qq = (LinearLayout) inflate.findViewById(R.id.ll_my_invite_qq);
        LinearLayout ll_my_invite_zone = (LinearLayout) inflate.findViewById(R.id.ll_my_invite_zone);
        LinearLayout ll_my_invite_wb = (LinearLayout) inflate.findViewById(R.id.ll_my_invite_wb);
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.ll_share_pop);

        // Fills the mProgressbar field inherited from BaseSharePopView with this layout's
        // progress_bar view.
        mProgressbar = (ProgressBar) inflate.findViewById(R.id.progress_bar);

        ll_my_invite_wx.setOnClickListener(this);
        ll_my_invite_circle.setOnClickListener(this);
        ll_my_invite_qq.setOnClickListener(this);
        ll_my_invite_zone.setOnClickListener(this);
        ll_my_invite_wb.setOnClickListener(this);
        // The frame with id ll_share_pop gets the same listener, and onClick treats a tap on it as
        // a request to close the menu.
        frameLayout.setOnClickListener(this);
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // No dialog exists if the menu is closed before any platform row was tapped, hence
                // the null check.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        return inflate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_my_invite_wx:
                // Every platform case follows the same order: show the tip, store it so dismissal
                // can close it, then start sharing. For example, the WeChat row maps to
                // SHARE_MEDIA.WEIXIN.
                mDialog = TipDialog.showCancelableTip(context, null);
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_my_invite_circle:
                mDialog = TipDialog.showCancelableTip(context, null);
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_my_invite_qq:
                mDialog = TipDialog.showCancelableTip(context, null);
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_my_invite_zone:
                mDialog = TipDialog.showCancelableTip(context, null);
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.ll_my_invite_wb:
                mDialog = TipDialog.showCancelableTip(context, null);
                share(SHARE_MEDIA.SINA);
                break;
            // As the last case it needs no break.
            case R.id.ll_share_pop:
                this.dismiss();
        }
    }
}
