/*
 * Hosts one of several "mine" screens as a fragment, chosen by a string type code carried in the
 * "type" extra. startMe puts the code in the intent, handleIntent copies it into mType, and
 * setupViews switches on mType to add the matching fragment. setupViews therefore depends on mType
 * being set first: a switch on a null String throws NullPointerException.
 */
package com.torrovan.anydoor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.fragment.mine.EditInfoFragment;
import com.torrovan.anydoor.fragment.mine.GoldFragment;
import com.torrovan.anydoor.fragment.mine.MyCodeFragment;
import com.torrovan.anydoor.fragment.mine.MyResponseFragment;
import com.torrovan.anydoor.fragment.mine.MyResumeFragment;
import com.torrovan.anydoor.fragment.mine.MyShareFragment;
import com.torrovan.anydoor.fragment.mine.MySendFragment;
import com.torrovan.anydoor.fragment.mine.SettingFragment;

import net.meltefen.base.BaseActivity;
import net.meltefen.mvp.present.BasePresent;

public class MineAllActivity extends BaseActivity {

    /**
     * Codes "0" to "8" are matched by value in setupViews; callers should pass these constants to
     * startMe rather than other strings.
     */
    public static final String my_code = "8";                //我的邀请码
    public static final String my_invite = "5";                //我的邀请码
    public static final String my_company = "7";                //我的公司
    public static final String my_response = "6";                //我的响应
    public static final String my_set = "4";                //我的设置
    public static final String my_gold = "3";                //我的金币
    public static final String my_send = "2";                //我的发布
    public static final String my_resume = "1";                //我的简历
    public static final String my_info = "0";                  //我的资料
    /**
     * The type code from the launching intent; it is null if the extra is absent.
     */
    private String mType;



    public static void startMe(Context context,String type) {
        // The code travels as the "type" string extra, which handleIntent reads back.
        Intent intent = new Intent(context.getApplicationContext(), MineAllActivity.class);
        intent.putExtra("type",type);

        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_all;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.fl_stub;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest launch rather than
        // the first.
        setIntent(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        mType = intent.getStringExtra("type");
    }

    @Override
    protected void setupViews() {
      // Each matching code adds exactly one fragment, for example "3" adds GoldFragment.
      // my_company and any code without a case add nothing, leaving the container empty.
      switch (mType){
          case my_info:
              addFragment(new EditInfoFragment());
              break;
          case my_resume:
              addFragment(new MyResumeFragment());
              break;
          case my_send:
              addFragment(new MySendFragment());
              break;
          case my_gold:
              addFragment(new GoldFragment());
              break;
          case my_set:
              addFragment(new SettingFragment());
              break;
          case my_response:
              addFragment(new MyResponseFragment());
              break;
          case my_company:
              break;
          case my_invite:
              addFragment(new MyShareFragment());
              break;
          case my_code:
              addFragment(new MyCodeFragment());
              break;
      }

    }

    @Override
    protected BasePresent createPresent(Context context) {
        return null;
    }
}
