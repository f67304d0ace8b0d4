/*
 * Shows the user's current employment details and, when opened with a nonzero type extra, also
 * works as the resignation request screen. initView shows the progress panel and asks the
 * presenter for data. setData fills the views and reveals the body, while reload swaps in a retry
 * panel whose tap repeats the request. Chat goes to ChatActivity with the supervisor's IM name,
 * and a phone number passes through a CALL_PHONE permission check and a confirmation dialog before
 * ACTION_CALL. The resignation button opens LeaveOfficeActivity with the reason list as JSON and
 * closes this screen once that returns RESULT_OK.
 */
package com.torrovan.anydoor.frame.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.activity.presenter.MyCompanyPresenter;
import com.torrovan.anydoor.frame.activity.view.IMyCompanyView;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.frame.common.manager.PermissionManager;
import com.torrovan.anydoor.frame.dialog.ConfirmationDialogManager;
import com.torrovan.anydoor.frame.entity.CompanyEnteInfo;
import com.torrovan.anydoor.frame.entity.MyCompanyResult;
import com.torrovan.anydoor.frame.entity.ReasonData;
import com.torrovan.anydoor.frame.entity.SupInfo;
import com.torrovan.hxim.ui.ChatActivity;

import java.util.ArrayList;

import net.meltefen.util.StringUtil;

/**
 * 我的就职信息
 */
public class MyCompanyActivity extends BaseMVPActivity<MyCompanyPresenter> implements IMyCompanyView {
    /**
     * Key of the int extra read in initView; a missing extra reads as 0, the info-only mode.
     */
    public static String TYPE = "type";
    RelativeLayout body_layout;
    LinearLayout progress_ll;
    LinearLayout reload_ll;
    TextView ente_type_tv;
    TextView name_tv;
    TextView phone_tv;
    TextView call_bt;
    TextView chat_bt;
    TextView ente_staff_tv;
    TextView ente_staff_mobile_tv;
    TextView job_num_tv;
    /**
     * Stays null until setData runs; chat does nothing while it is null.
     */
    private SupInfo supInfo;

    /**
     * Gate for the resignation button: it must be loaded and have a non-empty staff name.
     */
    private CompanyEnteInfo ente_info;
    TextView quit_note_tv;
    TextView item_my_company_name;
    /**
     * Serialized with Gson and passed to LeaveOfficeActivity under "data".
     */
    private ArrayList<ReasonData> reason_list;
    private ConfirmationDialogManager confirmationDialogManager;
    /**
     * Created on first use and reused afterwards; each dialog gives it the number to dial.
     */
    private DialogClickListener dialogClickListener;
    private int type;
    TextView title_tv;
    /**
     * Request code for LeaveOfficeActivity, checked in onActivityResult.
     */
    private static final int REQUEST_CODE = 0x0003E9;

