/*
 * Relay screen for the withdrawal-account list. startMe puts money, id, type and typetype into an
 * Intent. handleIntent reads them back. onCreate packs them into a ReturnListBean, serializes it
 * under "bean", opens DetailActivity with Demo.AlipayAccounts, and finishes itself. The "bean" key
 * is the same one AddAlipayActivity reads, so the values travel from screen to screen. The
 * activity creates no presenter, and its click handler does nothing for either bound view.
 */
package com.torrovan.anydoor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.ReturnListBean;
import com.torrovan.anydoor.fragment.mine.AlipayAccountsFragment;
import com.torrovan.anydoor.util.Demo;
import com.torrovan.anydoor.widget.ItemTextView;

import net.meltefen.base.BaseActivity;
import net.meltefen.mvp.present.BasePresent;

public class AlipayListActivity extends BaseActivity {
    @BindView(R.id.tixian_list)
    FrameLayout tixianList;
    @BindView(R.id.add_tixianzhanghu)
    ItemTextView addTixianzhanghu;
    private ReturnListBean returnListBean =new ReturnListBean();
    /**
     *提现时传的值
     */
    private String mMoney;
    private String id;
    private String type;
    private String typetype;
    /**
     * Any of the four values may be null. They are passed through as they are.
     */
    public static void startMe(Context context,String money,String id,String type,String typetype) {
        Intent intent = new Intent(context, AlipayListActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("typetype", typetype);
        context.startActivity(intent);
    }
    @Override
    protected void handleIntent(Intent intent) {
        mMoney = intent.getStringExtra("money");
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        typetype = intent.getStringExtra("typetype");
    }
    private AlipayAccountsFragment mFragmentRecru;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_alipayalist;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.tixian_list;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected BasePresent createPresent(Context mContext) {
        // Null means this screen runs without a presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setTitle("提现账户管理");
        // Relies on handleIntent having filled these fields before this point. Otherwise the bean
        // carries nulls.
        returnListBean.money = mMoney;
        returnListBean.id = id;
        returnListBean.type = type;
        returnListBean.typetype = typetype;
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", returnListBean);
       // Calling finish right after the launch removes this screen from the back stack, so going
       // back from DetailActivity skips it.
       DetailActivity.startMe(AlipayListActivity.this, Demo.AlipayAccounts,bundle);
       finish();
    }
    @OnClick({R.id.tixian_list, R.id.add_tixianzhanghu})
    public void onViewClicked(View view) {
        // Both cases are empty, so taps on either view have no effect.
        switch (view.getId()) {
            case R.id.tixian_list:
                break;
            case R.id.add_tixianzhanghu:
                break;
        }
    }
}
