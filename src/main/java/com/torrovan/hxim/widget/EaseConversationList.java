/*
 * Wraps a ListView around EaseConversationAdapter and routes row gestures to a caller-supplied
 * EaseConversationListHelper. The helper is stored here and handed to the adapter whichever of
 * init and setConversationListHelper runs first. The caller owns the conversation list, and the
 * view only redraws when notifyDataSetChange is called.
 */
package com.torrovan.hxim.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.torrovan.anydoor.R;
import com.torrovan.hxim.adapter.EaseConversationAdapter;

import java.util.List;

/**
 * The list of conversations. A tap goes to the helper's onItemClick; a long press offers to delete
 * the conversation (onToDelete).
 */
public class EaseConversationList extends ListView {

    public interface EaseConversationListHelper {
        /**
         * The text shown under the name for the last message; null shows the message's own text.
         */
        String onSetItemSecondaryText(EMMessage lastMessage);

        void onToDelete(EMConversation conversation);

        void onItemClick(int position);
    }

    private EaseConversationAdapter adapter;
    private EaseConversationListHelper helper;

    public EaseConversationList(Context context) {
        super(context);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseConversationList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the list (kept by reference: change it, then call notifyDataSetChange()).
     */
    public void init(List<EMConversation> conversations, EaseConversationAdapter.NotifyDataListener listener) {
        adapter = new EaseConversationAdapter(getContext(), conversations, listener);
        // The helper may still be null here; setConversationListHelper then passes it to the
        // adapter later.
        adapter.setConversationListHelper(helper);
        setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setConversationListHelper(final EaseConversationListHelper helper) {
        this.helper = helper;
        if (adapter != null) {
            adapter.setConversationListHelper(helper);
        }
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is passed on unchanged, and the helper can resolve it with
                // getItem.
                helper.onItemClick(position);
            }
        });
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The dialog has a single entry, so the index of the chosen entry is not checked.
                new AlertDialog.Builder(getContext())
                        .setItems(new String[]{getContext().getString(R.string.chat_delete_conversation)},
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // getItem runs when the entry is chosen, not at the long
                                        // press, so it reads the adapter's data as it is at that
                                        // moment.
                                        helper.onToDelete(getItem(position));
                                    }
                                })
                        .show();
                // Returning true consumes the long press, so onItemClick is not also fired for the
                // same touch.
                return true;
            }
        });
    }

    public EMConversation getItem(int position) {
        // Delegates to the adapter created in init, so it can only be used after init.
        return adapter.getItem(position);
    }

    public void notifyDataSetChange() {
        // Before init there is no adapter and the call does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
