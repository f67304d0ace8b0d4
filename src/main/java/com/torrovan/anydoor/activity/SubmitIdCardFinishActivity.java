/*
 * Shows the success screen after an ID card is submitted; its button only closes the screen and
 * goes back to the one that started it.
 */
package com.torrovan.anydoor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;

import net.meltefen.base.BaseActivity;
import net.meltefen.mvp.present.BasePresent;

public class SubmitIdCardFinishActivity extends BaseActivity {

    @BindView(R.id.finish)
    Button finish;

    @Override
    protected BasePresent createPresent(Context context) {
        // Returns null, so no presenter is created for this screen.
        return null;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    /**
     * Starts this screen with an intent that carries no extras, from any context.
     */
    public static void startMe(Context context) {
        context.startActivity(new Intent(context, SubmitIdCardFinishActivity.class));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        // Uses its own layout, different from the general submit-success screen's.
        return R.layout.activity_submitfinishidcard;
    }

    @Override
    protected void setupViews() {
        mTitleBar.setTitle("提交成功");
    }

    /**
     * Only finishes; unlike the general success screen, it opens no further screen.
     */
    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }
}
