/*
 * Lists RecruitBean rows showing job name, salary, company, signup time and work address, through
 * hooks overridden from BaseRecyclerAdapter. Tapping a row opens the recruit detail screen with
 * apply disabled. Each row whose status is "0" shows a cancel button. That button posts the row's
 * id with the app's ak to a sign-out endpoint behind a progress dialog, and hides itself on
 * success.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.RecruitBean;
import com.torrovan.anydoor.frame.dialog.ProgressDialog;
import com.torrovan.anydoor.util.Demo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.http.ApiRequest;
import net.meltefen.http.Payment;

public class MySendAdapter extends BaseRecyclerAdapter<RecruitBean, MySendAdapter.MySendHolder> {
    public MySendAdapter(Context context, RecyclerView recycler, List<RecruitBean> list) {
        super(context, recycler, list);
    }

    @Override
    protected void onItemClick(View v, MySendHolder holder, RecruitBean data, int position) {
        // The detail screen receives recr_id and the flag disApply=true through this Bundle.
        Bundle bundle = new Bundle();
        bundle.putString("recr_id", data.recr_id);
        bundle.putBoolean("disApply", true);
        DetailActivity.startMe(mContext, Demo.RecruitDetail, bundle);
    }

    @Override
    protected MySendHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_send, parent, false);
        return new MySendHolder(view);
    }

    @Override
    public void onBindViewHolder(MySendHolder holder, int position) {
        // item is final so the click listener below can read item.id after this method returns.
        final RecruitBean item = getItem(position);
        holder.job.setText(TextUtils.isEmpty(item.recr_name) ? "" : item.recr_name);
        holder.salary.setText(TextUtils.isEmpty(item.salary_scale) ? "" : item.salary_scale);
        holder.company.setText(TextUtils.isEmpty(item.ente_name) ? "" : item.ente_name);
        holder.time.setText(TextUtils.isEmpty(item.signup_time_format) ? "" : item.signup_time_format);
        // The address is joined from province, city and district with no separator, skipping empty
        // parts. If all three are empty, the result is "".
        String workAddr = "";
        if (!TextUtils.isEmpty(item.work_addr_province)) {
            workAddr += item.work_addr_province;
        }
        if (!TextUtils.isEmpty(item.work_addr_city)) {
            workAddr += item.work_addr_city;
        }
        if (!TextUtils.isEmpty(item.work_addr_district)) {
            workAddr += item.work_addr_district;
        }
        holder.address.setText(workAddr);

        // The button shows only for the exact string "0". A null status is hidden, because
        // "0".equals(null) is false.
        if ("0".equals(item.status)) {
            holder.cancel_bt.setVisibility(View.VISIBLE);
        } else {
            holder.cancel_bt.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, replacing the previous item's one. A recycled
        // holder therefore cancels the item it currently shows.
        holder.cancel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the request and dismissed in both the error and
                // success callbacks.
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.show();
                ApiRequest<String> request = new ApiRequest<String>(mContext) {

                    @Override
                    public void errCallBack(int resultCode, String errMsg) {
                        System.out.println("----info--" + resultCode);
                        System.out.println("----errMsg--" + errMsg);
                        Toast.makeText(mContext, "取消失败", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String info) {
                        System.out.println("----info--" + info);
                        // Success hides the button but leaves item.status unchanged. If the row is
                        // rebound later while status is still "0", the button appears again.
                        holder.cancel_bt.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                };

                // The request sends the row's id field (not recr_id) together with the ak from
                // MyApplication.
                Map<String, String> params = new HashMap<>();
                params.put("ak", MyApplication.getInstance().getAk());
                params.put("id", item.id);
                request.excute("https://api.recruit.example/Recr/sign_out", params, new MyHttpImpl());
            }
        });
    }

    class MySendHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_my_send_job)
        TextView job;
        @BindView(R.id.tv_my_send_salary)
        TextView salary;
        @BindView(R.id.tv_my_send_company)
        TextView company;
        @BindView(R.id.tv_my_send_time)
        TextView time;
        @BindView(R.id.tv_my_send_address)
        TextView address;
        @BindView(R.id.cancel_bt)
        TextView cancel_bt;

        public MySendHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Declares no members of its own. It is used only as the Payment.Payable argument passed to
     * request.excute.
     */
    class MyHttpImpl implements Payment.Payable{


    }
}
