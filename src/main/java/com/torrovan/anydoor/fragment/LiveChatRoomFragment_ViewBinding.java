/*
 * Binds LiveChatRoomFragment's chat list to the recycler_chat RecyclerView in its layout, and
 * construction fails if that id is absent. unbind clears the field and may be called only once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.torrovan.anydoor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrovan.anydoor.R;

public class LiveChatRoomFragment_ViewBinding implements Unbinder {
	private LiveChatRoomFragment target;

	public LiveChatRoomFragment_ViewBinding(LiveChatRoomFragment target, View source) {
		this.target = target;

		target.recyclerChat = Utils.findRequiredViewAsType(source, R.id.recycler_chat, "field 'recyclerChat'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		LiveChatRoomFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerChat = null;
	}
}
