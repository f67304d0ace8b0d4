/*
 * One Career object carries the whole form. handleArguments takes it from the arguments, or makes
 * an empty one. Each row writes its choice straight into it: company and position come back from
 * EditFragment in onActivityResult, and months come from pickMonth. The button adds the work text
 * and hands the object to CareerPresenter. The presenter reports success through success(), which
 * closes the screen.
 */
package com.torrovan.anydoor.fragment.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.Career;
import com.torrovan.anydoor.mvp.present.CareerPresenter;
import com.torrovan.anydoor.mvp.view.CareerView;
import com.torrovan.anydoor.widget.ItemTextView;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.pickerview.TimePickerView;
import net.meltefen.util.DateUtil;

/**
 * Adds (type 0) or edits (any other type) one work-experience record: company, position, entry and
 * leaving month, and the work done. The button saves it (/career/save); when editing, the title
 * bar's "删除" removes it (/career/remove). Either way the opener gets RESULT_OK and the screen closes.
 */
public class AddExpericendFragment extends BaseFragment implements CareerView {

    /**
     * This code and the next one tell onActivityResult which EditFragment answered.
     */
    private static final int REQUEST_COMPANY = 0;
    private static final int REQUEST_POSITION = 1;
    /**
     * Used only in the counter text, for example "45/200".
     */
    private static final int WORK_MAX = 200;

    ItemTextView mItemAddExpEnte;
    ItemTextView mItemAddExpJob;
    ItemTextView mItemAddExpBegin;
    ItemTextView mItemAddExpEnd;
    EditText mEtAddExpWork;
    TextView mTvAddExpWork;
    Button mBtnAddExp;

    private CareerPresenter mPresenter;
    private Career mCareer;
    /**
     * 0 means a new record; any other value means editing, which enables delete.
     */
    private int mType;

    /**
     * career may be null (a new record).
     */
    public static AddExpericendFragment newMe(int type, Career career) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        // A null career is stored as is; handleArguments replaces it with a new Career.
        args.putSerializable("career", career);
        AddExpericendFragment fragment = new AddExpericendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        mType = arguments.getInt("type", 0);
        Serializable career = arguments.getSerializable("career");
        // From here on mCareer is never null, so rows and pickers can write into it without
        // checks.
        mCareer = career != null ? (Career) career : new Career();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_experience;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        mPresenter = new CareerPresenter(context, this);
        return mPresenter;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTitleBar.setTitle("工作经历");
        if (mType != 0) {
            // Delete is offered only when editing; onRightClick checks mType again.
            mTitleBar.setRightText("删除");
        }
        mItemAddExpEnte.setRightStr(mCareer.company_name);
        mItemAddExpJob.setRightStr(mCareer.position);
        mItemAddExpBegin.setRightStr(mCareer.entry_time_format);
        mItemAddExpEnd.setRightStr(mCareer.leave_time_format);
        // Set before the watcher is added; the setText at the end of initView then fires the
        // watcher, so an edited record shows its real count.
        mTvAddExpWork.setText("0/" + WORK_MAX);
        mEtAddExpWork.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvAddExpWork.setText(s.length() + "/" + WORK_MAX);
            }
        });
        // This must come after addTextChangedListener, or the counter would stay at 0/200 for
        // existing text.
        mEtAddExpWork.setText(mCareer.career_work);
    }

    @Override
    protected void onRightClick(View view) {
        if (mType != 0) {
            // The id of the record being edited.
            mPresenter.deleteDate(mCareer.id);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_add_exp_ente:
                // Opens prefilled with the current text, with a limit of 30 characters; the answer
                // comes back under REQUEST_COMPANY.
                addFragmentForResult(EditFragment.newMe("公司名称", mItemAddExpEnte.getRightStr(), 30), REQUEST_COMPANY);
                break;
            case R.id.item_add_exp_job:
                addFragmentForResult(EditFragment.newMe("职位名称", mItemAddExpJob.getRightStr(), 30), REQUEST_POSITION);
                break;
            case R.id.item_add_exp_begin:
                pickMonth(true);
                break;
            case R.id.item_add_exp_end:
                pickMonth(false);
                break;
            case R.id.btn_add_exp:
                // The work text is read only at save time, trimmed; every other field is already
                // in mCareer.
                mCareer.career_work = mEtAddExpWork.getText().toString().trim();
                mPresenter.handleDate(mCareer);
                break;
            default:
                break;
        }
    }

    /**
     * A month of the last 60 years; kept as whole seconds, shown as yyyy.MM.
     */
    private void pickMonth(final boolean entry) {
        // Now is both the latest month the picker allows and the month it opens on.
        Calendar end = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        // Goes back 60 years, so a pick runs from 60 years ago up to the current month.
        start.add(Calendar.YEAR, -60);
        new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Milliseconds divided by 1000, so 1,000,000,000,000 ms is stored as "1000000000".
                String seconds = String.valueOf(date.getTime() / 1000);
                // Display text such as "2015.03", shown in the row and kept beside the seconds
                // value.
                String text = DateUtil.format2("yyyy.MM", date);
                if (entry) {
                    mCareer.entry_time = seconds;
                    mCareer.entry_time_format = text;
                    mItemAddExpBegin.setRightStr(text);
                } else {
                    mCareer.leave_time = seconds;
                    mCareer.leave_time_format = text;
                    mItemAddExpEnd.setRightStr(text);
                }
            }
        })
                .setLabel("年", "月", "", "", "", "")
                .setType(TimePickerView.Type.YEAR_MONTH)
                .setCyclic(false)
                .setOutSideCancelable(true)
                .setDividerColor(Color.BLACK)
                .setContentTextSize(20)
                .setDate(end)
                .setRangeDate(start, end)
                .build()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves both the row and mCareer unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // EditFragment returns its text under "data".
        String text = data.getStringExtra("data");
        if (requestCode == REQUEST_COMPANY) {
            mCareer.company_name = text;
            mItemAddExpEnte.setRightStr(text);
        } else if (requestCode == REQUEST_POSITION) {
            mCareer.position = text;
            mItemAddExpJob.setRightStr(text);
        }
    }

    @Override
    public void success() {
        // Used for both save and delete; the result is set before removal so the opener sees
        // RESULT_OK.
        setFragmentResult(Activity.RESULT_OK);
        removeFragment();
    }
}
