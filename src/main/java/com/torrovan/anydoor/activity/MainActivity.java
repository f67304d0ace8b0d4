/*
 * Builds the four-tab home screen and keeps the unread chat count on it. setupViews creates the
 * tab fragments, wires the pager to the tab strip, shows the count and then handles any page link
 * in the launch intent; onNewIntent handles a link in a later intent the same way. onResume
 * refreshes the count, so messages read elsewhere are reflected on return. onActivityResult marks
 * the current user as verified when a real-name result of "2" comes back.
 */
package com.torrovan.anydoor.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.MainPagerAdapter;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.fragment.MainCompanyFragment;
import com.torrovan.anydoor.fragment.MainJobFragment;
import com.torrovan.anydoor.fragment.MainMsgFragment;
import com.torrovan.anydoor.fragment.mine.MainMineFragment;
import com.torrovan.anydoor.frame.activity.RealNameAuthenticationActivity;
import com.torrovan.anydoor.frame.dialog.RealNameDialog;

import net.meltefen.TabView.AdvancedPagerSlidingTabStrip;
import net.meltefen.base.BaseActivity;
import net.meltefen.base.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: four tabs (work, companies, messages, mine) and the unread-message count on the
 * messages tab. A notification may open it with a page to show (extras title and url).
 */
public class MainActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView unreadLabel;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void setupViews() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainJobFragment());
        fragments.add(new MainCompanyFragment());
        fragments.add(new MainMsgFragment());
        fragments.add(new MainMineFragment());
        viewPager = (ViewPager) findViewById(R.id.vp_main);
        // The limit equals the page count, so all four fragments stay alive off screen instead of
        // being torn down and rebuilt when tabs change.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MainPagerAdapter(this, fragments));
        AdvancedPagerSlidingTabStrip tabs = (AdvancedPagerSlidingTabStrip) findViewById(R.id.tabs_main);
        tabs.setViewPager(viewPager);
        unreadLabel = (TextView) findViewById(R.id.unread_msg_number);
        // unreadLabel is looked up just above, because this call writes to it.
        updateUnreadLabel();
        // Opening a url from the launch intent covers a fresh start; onNewIntent covers an intent
        // delivered to a running instance.
        openPage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openPage(intent);
    }

    private void openPage(Intent intent) {
        String url = intent.getStringExtra("url");
        // A missing or empty url opens nothing. The title extra may be null and is passed on as it
        // is.
        if (!TextUtils.isEmpty(url)) {
            WebActivity.start(this, intent.getStringExtra("title"), url);
        }
    }

    /**
     * The real-name screens opened from a tab's RealNameDialog hand back is_auth; "2" (verified) opens
     * the tabs' is_auth gates at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and the returned is_auth value decide here; resultCode is not
        // consulted.
        if (requestCode == RealNameDialog.REQUEST_REAL_NAME && data != null
                && "2".equals(data.getStringExtra(RealNameAuthenticationActivity.DATA))) {
            // The current user is changed in place and then saved back through setUser, so later
            // reads of the current user see is_auth "2".
            User user = MyApplication.getInstance().getCurrentUser();
            user.is_auth = "2";
            MyApplication.getInstance().setUser(user);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume as well as in setupViews, so the label follows messages read
        // on other screens.
        updateUnreadLabel();
    }

    /**
     * Shows the number of unread messages on the messages tab; hidden when there are none.
     */
    public void updateUnreadLabel() {
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        if (count > 0) {
            // Counts above 99 are capped: 150 shows "99+", while 99 shows "99". A count of 0 hides
            // the label.
            unreadLabel.setText(count > 99 ? "99+" : String.valueOf(count));
            unreadLabel.setVisibility(View.VISIBLE);
        } else {
            unreadLabel.setVisibility(View.GONE);
        }
    }
}
