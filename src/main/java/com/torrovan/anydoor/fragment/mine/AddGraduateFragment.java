/*
 * Edits one education record (school, major, graduation month and degree) shown as ItemTextView
 * rows, and saves or deletes it through EducationPresenter. The arguments carry a mode and an
 * optional Education; handleArguments unpacks them before initView fills the rows and wires the
 * save and delete actions. School and major are edited in a child EditFragment whose result
 * returns through onActivityResult, the month through a year-month picker and the degree through a
 * list dialog; each path writes both the row text and the matching mEdu field. The presenter
 * reports back through success, which returns RESULT_OK and closes this fragment.
 */
package com.torrovan.anydoor.fragment.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.Education;
import com.torrovan.anydoor.mvp.present.EducationPresenter;
import com.torrovan.anydoor.mvp.view.EducationView;
import com.torrovan.anydoor.widget.ItemTextView;
import com.torrovan.anydoor.widget.iosdialog.CircleDialog;
import com.torrovan.anydoor.widget.iosdialog.callback.ConfigButton;
import com.torrovan.anydoor.widget.iosdialog.callback.ConfigDialog;
import com.torrovan.anydoor.widget.iosdialog.params.ButtonParams;
import com.torrovan.anydoor.widget.iosdialog.params.DialogParams;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.pickerview.TimePickerView;
import net.meltefen.util.DateUtil;

public class AddGraduateFragment extends BaseFragment implements EducationView {
    @BindView(R.id.item_add_edu_school)
    ItemTextView mItemAddEduSchool;
    @BindView(R.id.item_add_edu_major)
    ItemTextView mItemAddEduMajor;
    @BindView(R.id.item_add_edu_time)
    ItemTextView mItemAddEduTime;
    @BindView(R.id.item_add_edu_graduate)
    ItemTextView mItemAddEduGraduate;
    @BindView(R.id.btn_add_edu_delete)
    Button mBtnAddEduDelete;
    /**
     * Kept from createPresent so the click handlers can call the presenter directly.
     */
    EducationPresenter mPresenter;
    /**
     * Record being edited; every picker and result handler writes into it, and save sends it as it
     * stands.
     */
    Education mEdu;
    private TimePickerView mPvTime;
    /**
     * 0 hides the delete button; any other value shows it and enables deletion of mEdu.
     */
    private int mType;

    /**
     * Packs the mode and record into the arguments so they survive recreation of the fragment; e
     * may be null for a new record.
     */
    public static AddGraduateFragment newMe(int type, Education e) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("edu", e);
        AddGraduateFragment fragment = new AddGraduateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        mType = arguments.getInt("type", 0);
        Serializable obj = arguments.getSerializable("edu");
        // A missing record becomes an empty Education, so later handlers can assign its fields
        // without null checks.
        if (null != obj) {
            mEdu = (Education) obj;
        } else {
            mEdu = new Education();
        }
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mTitleBar.setTitle("教育经历");
        mTitleBar.setRightText("保存");

        // Null or empty fields show as empty text instead of being passed to the row.
        if (mEdu != null) {
            mItemAddEduSchool.setRightStr(TextUtils.isEmpty(mEdu.graduate_school) ? "" : mEdu.graduate_school);
            mItemAddEduMajor.setRightStr(TextUtils.isEmpty(mEdu.subject) ? "" : mEdu.subject);
            mItemAddEduGraduate.setRightStr(TextUtils.isEmpty(mEdu.education) ? "" : mEdu.education);
            mItemAddEduTime.setRightStr(TextUtils.isEmpty(mEdu.graduate_year_format) ? "" : mEdu.graduate_year_format);
        }


        if (mType == 0) {
            mBtnAddEduDelete.setVisibility(View.GONE);
        } else {
            mBtnAddEduDelete.setVisibility(View.VISIBLE);
            // Deletion sends only the record's id, as it came in mEdu from the caller.
            mBtnAddEduDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.deleteDate(mEdu.id);
                }
            });
        }

        // Save sends whatever fields the handlers have filled so far; nothing is checked here
        // first.
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleDate(mEdu);
            }
        });

        Calendar selectedDate = Calendar.getInstance();
        // Yesterday is both the initial selection and the upper bound of the range.
        selectedDate.add(Calendar.DAY_OF_MONTH, -1);
        // selectable range: the last 60 years up to yesterday
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -60);
        mPvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stored as whole seconds since the epoch in a string: a Date at 1,500,000,000,000
                // ms becomes "1500000000"; the row shows only the year and month.
                long time = date.getTime()/1000;
                mEdu.graduate_year = time + "";
                mItemAddEduTime.setRightStr(DateUtil.format2("yyyy/MM", date));
            }
        })
                .setLabel("", "", "", "", "", "")
                .setType(TimePickerView.Type.YEAR_MONTH)
                .setCyclic(false)
                .setOutSideCancelable(true)
                .setDividerColor(Color.BLACK)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangeDate(startDate, selectedDate)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_graduate;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        mPresenter = new EducationPresenter(context, this);
        return mPresenter;
    }

    @OnClick({R.id.item_add_edu_school, R.id.item_add_edu_major, R.id.item_add_edu_time, R.id.item_add_edu_graduate, R.id.btn_add_edu_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_add_edu_school:
                // Request codes 0 and 1 choose which row and field onActivityResult updates; the
                // current row text is passed in as the starting value.
                addFragmentForResult(EditFragment.newMe("学校", mItemAddEduSchool.getRightStr(), 30), 0);
                break;
            case R.id.item_add_edu_major:
                addFragmentForResult(EditFragment.newMe("专业", mItemAddEduMajor.getRightStr(), 30), 1);
                break;
            case R.id.item_add_edu_time:
                mPvTime.show();
                break;
            case R.id.item_add_edu_graduate:
                // Degree labels for junior college, bachelor, master, doctorate and other; the
                // chosen label itself is stored, not its index.
                final String[] items = {
                        "大专",
                        "本科",
                        "硕士",
                        "博士",
                        "其他",
                };
                new CircleDialog.Builder(getHoldingActivity())
                        .configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                params.animStyle = R.style.dialogWindowAnim;
                            }
                        })
                        .setTitle("最高学历")
                        .setTitleColor(ContextCompat.getColor(mContext, R.color.c_font3))
                        .setItems(items, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes items directly because the dialog lists exactly
                                // this array in order.
                                mItemAddEduGraduate.setRightStr(items[position]);
                                mEdu.education = items[position];
                            }
                        })
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = ContextCompat.getColor(mContext, R.color.c_font3);
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and missing data leave the row and the record unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0 && data != null) {
                // The edited text comes back under the "data" extra and is copied to both the row
                // and mEdu.
                String exp = data.getStringExtra("data");
                mItemAddEduSchool.setRightStr(exp);
                mEdu.graduate_school = exp;
            } else if (requestCode == 1 && data != null) {
                String exp = data.getStringExtra("data");
                mItemAddEduMajor.setRightStr(exp);
                mEdu.subject = exp;
            }
        }
    }



    @Override
    public void success() {
        // Reports RESULT_OK to the fragment that started this one, then closes this fragment.
        setFragmentResult(Activity.RESULT_OK);
        removeFragment();
    }
}
