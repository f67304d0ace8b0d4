/*
 * Shows saved Alipay accounts in a RecyclerView inside AlipayIDManagerActivity and lets the user
 * pick one or delete one. The adapter is itself the click listener for every row, every row's
 * delete button and both buttons of the confirm dialog, and onClick routes by view id. Each
 * clickable view carries its row position as a tag set in onBindViewHolder. Picking a row returns
 * that account's fields to the caller as the activity result. Delete first asks for confirmation
 * and then hands the account id to the activity's deleteAccount.
 */
package com.torrovan.anydoor.frame.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.activity.AlipayIDManagerActivity;
import com.torrovan.anydoor.frame.common.util.ScreenUtils;
import com.torrovan.anydoor.frame.entity.AlipayAccountData;

import java.util.ArrayList;
import java.util.List;

public class AlipayIDManagemenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Extra keys under which a picked account's fields go into the result Intent.
     */
    public static final String ACCOUNT = "account";
    public static final String REAL_NAME = "realname";
    public static final String ACCOUNT_ID = "accountID";

    /**
     * The constructor casts its argument to this type, so the adapter must be built with an
     * AlipayIDManagerActivity; any other Activity fails with ClassCastException.
     */
    private AlipayIDManagerActivity activity;
    private List<AlipayAccountData> list = new ArrayList<AlipayAccountData>();

    public AlipayIDManagemenAdapter(Activity activity) {
        this.activity = (AlipayIDManagerActivity)activity;
    }

    /**
     * Keeps the caller's list itself rather than a copy. A null list is tolerated, because
     * getItemCount then reports 0 and addData creates a new list.
     */
    public void setData(ArrayList<AlipayAccountData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(AlipayAccountData data) {
        if (list == null) {
            list = new ArrayList<AlipayAccountData>();
        }
        list.add(data);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first entry whose id matches; if no entry matches, the list and display
     * stay unchanged.
     */
    public void removeData(String id) {
        int index = 0;
        for (AlipayAccountData data : list) {
            if (data.getId().equals(id)) {
                // Breaking right after the removal keeps the for-each iterator from advancing over
                // the modified list, which would throw ConcurrentModificationException.
                list.remove(index);
                notifyDataSetChanged();
                break;
            }
            index++;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_alipay_id_managemen, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder)holder;
        AlipayAccountData data = list.get(position);
        itemHolder.nameTv.setText(data.getRealname());
        itemHolder.accountTv.setText(data.getAccount());
        // The position is stored as a tag because one listener serves all rows; onClick reads the
        // tag back to find the entry.
        itemHolder.itemRl.setTag(position);
        itemHolder.deleteBt.setTag(position);
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_rl:
                int index = (int) v.getTag();
                AlipayAccountData data = list.get(index);
                Intent intent = new Intent();
                intent.putExtra(ACCOUNT, data.getAccount());
                intent.putExtra(REAL_NAME, data.getRealname());
                intent.putExtra(ACCOUNT_ID, data.getId());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            case R.id.delete_bt:
                int index2 = (int) v.getTag();
                showDialog(index2);
                break;
            case R.id.ok_bt:
                // The confirm button was tagged in showDialog with the index of the row whose
                // delete was pressed, so the id looked up here belongs to that row.
                int index3 = (int) v.getTag();
                String accountID = list.get(index3).getId();
                activity.deleteAccount(accountID);
                dialog.dismiss();
                break;
            case R.id.cancel_bt:
                dialog.dismiss();
                break;
        }
    }
    /**
     * Holds the most recently shown delete dialog; the confirm and cancel branches dismiss
     * whichever dialog is stored here.
     */
    private Dialog dialog;
    private void showDialog(int index) {
        dialog = new Dialog(activity, R.style.ProgressDialog);
        View view = View.inflate(activity, R.layout.dialog_delete_alipay_account, null);
        // The dialog content is 60% of the screen width, e.g. 648 px on a 1080 px screen; -2 is
        // WRAP_CONTENT for the height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(ScreenUtils.getScreenWidth(activity) * 0.6), -2);
        view.setLayoutParams(params);
        Button cancelBt = (Button) view.findViewById(R.id.cancel_bt);
        cancelBt.setOnClickListener(this);
        Button okBT = (Button) view.findViewById(R.id.ok_bt);
        okBT.setOnClickListener(this);
        okBT.setTag(index);

        dialog.setContentView(view);
        dialog.show();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView hearIv;
        private TextView deleteBt;
        private TextView nameTv;
        private TextView accountTv;
        private RelativeLayout itemRl;

        /**
         * Registers the outer adapter on the row and on its delete button, so every holder shares
         * that one listener.
         */
        private ItemViewHolder(View itemView) {
            super(itemView);
            hearIv = (ImageView)itemView.findViewById(R.id.hear_iv);
            deleteBt = (TextView)itemView.findViewById(R.id.delete_bt);
            nameTv = (TextView)itemView.findViewById(R.id.name_tv);
            accountTv = (TextView)itemView.findViewById(R.id.account_tv);
            itemRl = (RelativeLayout)itemView.findViewById(R.id.item_rl);
            itemRl.setOnClickListener(AlipayIDManagemenAdapter.this);
            deleteBt.setOnClickListener(AlipayIDManagemenAdapter.this);
        }
    }
}
