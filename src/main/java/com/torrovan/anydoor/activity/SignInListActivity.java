/*
 * Lists this month's attendance records of one kind, chosen by the in_type extra. setupViews sets
 * up the list and calls load. load shows the loading state, requests the month, and then either
 * binds the day rows or shows the empty state. A failed request shows the error state, and onRetry
 * runs load again. The records come from the same month endpoint that SignInActivity uses, with
 * the type mapped from in_type.
 */
package com.torrovan.anydoor.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.SignBean;

import net.meltefen.base.BaseActivity;
import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.http.ApiRequest;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.viewmanager.ViewManagerCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * My sign-in records (attendance) of this month: one row per day with its sign-in and sign-out
 * times and their status. in_type "1" lists the receipt (接单) records, any other the punch (打卡)
 * ones, the two kinds of SignInActivity.
 */
public class SignInListActivity extends BaseActivity {

    private String inType;
    private SignAdapter adapter;

    public static void startMe(Context context, String inType) {
        Intent intent = new Intent(context, SignInListActivity.class);
        intent.putExtra("in_type", inType);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // inType is null when the screen is started without the extra, and load maps null to
        // punch.
        inType = intent.getStringExtra("in_type");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_in_list;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected ViewManager createViewManager() {
        ViewManagerCallback callback = new ViewManagerCallback(this);
        // The callback carries the wallet_empty text used when the list has no records.
        callback.setEmptyText(getString(R.string.wallet_empty));
        return ViewManager.create(findViewById(R.id.rv_sign_in_list), callback, false);
    }

    @Override
    protected void setupViews() {
        mTitleBar.setTitle(getString(R.string.wallet_sign_in_list_title));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_sign_in_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SignAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // This is the first load; onRetry calls the same method after an error.
        load();
    }

    @Override
    public void onRetry() {
        load();
    }

    private void load() {
        showLoading();
        ApiRequest<SignBean> request = new ApiRequest<SignBean>(this) {
            @Override
            public void onSuccess(SignBean data) throws Exception {
                // Loading is hidden only on success; on failure errCallBack shows the error state
                // instead.
                hideLoading();
                adapter.bindDatas(data.sign);
                // Emptiness is checked on the adapter after binding, so a month with no records
                // shows the empty state instead of a blank list.
                if (adapter.getItemCount() == 0) {
                    showEmpty();
                }
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                showError(code, msg);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        // Only "1" selects receipt; null, "0" or any other value selects punch.
        params.put("type", "1".equals(inType) ? SignInActivity.TYPE_RECEIPT : SignInActivity.TYPE_PUNCH);
        params.put("month", new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()));
        // This is the same month request, with the same parameters, that SignInActivity's
        // loadMonth sends; only the type here comes from in_type.
        request.excute("https://api.workhub.example/attendance/month", params, this);
    }

    private static class SignAdapter extends BaseRecyclerAdapter<SignBean, SignHolder> {

        SignAdapter(Context context, RecyclerView recyclerView) {
            // The adapter starts with no data, and rows arrive through bindDatas in load.
            super(context, recyclerView, null);
        }

        @Override
        protected SignHolder createHolder(ViewGroup parent, int viewType) {
            return new SignHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sign_in_list, parent, false));
        }

        @Override
        protected View getClickView(SignHolder holder) {
            // Returning null gives no view in the row as a click target.
            return null;
        }

        @Override
        public void onBindViewHolder(SignHolder holder, int position) {
            SignBean bean = getItem(position);
            holder.tvDate.setText(bean.date);
            // The start time and its status fill the format's two arguments in that order;
            // sign-out is filled the same way below.
            holder.tvStart.setText(mContext.getString(R.string.wallet_sign_in_start, bean.start, bean.start_status));
            holder.tvEnd.setText(mContext.getString(R.string.wallet_sign_in_end, bean.end, bean.end_status));
        }
    }

    private static class SignHolder extends RecyclerView.ViewHolder {
        final TextView tvDate;
        final TextView tvStart;
        final TextView tvEnd;

        SignHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tv_sign_date);
            tvStart = (TextView) itemView.findViewById(R.id.tv_sign_start);
            tvEnd = (TextView) itemView.findViewById(R.id.tv_sign_end);
        }
    }
}
