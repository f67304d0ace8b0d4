/*
 * Follows and unfollows an enterprise on the server and keeps the device's Umeng push tags in step
 * with that state. follow posts the ak key and ente_id to add_favorite, tells the view that the
 * row at position is now followed, then adds the enterprise id as a push tag on a new thread.
 * unFollow first shows a TipDialog, and only action 5 reaches submitUnfollow, which posts to
 * remove_favorite, reports false for the row and deletes the tag. Tags change only after the
 * server call succeeds; on failure a toast is shown and neither the view nor the tags change.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.mvp.view.FollowEnteView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.JsonRequest;
import net.meltefen.callback.ActionCallback;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.TipDialog;

public class FollowEntePresent<V extends FollowEnteView> extends BasePresent<V> {


    public FollowEntePresent(Context context, V mvpView) {
        super(context, mvpView);
    }

    /**
     * Nothing is loaded up front; this presenter acts only when follow or unFollow is called.
     */
    @Override
    public void loadData() {

    }

    /**
     * position is passed back unchanged so the view can update that one row; enteId serves as both
     * the request parameter and the push tag.
     */
    public void follow(final String enteId, final int position) {
        JsonRequest request = new JsonRequest(mContext) {
            @Override
            public void rightCallBack(JSONObject jsonObject) throws Exception {
                getMvpView().onFollowSuccess(position, true);
                // The tag call runs on a thread of its own. submitUnfollow, by contrast, calls
                // deleteTags directly inside its callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // "" + enteId turns the id into the tag string, so a null id would become
                        // the tag "null".
                        PushAgent.getInstance(FollowEntePresent.this.mContext).getTagManager().addTags(
                                new TagManager.TCallBack() {
                                    @Override
                                    public void onMessage(boolean isSuccess,
                                                          ITagManager.Result result) {

                                        // The tag result is only logged and isSuccess is not
                                        // checked, so a failed tag add leaves the follow shown in
                                        // the view.
                                        Logger.d((Object) "");
                                    }
                                },

                                "" + enteId);
                    }
                }).start();

            }

            @Override
            public void errCallBack(int errorCode, String errMsg) throws Exception {
                // The view is not called on failure, so the row keeps its earlier follow state.
                ToastUtil.showMessage(FollowEntePresent.this.mContext, "");

            }
        };
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("ak", MyApplication.getInstance().getAk());
        paramMap.put("ente_id", enteId);
        request.excuteLoading("https://api.portal.example/ente/add_favorite", paramMap, this);
    }

    public void unFollow(final String enteId, final int position) {
        // The dialog is cancelable; cancelling it, or any action other than 5, leaves the follow
        // in place.
        new TipDialog.Builder(mContext).setMessage
                ("").setCancelable(true).setLeftText("").setRightText
                ("").setActionListener(new ActionCallback<Integer>() {
            @Override
            public void handleAction(Integer action) {
                // action is an Integer and is unboxed for this comparison, so a null action would
                // throw NullPointerException.
                if (action == 5) {
                    submitUnfollow(enteId, position);
                }
            }
        }).build().show();
    }

    /**
     * Sends the removal without asking; unFollow is the path that asks first. On success the view
     * gets false for position and the enterprise id is removed from the push tags.
     */
    final void submitUnfollow(final String enteId, final int position) {
        JsonRequest request = new JsonRequest(mContext) {
            @Override
            public void rightCallBack(JSONObject jsonObject) throws Exception {
                getMvpView().onFollowSuccess(position, false);
                // deleteTags runs on the callback's own thread, with no new thread started.
                PushAgent.getInstance(FollowEntePresent.this.mContext).getTagManager().deleteTags(new TagManager.TCallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, ITagManager.Result result) {
                        Logger.d((Object) "");
                    }
                }, "" + enteId);
            }

            @Override
            public void errCallBack(int errorCode, String errMsg) throws Exception {
                ToastUtil.showMessage(FollowEntePresent.this.mContext, "");
            }
        };
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("ak", MyApplication.getInstance().getAk());
        paramMap.put("ente_id", enteId);
        request.excuteLoading("https://api.portal.example/ente/remove_favorite", paramMap, this);
    }
}
