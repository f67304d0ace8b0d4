/*
 * Shows the user's invite page and shares an invite to five social platforms through the UMeng
 * share SDK. initView asks the presenter to load, and the result comes back through onGetData,
 * which stores it in mShareBean and fills the count and code rows. The share buttons route through
 * onViewClicked to shareWithWX or share, and both return early while mShareBean is still null.
 * shareListener reports the outcome of a share as a toast, and onDestroy releases the share API
 * obtained for the activity.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.bean.ShareDetailBean;
import com.torrovan.anydoor.bean.ShareTotalBean;
import com.torrovan.anydoor.mvp.present.MySharePresenter;
import com.torrovan.anydoor.mvp.view.MyShareView;
import com.torrovan.anydoor.util.Demo;
import com.torrovan.anydoor.widget.DialogInvite;

import net.meltefen.base.BaseFragment;
import net.meltefen.callback.ActionCallback;
import net.meltefen.mvp.present.BasePresent;
import share.ShareContentBuilder;

import static com.umeng.socialize.bean.SHARE_MEDIA.QQ;
import static com.umeng.socialize.bean.SHARE_MEDIA.QZONE;
import static com.umeng.socialize.bean.SHARE_MEDIA.SINA;
import static com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN;
import static com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE;

public class MyShareFragment extends BaseFragment implements MyShareView {

    @BindView(R.id.tv_my_invite_code)
    TextView code;
    @BindView(R.id.tv_my_invite_input)
    TextView input;

    @BindView(R.id.tv_my_invite_had)
    TextView had;
    @BindView(R.id.tv_my_invite_nice)
    TextView nice;
    @BindView(R.id.tv_my_invite_ago)
    TextView ago;
    /**
     * Null until onGetData runs; both share paths check it first, and getShareCustom reads it
     * without a check.
     */
    private ShareTotalBean mShareBean;

    private ShareContent shareContent;
    /**
     * Replaced by a new builder on every getShareCustom call.
     */
    private ShareContentBuilder shareCustom;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTitleBar.setTitle("邀请好友");

        // The dialog's callback hides the input row whatever integer it reports.
        input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogInvite.showMe(mContext, new ActionCallback<Integer>() {
                    @Override
                    public void handleAction(Integer integer) {
                        input.setVisibility(View.GONE);
                    }
                });
            }
        });
        // The loaded data arrives in onGetData.
        mPresent.loadData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    protected BasePresent createPresent(Context mContext) {
        return new MySharePresenter(mContext, this);
    }

    @OnClick({R.id.ll_my_invite_wx, R.id.ll_my_invite_circle, R.id.ll_my_invite_qq,
            R.id.ll_my_invite_wb, R.id.ll_my_invite_zone})
    public void onViewClicked(View view) {
        // WeChat friends get an image-only share, while the four other platforms share a built
        // title, text, link and image. A click from any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_my_invite_wx:
                shareWithWX();
                break;
            case R.id.ll_my_invite_circle:
                share(WEIXIN_CIRCLE);
                break;
            case R.id.ll_my_invite_qq:
                share(QQ);
                break;
            case R.id.ll_my_invite_wb:
                share(SINA);
                break;
            case R.id.ll_my_invite_zone:
                share(QZONE);
                break;
        }
    }


    public void shareWithWX() {
        if (mShareBean == null)
            return;
        // Shares only the image at wx_share.share_img_url, with no title or link, so WeChat
        // friends receive a picture.
        new ShareAction(getHoldingActivity()).setPlatform(WEIXIN).setCallback(shareListener)
                .withMedia(new UMImage(mContext, mShareBean.share_list.wx_share.share_img_url))
                .share();
    }

    public void share(SHARE_MEDIA platform) {
        if (mShareBean == null)
            return;
        // The content comes from the share_list entry for this platform, picked in getShareCustom.
        new ShareAction(getHoldingActivity()).setPlatform(platform)
                .setCallback(shareListener)
                .setShareContent(getShareCustom(platform))
                .share();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the share API instance obtained for the holding activity once the fragment is
        // destroyed.
        UMShareAPI.get(getHoldingActivity()).release();
    }

    /**
     * Start and cancel are ignored; only a finished share or an error shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getContext(), "分享失败！", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    public void onGetData(ShareTotalBean bean) {
        // Each call replaces the stored bean, so later shares use the newest data.
        mShareBean = bean;
        had.setText(mShareBean.invited_count);
        code.setText(mShareBean.my_invite_code);

        // These two rows get their listeners only here, so before data arrives this class gives
        // them no click action.
        nice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetailActivity.startMe(mContext, Demo.Income, "");
            }
        });
        ago.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetailActivity.startMe(mContext, Demo.Incomeago, new Bundle());
            }
        });

    }

    /**
     * Picks the share_list entry for the platform and builds the content from its title, intro,
     * link and img_url. Any platform not matched, SINA included, falls to sina_share; for example
     * QZONE reads qq_zone_share. Callers must make sure mShareBean is set, as share does.
     */
    private ShareContent getShareCustom(SHARE_MEDIA platform) {
        ShareDetailBean detailBean;
        if (platform == QQ)
            detailBean = mShareBean.share_list.qq;
        else if (platform == QZONE)
            detailBean = mShareBean.share_list.qq_zone_share;
        else if (platform == WEIXIN)
            detailBean = mShareBean.share_list.wx_share;
        else if (platform == WEIXIN_CIRCLE)
            detailBean = mShareBean.share_list.wx_zone_share;
        else
            detailBean = mShareBean.share_list.sina_share;

        shareCustom = new ShareContentBuilder(getHoldingActivity());
        return shareCustom.build(detailBean.title, detailBean.intro, detailBean.link, detailBean.img_url);

    }


}
