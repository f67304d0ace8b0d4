/*
 * Lists withdrawal records page by page and opens a details screen when a row is tapped. setData
 * replaces the list for page 1 and appends for later pages. onBindViewHolder formats each record
 * and tags its row with its position. One shared MyOnClickListener reads that tag to pick the
 * record and passes its fields to RecordDetailsActivity as Intent extras.
 */
package com.torrovan.anydoor.frame.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.activity.RecordDetailsActivity;
import com.torrovan.anydoor.frame.entity.DrawRecordData;
import com.torrovan.anydoor.frame.entity.PageData;

import java.util.ArrayList;
import java.util.List;

public class DrawRecodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Status codes compared against getStatus() in onBindViewHolder: "1" is shown as paid out, "0"
     * as pending and "-1" as rejected.
     */
    public static final String OK = "1";
    public static final String WAIT = "0";
    public static final String NO = "-1";
    /**
     * One listener instance is shared by every row; each row's position tag tells it which record
     * was tapped.
     */
    private View.OnClickListener onClickListener = new MyOnClickListener();
    private Activity activity;
    private List<DrawRecordData> list = new ArrayList<DrawRecordData>();

    public DrawRecodeAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(PageData<DrawRecordData> data) {
        // Page 1 makes the page's list the adapter's list and drops earlier results. Any other
        // page number appends to what is already held, so pages have to arrive in order for rows
        // to stay in sequence.
        if (data.getPage() == 1) {
            list = data.getList();
        } else {
            list.addAll(data.getList());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_draw_record, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder)holder;
        DrawRecordData data = list.get(position);
        itemHolder.userNameTv.setText(data.getUser_name());
        itemHolder.dateTv.setText(data.getCreate_time());
        // Money is shown as an increase in yuan, e.g. money "50" is displayed as "+50元".
        itemHolder.moneyTv.setText("+" + data.getMoney() + "元");
        itemHolder.nameTv.setText(data.getName());
        // A status outside the three codes leaves the status label empty.
        String statusStr = "";
        switch (data.getStatus()){
            case OK:
                statusStr = "已打款";
                break;
            case WAIT:
                statusStr = "待处理";
                break;
            case NO:
                statusStr = "已拒绝";
                break;
        }
        itemHolder.statusTv.setText(statusStr);
        // Visibility is set both ways because holders are reused; a row with no name must not keep
        // a name shown for an earlier record.
        if (TextUtils.isEmpty(data.getName())) {
            itemHolder.nameTv.setVisibility(View.GONE);
        } else {
            itemHolder.nameTv.setVisibility(View.VISIBLE);
        }
        itemHolder.itemLayout.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView userNameTv;
        private TextView nameTv;
        private TextView dateTv;
        private TextView moneyTv;
        private TextView statusTv;
        private LinearLayout itemLayout;

        private ItemViewHolder(View itemView) {
            super(itemView);
            userNameTv = (TextView)itemView.findViewById(R.id.user_name_tv);
            nameTv = (TextView)itemView.findViewById(R.id.name_tv);
            dateTv = (TextView)itemView.findViewById(R.id.date_tv);
            moneyTv = (TextView)itemView.findViewById(R.id.money_tv);
            statusTv = (TextView)itemView.findViewById(R.id.status_tv);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.item_layout);
            itemLayout.setOnClickListener(onClickListener);
        }
    }

    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The tag was set to the adapter position at bind time, so it indexes list directly.
            int index = (int)view.getTag();
            DrawRecordData data = list.get(index);
            Intent intent = new Intent();
            intent.putExtra("user_name", data.getUser_name());
            intent.putExtra("account", data.getAccount());
            intent.putExtra("create_time", data.getCreate_time());
            intent.putExtra("money", data.getMoney());
            intent.putExtra("status", data.getStatus());
            intent.putExtra("check_time", data.getCheck_time());
            intent.setClass(activity, RecordDetailsActivity.class);
            activity.startActivity(intent);
        }
    }
}
