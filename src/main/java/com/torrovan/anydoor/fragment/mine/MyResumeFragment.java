/*
 * Shows the user's editable resume. initView asks MyResumePresenter to load, and the presenter
 * hands back a MyInfo through showDate. showDate updates the cached current user, refreshes the
 * chat contact's avatar when the head image changed, rebuilds the list, and adds or removes a push
 * tag based on profile completeness. The list adapter reports taps through handleAction, which
 * opens the matching edit screen for a result. Any screen that returns RESULT_OK makes
 * onActivityResult reload everything.
 */
package com.torrovan.anydoor.fragment.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.hyphenate.easeui.domain.EaseUser;
import com.umeng.message.PushAgent;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.activity.EditActivity;
import com.torrovan.anydoor.adapter.MyResumeAdapter;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.MyInfo;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.mvp.present.MyResumePresenter;
import com.torrovan.anydoor.mvp.view.MyResumeView;
import com.torrovan.anydoor.util.Demo;
import com.torrovan.hxim.util.DemoHelper;

import net.meltefen.base.BaseFragment;
import net.meltefen.callback.ActionCallback;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.util.StringUtil;

public class MyResumeFragment extends BaseFragment implements MyResumeView, ActionCallback<Integer> {
    /**
     * These are request codes for the edit screens. onActivityResult never compares them, and
     * actions 0 and 6 both use edit_info.
     */
    public final static int edit_head = 4;
    public final static int add_edu = 0;
    public final static int edit_edu = 1;
    public final static int add_career = 2;
    public final static int edit_career = 3;
    public final static int edit_info = 5;

    @BindView(R.id.rv_my_resume_edu)
    RecyclerView mRvMyResumeEdu;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTitleBar.setTitle("简历");
        mTitleBar.setRightText("预览");
        // Loading begins as soon as the view exists, and the data comes back through showDate.
        mPresent.loadData();
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        addFragment(new MyResumeLookFragment());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_resume;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return new MyResumePresenter(context, this);
    }

    /**
     * The request code is ignored, so any successful return reloads the whole resume. A cancelled
     * result leaves the shown list untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK) {
            mPresent.loadData();
        }
    }

    @Override
    public void showDate(MyInfo myInfo) {
        // info_rate is copied into the user and saved even when the head image has not changed.
        User user = MyApplication.getInstance().getCurrentUser();
        user.info_rate = myInfo.info_rate;
        MyApplication.getInstance().setUser(user);
        System.out.println("---------------------showDate-----2----");
        // TextUtils.equals treats two nulls as equal. The avatar update therefore runs only when
        // the image really differs, including a change from null to a value.
        if(!TextUtils.equals(user.head_img , myInfo.head_img)){
            DemoHelper.getInstance().setUpdateTime();
            user.head_img = myInfo.head_img;
            MyApplication.getInstance().setUser(user);
            // The IM username is read from the user that was just saved. If no local contact
            // matches it, only the user record gets the new image.
            String username = MyApplication.getInstance().getCurrentUser().im_info.username;
            EaseUser contact = DemoHelper.getInstance().getContact(username);
            if(contact != null){
                contact.setAvatar(myInfo.head_img);
                DemoHelper.getInstance().saveContact(contact);
            }

        }
        // A new layout manager and adapter are created on every load, so a reload replaces the
        // whole list instead of updating single items.
        mRvMyResumeEdu.setLayoutManager(new LinearLayoutManager(getContext()));
        MyResumeAdapter adapter = new MyResumeAdapter(getContext(), myInfo, this);
        mRvMyResumeEdu.setAdapter(adapter);
        // 资料完整度不足100时打上 userinfo_incom 标签, 否则移除
        PushAgent mPushAgent = PushAgent.getInstance(mContext);
        // The fallback of 1000 makes a missing rate count as complete, so the tag is removed. For
        // example, "85" parses to 85 and adds the tag, while "100" removes it. Non-numeric text
        // makes Integer.valueOf throw NumberFormatException.
        int info_rate= 1000;
        if(!StringUtil.isEmpty(myInfo.info_rate)){
            info_rate = Integer.valueOf(myInfo.info_rate);
        }
        if(info_rate<100){
            mPushAgent.getTagManager().addTags(( success, result)->{
                Logger.d((Object)"添加 Tag 成功");
            }, "userinfo_incom");
        }else{
            mPushAgent.getTagManager().deleteTags(( success, result)->{
                Logger.d((Object)"删除 Tag 成功");
            }, "userinfo_incom");
        }
    }

    @Override
    public void handleAction(Integer action) {
        if (action == 0) {
            addFragmentForResult(new EditInfoFragment(), edit_info);
        } else if (action == 1) {
            startActivityForResult(new Intent(getContext(), EditActivity.class), edit_head);
        } else if (action == 2) {
            addFragmentForResult(new EducationListFragment(), edit_edu);
        } else if (action == 3) {
            addFragmentForResult(new ExperienceListFragment(), edit_career);
        } else if (action == 4) {
            addFragmentForResult( AddGraduateFragment.newMe(0, null), add_edu);
        } else if (action == 5) {
            addFragmentForResult( AddExpericendFragment.newMe(0, null), add_career);
        } else if (action == 6) {
            DetailActivity.startMeForResult(this, Demo.Edit, "", edit_info);
        }
    }
}
