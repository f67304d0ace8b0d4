/*
 * Paged list of fee details for one settlement. newInstance takes a Bundle whose "bean" entry is a
 * MyTaxData, and handleArguments reads it. createListPresent passes that bean's enterprise id and
 * settle date, along with type, to ServiceDetailListPresent. The title depends on whether the bean
 * is a wages detail. laborFeeBean must be non-null before createListPresent runs.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.ServiceDetailListAdapter;
import com.torrovan.anydoor.bean.LaborFeeBean;
import com.torrovan.anydoor.frame.entity.MyTaxData;
import com.torrovan.anydoor.mvp.present.ServiceDetailListPresent;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.base.PtrRecyclerFragment;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;

public class MyServiceDetailFragment extends PtrRecyclerFragment<LaborFeeBean, BaseListView<LaborFeeBean>>
{

    public static final int Type_Wallet = 1010;
    public static final int Type_Vb = 1011;
    private int type;
    /**
     * This holds the settlement this list shows, taken from the "bean" argument.
     */
    private MyTaxData laborFeeBean;

    /**
     * 初始化,创建
     */
    public static MyServiceDetailFragment newInstance(Bundle bundle)
    {
        MyServiceDetailFragment fragment = new MyServiceDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle args)
    {
        super.handleArguments(args);
        // Bundle.getSerializable returns null when "bean" is absent, and the cast throws
        // ClassCastException when the stored value is another type.
        laborFeeBean = (MyTaxData) args.getSerializable("bean");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState)
    {
        super.initView(view, savedInstanceState);
        // 设置标题
        if (laborFeeBean!=null && laborFeeBean.isWagesDetail()) {
            mTitleBar.setTitle("工资条详情");
        } else {
            mTitleBar.setTitle("我的所得详情");
        }
        mPresent.loadData();
        ptrAutoLoadRecyclerView.getRecyclerView().setDivider(R.color.c_bg3, R.dimen.line_11dp);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_ptr_recyclerview;
    }

    @Override
    protected ListPresent<LaborFeeBean, BaseListView<LaborFeeBean>> createListPresent(Context context)
    {
        ServiceDetailListPresent present = new ServiceDetailListPresent(context, this);
        // This line reads laborFeeBean, so a missing "bean" argument throws a NullPointerException
        // here.
        present.setType(type, laborFeeBean.getEnte_id(), laborFeeBean.getSettle_date());
        return present;
    }

    @Override
    protected BaseRecyclerAdapter<LaborFeeBean, ? extends RecyclerView.ViewHolder> createAdapter(Context context)
    {
        return new ServiceDetailListAdapter(context, getRecyclerView(), null);
    }

}
