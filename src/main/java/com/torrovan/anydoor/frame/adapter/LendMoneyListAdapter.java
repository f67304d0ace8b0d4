/*
 * Lists loan applications page by page. setData either replaces the rows with a first page or
 * appends a later page, then redraws everything. onBindViewHolder fills each row with its time,
 * requested and approved amounts and account, and turns the status code into a label.
 */
package com.torrovan.anydoor.frame.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.LendMoneyBean;
import com.torrovan.anydoor.frame.entity.PageData;

import java.util.ArrayList;
import java.util.List;

public class LendMoneyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Status codes that onBindViewHolder's switch matches against LendMoneyBean.getStatus.
     */
    private static final String WAIT = "0";
    private static final String OK = "1";
    private static final String NO = "-1";
    /**
     * Starts empty so getItemCount returns 0 before the first setData.
     */
    private List<LendMoneyBean> list = new ArrayList<>();
    private Activity activity;

    public LendMoneyListAdapter(Activity activity){
        this.activity = activity;
    }

    public void setData(PageData<LendMoneyBean> data){
        // Page 1 stores the page's own list object, so later pages are appended into that same
        // list. Any other page number, including 0, appends.
        if(data.getPage()==1){
            this.list = data.getList();
        }else {
            this.list.addAll(data.getList());
        }
        // Refreshes the whole list, since both replacing and appending change ranges the adapter
        // does not track.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_lend_money, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LendMoneyListAdapter.ItemViewHolder viewHolder = (ItemViewHolder) holder;
        LendMoneyBean bean = list.get(position);
        viewHolder.timeTv.setText(bean.getCreate_time());
        viewHolder.applyMoneyTv.setText(bean.getMoney());
        viewHolder.approvalMoneyTv.setText(bean.getPaymoney());
        viewHolder.accountTv.setText(bean.getAccount());
        // Any code other than the three constants leaves the status text empty; for example, "2"
        // shows "".
        String status = "";
        switch (bean.getStatus()){
            case NO:
                status = "不通过";
                break;
            case OK:
                status = "已通过";
                break;
            case WAIT:
                status = "审核中";
                break;
            default:
                status = "";
                break;
        }
        viewHolder.statusTv.setText(status);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView timeTv;
        private TextView applyMoneyTv;
        private TextView approvalMoneyTv;
        private TextView accountTv;
        private TextView statusTv;

        private ItemViewHolder(View itemView) {
            super(itemView);
            timeTv = (TextView)itemView.findViewById(R.id.time_tv);
            applyMoneyTv = (TextView) itemView.findViewById(R.id.apply_money_tv);
            approvalMoneyTv = (TextView) itemView.findViewById(R.id.approval_money_tv);
            accountTv = (TextView) itemView.findViewById(R.id.account_tv);
            statusTv = (TextView) itemView.findViewById(R.id.state_tv);
        }
    }
}
