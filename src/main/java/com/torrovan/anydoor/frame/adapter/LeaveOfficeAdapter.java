/*
 * Shows a checkable list of reason entries and tracks which ones the user ticks. Each row's
 * CheckBox has one MyOnCheckedChangeListener, and every bind moves it to the row now shown, so
 * check events are recorded against the right entry. Selection is kept in two places.
 * selectItemMap, keyed by position, restores the tick state when a row is rebound. idList gathers
 * the keys of the ticked entries for callers of getIds.
 */
package com.torrovan.anydoor.frame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.entity.ReasonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaveOfficeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private Context context;
    private List<ReasonData> reasonList;
    /**
     * Maps the position as a decimal string (row 3 is "3") to its checked flag; a missing entry
     * counts as unchecked.
     */
    private HashMap<String, Boolean> selectItemMap = new HashMap<>();
    /**
     * Keys of the ticked entries in the order they were ticked, each held once.
     */
    private ArrayList<String> idList = new ArrayList<>();

    public LeaveOfficeAdapter(Context context,List<ReasonData> reasonList){
        this.context = context;
        this.reasonList=reasonList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_leave_office_list, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        ReasonData data = reasonList.get(i);
        holder.text_tv.setText(data.getTitle()+"("+data.getDesc()+")");
        // Must run before setChecked below, because setChecked can fire the listener, which must
        // write to this row's position and not the row this recycled holder showed before.
        holder.listener.setPosition(i);
        // For example, position 3 looks up "3"; a null or false result leaves the box unchecked.
        Boolean isCheck = selectItemMap.get(String.valueOf(i));
        if (isCheck == null||isCheck.equals(false)){
            holder.checkbox.setChecked(false);
        }else {
            holder.checkbox.setChecked(true);
        }
    }

    /**
     * Returns the adapter's own list, so later ticks also change what the caller holds.
     */
    public ArrayList<String> getIds(){
        return this.idList;
    }

    @Override
    public int getItemCount() {
        return reasonList.size();
    }

    @Override
    public void onClick(View view) {
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder{
        private TextView text_tv;
        private CheckBox checkbox;
        private MyOnCheckedChangeListener listener;

        private ItemViewHolder(View itemView) {
            super(itemView);
            text_tv = (TextView) itemView.findViewById(R.id.text_tv);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            // One listener per holder, created once and reused; binding only updates its position.
            listener = new MyOnCheckedChangeListener();
            checkbox.setOnCheckedChangeListener(listener);
        }
    }

    class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Stored before the key bookkeeping so a later rebind of this position shows the same
            // tick.
            selectItemMap.put(String.valueOf(position),b);
            ReasonData data = reasonList.get(position);
            if(b){
                // rebinding a recycled row can report an already selected item again
                if (!idList.contains(data.getKey())) {
                    idList.add(data.getKey());
                }
            }else {
                // remove(Object) drops only the first match, which is enough because the add
                // branch never stores a key twice.
                idList.remove(data.getKey());
            }
        }
    }
}
