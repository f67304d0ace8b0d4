/*
 * Shows the withdrawals screen, with a title, an underlined add_zhifu link and a dian view, and
 * has no presenter. Clicks on both views reach onViewClicked through the binding class, but only
 * add_zhifu does anything: it opens AlipayListActivity. The nested ViewHolder binds the same two
 * ids from whatever view it is given.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.AlipayListActivity;

import net.meltefen.base.BaseFragment;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.mvp.present.BasePresent;

public class WithdrawalsFragment extends BaseFragment {

    @BindView(R.id.dian)
    TextView dian;
    @BindView(R.id.add_zhifu)
    TextView addZhifu;

    protected ViewManager mManager;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTitleBar.setTitle("");
        // setFlags replaces the whole flag set, so underline is the only paint flag left after
        // this line.
        addZhifu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        addZhifu.setText(Html.fromHtml(""));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawals;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.dian, R.id.add_zhifu})
    public void onViewClicked(View view) {
        // Only add_zhifu has a case. A click on dian falls through to default and does nothing.
        switch (view.getId()) {
            case R.id.add_zhifu:
                startActivity(new Intent(getActivity(), AlipayListActivity.class));
            default:
                break;
        }
    }


    /**
     * Binds dian and addZhifu from any view that holds those ids, separately from the fragment's
     * own fields.
     */
    static class ViewHolder {
        @BindView(R.id.dian)
        TextView dian;
        @BindView(R.id.add_zhifu)
        TextView addZhifu;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
