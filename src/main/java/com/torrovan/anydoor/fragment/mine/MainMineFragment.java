/*
 * Shows the signed-in user's name, signature and avatar above a menu of entries, and opens the
 * matching screen when an entry is tapped. On each resume the header is filled from the user
 * cached in MyApplication, and then a my_info request is sent through the ApiRequest built in
 * initView. Its success callback stores the returned user, rewrites the name, and shows or hides
 * the project and tax-agent entries. One click handler reads the cached user at tap time, so the
 * real-name gates see whatever user was last stored. onResume needs initView to have run first,
 * because only initView assigns the request.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.activity.MineAllActivity;
import com.torrovan.anydoor.activity.ShareMoneyActivity;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.frame.activity.ElectronicContractActivity;
import com.torrovan.anydoor.frame.activity.MyCompanyActivity;
import com.torrovan.anydoor.frame.activity.MyTaxActivity;
import com.torrovan.anydoor.frame.dialog.RealNameDialog;
import com.torrovan.anydoor.util.Demo;
import com.torrovan.anydoor.widget.ItemTextView;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.base.LazyFragment;
import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.image.ImageLoader;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.DeviceUtil;

public class MainMineFragment extends LazyFragment {

    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.im_mine_head)
    EaseImageView mImMineHead;
    @BindView(R.id.tv_mine_name)
    TextView mTvMineName;
    @BindView(R.id.tv_mine_signature)
    TextView mTvMineSignature;
    /**
     * Visible only when the last my_info reply has is_code equal to "1".
     */
    @BindView(R.id.item_mine_project)
    ItemTextView itemMineProject;
    @BindView(R.id.king)
    TextView king;
    @BindView(R.id.huiyuan)
    TextView huiyuan;
    /**
     * Visible only when the last my_info reply has is_proxy equal to "1".
     */
    @BindView(R.id.my_tax_agent_rl)
    RelativeLayout myTaxAgentRl;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Push the settings icon below the status bar
        int statusBarHeight = DeviceUtil.getStatusBarHeight(mContext);
        // The cast requires the icon's parent in fragment_main_mine to be a LinearLayout; any
        // other parent throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgSetting.getLayoutParams();
        // For example, a 72 px status bar plus 36 px for 12 dp gives a top margin of 108 px.
        layoutParams.topMargin = statusBarHeight + DeviceUtil.dp2px(mContext, 12.0F);
        imgSetting.setLayoutParams(layoutParams);
        // Built once per view; both callbacks run for every my_info request sent from onResume.
        apiRequest = new ApiRequest<User>(mContext) {
            @Override
            public void errCallBack(int code, String msg) {
                ToastUtil.show(mContext, msg);
            }

            @Override
            public void onSuccess(User user) {
                // Stores the server user, then reads the current user back and copies both names
                // onto it before storing it again, so the cached user ends with the server's
                // real_name and nick_name even where they are empty.
                MyApplication.getInstance().setUser(user);
                User userTem = MyApplication.getInstance().getCurrentUser();
                userTem.real_name = user.real_name;
                userTem.nick_name = user.nick_name;
                MyApplication.getInstance().setUser(userTem);
                // Any value other than "1", including null, hides the entry, since
                // "1".equals(null) is false.
                if ("1".equals(user.getIs_code())) {
                    itemMineProject.setVisibility(View.VISIBLE);
                } else {
                    itemMineProject.setVisibility(View.GONE);
                }
                if ("1".equals(user.getIs_proxy())) {
                    myTaxAgentRl.setVisibility(View.VISIBLE);
                } else {
                    myTaxAgentRl.setVisibility(View.GONE);
                }

                // Same fallback as lazyLoad: real_name, else nick_name, else "". For example,
                // real_name "" and nick_name "Ann" give "Ann". Only the name is refreshed here;
                // the signature and avatar wait for the next lazyLoad.
                String name = user.real_name;
                if (TextUtils.isEmpty(name)) {
                    name = "";
                    if (!TextUtils.isEmpty(user.nick_name)) {
                        name = user.nick_name;
                    }
                }
                mTvMineName.setText(name);
            }
        };
    }

    /**
     * Assigned in initView and used by onResume; it is null until initView runs.
     */
    private ApiRequest<User> apiRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_mine;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        // No presenter is used; the only network call goes through apiRequest.
        return null;
    }

    @Override
    protected void lazyLoad() {

        // Reads the cached user, which may be older than the server copy until the onResume
        // request succeeds.
        User user = MyApplication.getInstance().getCurrentUser();
        String name = "";
        if (!TextUtils.isEmpty(user.real_name)) {
            name = user.real_name;
        } else if (!TextUtils.isEmpty(user.nick_name)) {
            name = user.nick_name;
        }

        mTvMineName.setText(name);
        // An empty or null signature is shown as an empty line.
        mTvMineSignature.setText(TextUtils.isEmpty(user.signature) ? "" : user.signature);
        // Falls back to the tx47 mipmap as the default image when head_img does not load.
        ImageLoader.loadImageWithDefault(mContext, user.head_img, mImMineHead, R.mipmap.tx47);
        System.out.println("------------user.head_img-------- " + user.head_img);
        setIsforceLoad(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is redrawn from the cached user on every resume, so names stored by other
        // screens show up on return, and the user is read again from the server, so a real-name
        // verification done meanwhile reaches the header and the is_auth gates.
        lazyLoad();
        String url = "https://api.app-service.example/user/my_info";
        Map<String, String> param = new HashMap<>();
        param.put("ak", MyApplication.getInstance().getAk());
        // Parameters are the app's ak plus get_all set to "0".
        param.put("get_all", "0");
        apiRequest.excute(url, param, this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @OnClick({R.id.im_mine_head, R.id.tv_mine_response, R.id.item_mine_company,
            R.id.item_mine_recommend, R.id.item_mine_code, R.id.item_mine_send, R.id.king,
            R.id.my_tax_agent_rl, R.id.item_mine_resume, R.id.item_mine_invite,
            R.id.item_mine_share, R.id.item_mine_gold, R.id.item_mine_project, R.id.img_setting,
            R.id.item_electronic_contract})
    public void onViewClicked(View view) {
        // A fresh Intent is made per tap; branches that use a static startMe leave it unused.
        Intent intent = new Intent();
        // Read at tap time, so an is_auth stored by the last successful my_info reply applies
        // immediately.
        User user = MyApplication.getInstance().getCurrentUser();
        switch (view.getId()) {
            case R.id.item_mine_project:
                // MyTaxActivity is opened with "page type" 0 here, 3 for item_mine_send and 1 for
                // the tax-agent row.
                intent.putExtra("page type", 0);
                intent.setClass(mContext, MyTaxActivity.class);
                startActivity(intent);
                break;
            case R.id.im_mine_head:
                // The string passed to MineAllActivity selects its page: "0" head, "6" response,
                // "2" code, "3" gold, "4" settings.
                MineAllActivity.startMe(getHoldingActivity(), "0");
                break;
            case R.id.item_electronic_contract:
                intent.setClass(mContext, ElectronicContractActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_mine_response:
                MineAllActivity.startMe(getHoldingActivity(), "6");
                break;
            case R.id.item_mine_company:
                intent.setClass(mContext, MyCompanyActivity.class);
                intent.putExtra(MyCompanyActivity.TYPE, 0);
                startActivity(intent);
                break;
            case R.id.item_mine_recommend:
                intent.putExtra(MyCompanyActivity.TYPE, 1);
                intent.setClass(mContext, MyCompanyActivity.class);
                startActivity(intent);
                break;
            case R.id.item_mine_code:
                MineAllActivity.startMe(getHoldingActivity(), "2");
                break;
            // Both this entry and king open ShareMoneyActivity, this one from the holding activity
            // and king from mContext.
            case R.id.item_mine_share:
                ShareMoneyActivity.startMe(getHoldingActivity());
                break;
            case R.id.item_mine_invite:
                DetailActivity.startMe(mContext, Demo.FavoriteEnte, "");
                break;
            case R.id.item_mine_resume:
                DetailActivity.startMe(mContext, Demo.Income, "");
                break;
            case R.id.king:
                ShareMoneyActivity.startMe(mContext);
                break;
            case R.id.item_mine_gold:
                // Only is_auth equal to "2" passes; any other value, including null, shows the
                // real-name dialog and returns without navigating.
                if (!"2".equals(user.is_auth)) {
                    new RealNameDialog(getAttachedActivity()).show();
                    return;
                }
                MineAllActivity.startMe(getHoldingActivity(), "3");
                break;
            case R.id.item_mine_send:
                // Same real-name gate as the gold entry; page type 3 is only reached when is_auth
                // is "2".
                if (!"2".equals(user.is_auth)) {
                    new RealNameDialog(getAttachedActivity()).show();
                    return;
                }
                intent.putExtra("page type", 3);
                intent.setClass(mContext, MyTaxActivity.class);
                startActivity(intent);
                break;
            case R.id.my_tax_agent_rl:
                intent.putExtra("page type", 1);
                intent.setClass(mContext, MyTaxActivity.class);
                startActivity(intent);
                break;
            case R.id.img_setting:
                MineAllActivity.startMe(getHoldingActivity(), "4");
                break;
            default:
                break;
        }
    }
}