    @Override
    protected MyCompanyPresenter createPresenter() {
        return new MyCompanyPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_my_company;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra(TYPE, 0);
        title_tv = (TextView) findViewById(R.id.title_tv);

        ImageButton back_ib = (ImageButton) findViewById(R.id.back_ib);
        back_ib.setOnClickListener(this);

        body_layout = (RelativeLayout) findViewById(R.id.body_layout);
        progress_ll = (LinearLayout) findViewById(R.id.progress_ll);
        reload_ll = (LinearLayout) findViewById(R.id.reload_ll);
        reload_ll.setOnClickListener(this);

        item_my_company_name = (TextView) findViewById(R.id.item_my_company_name);

        phone_tv = (TextView) findViewById(R.id.phone_tv);
        name_tv = (TextView) findViewById(R.id.name_tv);
        job_num_tv = (TextView) findViewById(R.id.job_num_tv);
        ente_staff_tv = (TextView) findViewById(R.id.ente_staff_tv);
        ente_staff_mobile_tv = (TextView) findViewById(R.id.ente_staff_mobile_tv);
        ente_staff_mobile_tv.setOnClickListener(this);
        ente_type_tv = (TextView) findViewById(R.id.ente_type_tv);

        quit_note_tv = (TextView) findViewById(R.id.quit_note_tv);
        quit_note_tv.setMovementMethod(ScrollingMovementMethod.getInstance()); // 设置滚动

        LinearLayout quit_layout = (LinearLayout) findViewById(R.id.quit_layout);
        LinearLayout quit_bt_layout = (LinearLayout) findViewById(R.id.quit_bt_layout);

        Button consider_bt = (Button) findViewById(R.id.consider_bt);
        consider_bt.setOnClickListener(this);

        Button leave_office_bt = (Button) findViewById(R.id.leave_office_bt);
        leave_office_bt.setOnClickListener(this);

        call_bt = (TextView) findViewById(R.id.call_bt);
        call_bt.setOnClickListener(this);

        chat_bt = (TextView) findViewById(R.id.chat_bt);
        chat_bt.setOnClickListener(this);

        // Type 0 hides both quit layouts, and any other value keeps them and shows the longer
        // title at 12sp.
        if (type == 0) {
            title_tv.setText("我的就职信息");
            quit_layout.setVisibility(View.GONE);
            quit_bt_layout.setVisibility(View.GONE);
        } else {
            title_tv.setText("离职申请（建议先与驻厂或推荐人沟通）");
            title_tv.setTextSize(12);
        }

        // The three panels work as one state: progress only while the request is pending, then
        // body or retry.
        mPresenter.getData();
        progress_ll.setVisibility(View.VISIBLE);
        body_layout.setVisibility(View.GONE);
        reload_ll.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ib:
            // The consider button falls through to finish, the same as back.
            case R.id.consider_bt:
                finish();
                break;
            case R.id.chat_bt:
                Intent intentChat = new Intent(getContext(), ChatActivity.class);
                intentChat.putExtra("chatType", 1);
                // Chat opens only when supervisor info has loaded and its IM name is non-empty;
                // otherwise the tap is ignored.
                if (supInfo != null) {
                    if (!TextUtils.isEmpty(supInfo.getIm_name())) {
                        intentChat.putExtra("userId", supInfo.getIm_name());
                        intentChat.putExtra("nickName", supInfo.getReal_name());
                        startActivity(intentChat);
                    }
                }
                break;
            case R.id.ente_staff_mobile_tv:
            case R.id.call_bt:

                // Starts from the supervisor phone and switches to the staff mobile when that view
                // was tapped. Both may hold the "暂无" placeholder set in setData, so that text is
                // rejected the same way as an empty one.
                String string = phone_tv.getText().toString().trim();
                if (ente_staff_mobile_tv == view) {
                    string = ente_staff_mobile_tv.getText().toString().trim();
                }

                if (TextUtils.isEmpty(string)) {
                    return;
                }

                if ("暂无".equals(string)) {
                    return;
                }

                call(string);
                break;
            case R.id.leave_office_bt:
                // Blocks the request when employment info is missing or has no staff name.
                if (ente_info == null || StringUtil.isEmpty(ente_info.getEnte_staff())) {
                    Toast.makeText(getContext(), "未入职不能提交离职申请", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(getContext(), LeaveOfficeActivity.class);
                intent.putExtra("data", new Gson().toJson(reason_list));
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.reload_ll:
                mPresenter.getData();
                progress_ll.setVisibility(View.VISIBLE);
                body_layout.setVisibility(View.GONE);
                reload_ll.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the resignation screen closes this one; other results are ignored.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void call(String mobile) {
        // The callback gets the number before the check runs: grant leads to the confirmation
        // dialog and refuse does nothing.
        MyPermissionCallback pcb = new MyPermissionCallback();
        PermissionManager pm = new PermissionManager();
        pcb.setNumber(mobile);
        pm.setCallback(pcb);
        pm.checkPermission(getActivity(), Manifest.permission.CALL_PHONE);

    }

    @Override
    public void postOk() {
    }

    @Override
    public void postFailure() {
    }

    @Override
    public void setData(MyCompanyResult data) {
        // The three parts are stored before the views are filled, because later clicks on chat and
        // resignation depend on them.
        this.reason_list = data.getReason_list();
        this.ente_info = data.getEnte_info();
        this.supInfo = data.getSup_info();

        quit_note_tv.setText(data.getQuit_note());

        if (this.ente_info != null) {
            // Empty fields show placeholders: "暂无" for staff and mobile, "暂未入职" for the company
            // name, a single space for the work number.
            ente_staff_tv.setText(StringUtil.isEmpty(this.ente_info.getEnte_staff()) ? "暂无" : this.ente_info.getEnte_staff());
            job_num_tv.setText(StringUtil.isEmpty(this.ente_info.getWork_no()) ? " " : this.ente_info.getWork_no());
            item_my_company_name.setText(StringUtil.isEmpty(this.ente_info.getName()) ? "暂未入职" : this.ente_info.getName());
            ente_staff_mobile_tv.setText(StringUtil.isEmpty(this.ente_info.getEnte_staff_mobile()) ? "暂无" : this.ente_info.getEnte_staff_mobile());

            // Type 1 shows "返费/工资"; any other value shows "返费".
            if (this.ente_info.getEnte_type() == 1) {
                ente_type_tv.setText("返费/工资");
            } else {
                ente_type_tv.setText("返费");
            }
        }

        // Without supervisor info, the name and phone views keep their layout text, and a call
        // from phone_tv then uses that text.
        if (supInfo != null) {
            name_tv.setText(StringUtil.isEmpty(this.supInfo.getReal_name()) ? "暂无" : supInfo.getReal_name());
            phone_tv.setText(StringUtil.isEmpty(this.supInfo.getMobile()) ? "暂无" : supInfo.getMobile());
        }

        // The body is revealed even when ente_info or supInfo is null; only reload shows the retry
        // panel.
        progress_ll.setVisibility(View.GONE);
        body_layout.setVisibility(View.VISIBLE);
        reload_ll.setVisibility(View.GONE);
    }

    @Override
    public void reload() {
        progress_ll.setVisibility(View.GONE);
        body_layout.setVisibility(View.GONE);
        reload_ll.setVisibility(View.VISIBLE);
    }

    /**
     * The manager is built on every call, so its message names the number just chosen; setNumber
     * runs before showDialog so ok() dials it.
     */
    private void showConfirmationDialog(String number) {
        if (dialogClickListener == null) {
            dialogClickListener = new DialogClickListener();
        }
        // A new manager is built each time, but it shares the listener, so ok() and cancel()
        // always dismiss the dialog that is currently shown.
        confirmationDialogManager = new ConfirmationDialogManager(getActivity(), dialogClickListener, "拨打号码:" + number);
        dialogClickListener.setNumber(number);
        confirmationDialogManager.showDialog();
    }

    /**
     * One shared instance dials the number set last: ok starts ACTION_CALL with a tel: URI and
     * then dismisses the dialog.
     */
    class DialogClickListener implements ConfirmationDialogManager.OnClickListener {
        private String number;

        public void setNumber(String number) {
            this.number = number;
        }

        @Override
        public void ok() {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            // For example, number "13800000000" gives the URI "tel:13800000000".
            intent.setData(Uri.parse("tel:" + number));

            startActivity(intent);

            confirmationDialogManager.dismiss();
        }

        @Override
        public void cancel() {
            confirmationDialogManager.dismiss();
        }
    }

    /**
     * A new instance is made for each call() and carries only that call's number.
     */
    class MyPermissionCallback implements PermissionManager.PermissionCallback {
        private String number;

        // 必须设置
        public void setNumber(String number) {

            this.number = number;
        }

        @Override
        public void grant() {
            // The number reaches the confirmation dialog only after the permission is granted.
            showConfirmationDialog(number);
        }

        @Override
        public void refuse() {

        }
    }
}
