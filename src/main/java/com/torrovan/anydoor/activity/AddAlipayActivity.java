/*
 * Screen for adding an Alipay withdrawal account. On creation it keeps the ReturnListBean passed
 * under the "bean" extra. When the confirm button is tapped, the trimmed name and account fields
 * are checked and copied into a shared AlipayBean, which is handed to AddAccountPresent. When the
 * presenter reports back through onGetComment, the money, id, type and typetype saved from that
 * bean are used to reopen the account list, and this screen closes.
 */
package com.torrovan.anydoor.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.AlipayBean;
import com.torrovan.anydoor.bean.ReturnListBean;
import com.torrovan.anydoor.mvp.present.AddAccountPresent;
import com.torrovan.anydoor.mvp.view.AddAccountView;

import java.util.List;

import net.meltefen.base.BaseActivity;
import net.meltefen.mvp.present.BasePresent;

public class AddAlipayActivity extends BaseActivity implements AddAccountView {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.zhifub)
    EditText zhifub;
    @BindView(R.id.queding)
    Button queding;
    /**
     * Read in onCreate and used only in onGetComment, so it must arrive under the "bean" extra
     * before the presenter calls back.
     */
    private ReturnListBean returnListBean;
    /**
     * One instance serves every confirm tap, so each tap overwrites account and realname rather
     * than creating a new bean.
     */
    AlipayBean alipayBean = new AlipayBean();
    @Override
    protected int getContentViewId() {
        return R.layout.activity_addalipay;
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
        // The presenter receives this activity as its AddAccountView, which is how onGetComment
        // gets called.
        return new AddAccountPresent(mContext, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setTitle("添加支付宝账户");
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // The cast assumes the extra under "bean" is a ReturnListBean.
        returnListBean = (ReturnListBean) bundle.getSerializable("bean");
    }

    @Override
    public void onGetComment(List<AlipayBean> productDetailsBean) {
        // Forwards the four values first received by this screen, so the reopened list carries the
        // same withdrawal context.
        AlipayListActivity.startMe(AddAlipayActivity.this,returnListBean.money,returnListBean.id,returnListBean.type,returnListBean.typetype);
        finish();
    }

    @OnClick({R.id.name, R.id.zhifub, R.id.queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name:
                break;
            case R.id.zhifub:
                break;
            case R.id.queding:
                String res = name.getText().toString().trim();
                String    res1 =  zhifub.getText().toString().trim();
                // Both inputs must be non-empty after trimming. A name of "  " trims to "" and
                // shows the toast instead of calling the presenter.
                if (!TextUtils.isEmpty(res) && !TextUtils.isEmpty(res1)){
                    alipayBean.account = res1;
                    alipayBean.realname = res;
                    // The list opens again once the account is added (onGetComment).
                    ((AddAccountPresent)mPresent).getReturnfee(alipayBean);
                } else {
                    Toast.makeText(this, "请输入姓名和支付宝账户", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
