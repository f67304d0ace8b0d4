/*
 * Shows the share templates in a pager and shares the poster on show. setupViews installs an
 * adapter over the templates list and asks the presenter for data. onGetComment stores the invite
 * code, replaces the list and refreshes the pager. The adapter reads templates and inviteCode
 * directly, so every page built after a refresh shows the new data, and onViewClicked shares the
 * image of the page currently shown.
 */
package com.torrovan.anydoor.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.ShareTotalBean;
import com.torrovan.anydoor.bean.TempBean;
import com.torrovan.anydoor.bean.TemplateBean;
import com.torrovan.anydoor.mvp.present.ShareMoneyPresent;
import com.torrovan.anydoor.mvp.view.ShareMoneyView;
import com.torrovan.anydoor.widget.SharePopView;

import net.meltefen.base.BaseActivity;
import net.meltefen.image.ImageLoader;
import net.meltefen.mvp.present.BasePresent;

import java.util.ArrayList;
import java.util.List;

/**
 * Share to earn: the share templates (posters with my invite code) in a pager; the share button
 * shares the poster on show through the share panel.
 */
public class ShareMoneyActivity extends BaseActivity implements ShareMoneyView {

    Button share;
    ViewPager idViewpager;

    /**
     * This is the pager's backing list. It is only cleared and refilled, never reassigned, so the
     * adapter always reads the same list object.
     */
    private final List<TempBean> templates = new ArrayList<>();
    private String inviteCode;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, ShareMoneyActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_share_money;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return new ShareMoneyPresent(context, this);
    }

    @Override
    protected void setupViews() {
        mTitleBar.setTitle(getString(R.string.wallet_share_money_title));
        // Invite friends (my invite code, MyShareFragment) opens from the title bar.
        mTitleBar.setRightText(R.string.referral_invite_friends);
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineAllActivity.startMe(ShareMoneyActivity.this, MineAllActivity.my_invite);
            }
        });
        // The adapter starts with zero pages, and pages appear once onGetComment fills templates.
        idViewpager.setAdapter(new TemplateAdapter());
        ((ShareMoneyPresent) mPresent).onGetComment();
    }

    @Override
    public void onGetComment(TemplateBean data) {
        // The code is stored before the refresh, so pages rebuilt by notifyDataSetChanged print
        // the new code.
        inviteCode = data.my_invite_code;
        templates.clear();
        // A null list leaves the pager empty rather than keeping the previous templates, because
        // the clear above has already run.
        if (data.list != null) {
            templates.addAll(data.list);
        }
        idViewpager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onGetData(ShareTotalBean data) {
        // ShareMoneyPresent reports only the templates.
    }

    /**
     * With no templates there is no page to share. Without this check, getCurrentItem would give 0
     * and get(0) would throw on the empty list.
     */
    public void onViewClicked() {
        if (templates.isEmpty()) {
            return;
        }
        // The pager's current position indexes templates directly, because the adapter's positions
        // are list positions.
        TempBean template = templates.get(idViewpager.getCurrentItem());
        new SharePopView(this, null, null, null, template.template_image_url).showShareView();
    }

    private class TemplateAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return templates.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and rebuild every page on
            // notifyDataSetChanged, so no page keeps an old template or an old invite code.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated with attachToRoot false because addView below attaches it.
            View page = LayoutInflater.from(ShareMoneyActivity.this).inflate(R.layout.item_share_template, container, false);
            ImageLoader.loadImage(ShareMoneyActivity.this, templates.get(position).template_image_url,
                    (ImageView) page.findViewById(R.id.iv_share_template));
            ((TextView) page.findViewById(R.id.tv_share_template_code))
                    .setText(getString(R.string.wallet_invite_code, inviteCode == null ? "" : inviteCode));
            // The page view is both added to the container and returned as the page key, which is
            // what the identity check in isViewFromObject expects.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object passed in is the view returned by instantiateItem, so removing it undoes
            // the addView there.
            container.removeView((View) object);
        }
    }
}
