/*
 * Loads the profile through the presenter from createPresent and receives it in showDate(MyInfo).
 * The loaded profile is kept in mInfo, which every row editor writes into. Choice rows open a
 * dialog: gender and identity use fixed arrays, while health and education first ask
 * TypeChoosePresent for their options and show them in onGetHealth or onGetEducation. Birth date
 * and address use pickers, and the avatar and city come back through onActivityResult. The save
 * button copies the text fields into mInfo and passes it to MyInfoPresenter, which answers in
 * showDate(User).
 */
package com.torrovan.anydoor.fragment.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.EditHeadActivity;
import com.torrovan.anydoor.activity.MineAllActivity;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.MyInfo;
import com.torrovan.anydoor.bean.TypeChooseBean;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.frame.activity.IntentionCityActivity;
import com.torrovan.anydoor.mvp.present.MyInfoPresenter;
import com.torrovan.anydoor.mvp.present.MyResumePresenter;
import com.torrovan.anydoor.mvp.present.TypeChoosePresent;
import com.torrovan.anydoor.mvp.view.MyInfoView;
import com.torrovan.anydoor.mvp.view.MyResumeView;
import com.torrovan.anydoor.mvp.view.TypeChooseView;
import com.torrovan.anydoor.util.picker.CityPicker;
import com.torrovan.anydoor.widget.ItemTextView;
import com.torrovan.anydoor.widget.ItemTextView1;
import com.torrovan.anydoor.widget.iosdialog.CircleDialog;
import com.torrovan.anydoor.widget.iosdialog.callback.ConfigButton;
import com.torrovan.anydoor.widget.iosdialog.callback.ConfigDialog;
import com.torrovan.anydoor.widget.iosdialog.params.ButtonParams;
import com.torrovan.anydoor.widget.iosdialog.params.DialogParams;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.meltefen.base.BaseFragment;
import net.meltefen.image.ImageLoader;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.pickerview.TimePickerView;
import net.meltefen.round.RoundedImageView;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.DateUtil;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.viewmanager.ViewManagerCallback;

/**
 * 个人资料: loads my profile (/user/my_info), lets me change it row by row and saves it with the
 * title bar's "保存" (/user/my_info_save). The avatar is changed in EditHeadActivity (crop and
 * upload there), the phone number in EditPhoneFragment.
 */
public class EditInfoFragment extends BaseFragment implements MyResumeView, MyInfoView, TypeChooseView {

    /**
     * This code and the next one tell apart the avatar and city answers in onActivityResult.
     */
    private static final int REQUEST_HEAD = 11;
    private static final int REQUEST_CITY = 12;
    /**
     * Used only in the counter text, for example "12/30".
     */
    private static final int SIGNATURE_MAX = 30;
    /**
     * The index plus one is the stored gender code: "男" is "1" and "女" is "2".
     */
    private static final String[] GENDERS = {"男", "女"};
    /**
     * The index itself is the stored id_type: "在校生" is "0" and "社会工" is "1".
     */
    private static final String[] ID_TYPES = {"在校生", "社会工"};

    ScrollView scrollView;
    RoundedImageView imgHead;
    EditText etSignature;
    TextView tvSignatureCount;
    EditText etName;
    ItemTextView1 itemGender;
    TextView etPhone;
    ItemTextView1 itemBirth;
    ItemTextView itemAddress;
    ItemTextView itemIdtype;
    ItemTextView itemBody;
    ItemTextView itemGraduate;
    EditText etEmergency;
    EditText etEmergencyPhone;
    LinearLayout phone;
    LinearLayout nikeNameLl;
    TextView my_invite_code_tv;
    /** 求职城市 (job_seeking_city), picked in IntentionCityActivity. */
    ItemTextView itemJobCity;

    private MyInfoPresenter mInfoPresenter;
    private TypeChoosePresent mChoosePresent;
    private CityPicker mCityPicker;
    /** The profile as loaded; the rows write their choices into it and "保存" sends it. */
    private MyInfo mInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_info;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        mInfoPresenter = new MyInfoPresenter(context, this);
        mChoosePresent = new TypeChoosePresent(context, this);
        // The other two presenters are kept in fields for saving and for loading choice lists.
        return new MyResumePresenter(context, this);
    }

    @Override
    protected ViewManager createViewManager() {
        return ViewManager.create(scrollView, new ViewManagerCallback(this), true);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTitleBar.setTitle("个人资料");
        mTitleBar.setRightText("保存");
        // The watcher added below also fires when showDate fills in the loaded signature, so the
        // count matches the loaded text.
        tvSignatureCount.setText("0/" + SIGNATURE_MAX);
        etSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvSignatureCount.setText(s.length() + "/" + SIGNATURE_MAX);
            }
        });
        // One picker instance serves every address edit.
        mCityPicker = new CityPicker(mContext);
        // My invite code (its QR image) and my resume open in the "mine" host.
        view.findViewById(R.id.ll_my_invite_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineAllActivity.startMe(getHoldingActivity(), MineAllActivity.my_code);
            }
        });
        view.findViewById(R.id.item_my_resume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineAllActivity.startMe(getHoldingActivity(), MineAllActivity.my_resume);
            }
        });
        // Unlike the other views, this row is found here by id before its listener is set.
        itemJobCity = (ItemTextView) view.findViewById(R.id.item_job_seeking_city);
        itemJobCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked city comes back under REQUEST_CITY.
                startActivityForResult(new Intent(mContext, IntentionCityActivity.class), REQUEST_CITY);
            }
        });
    }

    @Override
    protected void initData() {
        mPresent.loadData();
    }

    @Override
    public void showDate(MyInfo info) {
        // Set first: every editor and the save action do nothing while mInfo is null.
        mInfo = info;
        hideLoading();
        ImageLoader.loadImage(mContext, info.head_img, imgHead);
        etSignature.setText(info.signature);
        etName.setText(info.nick_name);
        // Any code other than "1" or "2", such as null or "0", shows an empty row.
        itemGender.setRightStr("1".equals(info.gender) ? GENDERS[0] : "2".equals(info.gender) ? GENDERS[1] : "");
        etPhone.setText(info.mobile_phone);
        itemBirth.setRightStr(info.birthday_format);
        // Province and city are joined with no separator; the row is empty when there is no
        // province.
        itemAddress.setRightStr(TextUtils.isEmpty(info.hr_province) ? "" : info.hr_province + info.hr_city);
        itemJobCity.setRightStr(info.job_seeking_city);
        // "0" shows 在校生, "1" shows 社会工, and anything else shows an empty row.
        itemIdtype.setRightStr("0".equals(info.id_type) ? ID_TYPES[0] : "1".equals(info.id_type) ? ID_TYPES[1] : "");
        itemBody.setRightStr(info.health_status);
        itemGraduate.setRightStr(info.education_title);
        etEmergency.setText(info.other_contact_relation);
        etEmergencyPhone.setText(info.other_contact_tel);
        my_invite_code_tv.setText(info.my_invite_code);
    }

    @Override
    protected void onRightClick(View view) {
        // Before the profile loads, the save button does nothing.
        if (mInfo == null) {
            return;
        }
        // The text fields are copied only here, trimmed; picked values are already in mInfo.
        mInfo.signature = etSignature.getText().toString().trim();
        mInfo.nick_name = etName.getText().toString().trim();
        mInfo.other_contact_relation = etEmergency.getText().toString().trim();
        mInfo.other_contact_tel = etEmergencyPhone.getText().toString().trim();
        // The reply of my_info carries no session: the saved user keeps the current one's.
        User current = MyApplication.getInstance().getCurrentUser();
        mInfo.ak = current.ak;
        mInfo.im_info = current.im_info;
        // On success the answer arrives in showDate(User).
        mInfoPresenter.submit(mInfo);
    }

    /**
     * Saved: MyInfoPresenter has stored the user; the opener may reload.
     */
    @Override
    public void showDate(User user) {
        ToastUtil.showSuccess(mContext, "保存成功");
        // The result is set but the screen stays open, so the user can keep editing.
        setFragmentResult(Activity.RESULT_OK);
    }

    @Override
    public void onErrorCallBack() {
    }

    public void editHead() {
        startActivityForResult(new Intent(mContext, EditHeadActivity.class), REQUEST_HEAD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the profile has not loaded, a returned avatar is ignored.
        if (requestCode == REQUEST_HEAD && resultCode == Activity.RESULT_OK && data != null && mInfo != null) {
            // "url" is the uploaded object's key, saved as head_img; "path" the cropped local file.
            mInfo.head_img = data.getStringExtra("url");
            // The view shows the local cropped file at once, without waiting for the uploaded key
            // to be fetched.
            ImageLoader.loadImage(mContext, data.getStringExtra("path"), imgHead);
        }
        if (requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK && data != null && mInfo != null) {
            mInfo.job_seeking_city = data.getStringExtra(IntentionCityActivity.CITY);
            itemJobCity.setRightStr(mInfo.job_seeking_city);
        }
    }

    public void eidtGender() {
        showChoices("性别", GENDERS, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, picking index 1 (女) stores "2".
                mInfo.gender = String.valueOf(position + 1);
                itemGender.setRightStr(GENDERS[position]);
            }
        });
    }

    public void eidtIdtype() {
        showChoices("身份类型", ID_TYPES, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is stored as is, so 社会工 at index 1 stores "1".
                mInfo.id_type = String.valueOf(position);
                itemIdtype.setRightStr(ID_TYPES[position]);
            }
        });
    }

    public void editBody() {
        // No dialog opens here; it opens only when the presenter delivers a list to onGetHealth or
        // onGetEducation.
        mChoosePresent.getStatus(1);
    }

    public void editGraduate() {
        mChoosePresent.getStatus(2);
    }

    @Override
    public void onGetHealth(List<TypeChooseBean> healths) {
        // Labels keep list order, so the dialog position indexes items; the label text itself is
        // what gets stored.
        final String[] items = itemsOf(healths);
        showChoices("健康状况", items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mInfo.health_status = items[position];
                itemBody.setRightStr(items[position]);
            }
        });
    }

    @Override
    public void onGetEducation(List<TypeChooseBean> educations) {
        final String[] items = itemsOf(educations);
        showChoices("最高学历", items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mInfo.education_title = items[position];
                itemGraduate.setRightStr(items[position]);
            }
        });
    }

    private static String[] itemsOf(List<TypeChooseBean> beans) {
        // An empty list gives an empty array and a dialog with no items.
        String[] items = new String[beans.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = beans.get(i).status_item;
        }
        return items;
    }

    private void showChoices(String title, String[] items, AdapterView.OnItemClickListener listener) {
        // Every listener writes into mInfo, so no dialog opens before the profile loads.
        if (mInfo == null) {
            return;
        }
        new CircleDialog.Builder(getHoldingActivity())
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setTitle(title)
                .setTitleColor(ContextCompat.getColor(mContext, R.color.c_font3))
                .setItems(items, listener)
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = ContextCompat.getColor(mContext, R.color.c_font3);
                    }
                })
                .show();
    }

    /**
     * Birth date from the last 100 years up to today; stored as whole seconds, shown as yyyy-MM-dd.
     */
    public void editBirth() {
        if (mInfo == null) {
            return;
        }
        Calendar end = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        // The picker allows dates from 100 years ago up to today.
        start.add(Calendar.YEAR, -100);
        Calendar selected = Calendar.getInstance();
        // Opens on the date 20 years back, not on today.
        selected.add(Calendar.YEAR, -20);
        new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar day = Calendar.getInstance();
                day.setTime(date);
                // The time is cut to local midnight, so any time picked on the same day stores the
                // same seconds value.
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                day.set(Calendar.SECOND, 0);
                day.set(Calendar.MILLISECOND, 0);
                date = day.getTime();
                // Milliseconds divided by 1000 give the stored seconds value.
                mInfo.birthday = String.valueOf(date.getTime() / 1000);
                mInfo.birthday_format = DateUtil.format2("yyyy-MM-dd", date);
                itemBirth.setRightStr(mInfo.birthday_format);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("年", "月", "日", "时", "分", "")
                .setCyclic(false)
                .setOutSideCancelable(true)
                .setDividerColor(Color.BLACK)
                .setDate(selected)
                .setRangeDate(start, end)
                .build()
                .show();
    }

    public void editAddress() {
        if (mInfo == null) {
            return;
        }
        mCityPicker.ShowPickerView(new CityPicker.OnPickListener() {
            @Override
            public void onPick(String pro, String city, String area) {
                // The area value is not stored; only province and city are kept.
                mInfo.hr_province = pro;
                mInfo.hr_city = city;
                itemAddress.setRightStr(pro + city);
            }
        });
    }

    public void editphone() {
        // Passes "" before the profile loads, with a limit of 11 characters; it opens with
        // addFragment, not for a result, so this fragment reads no changed number back.
        addFragment(EditPhoneFragment.newMe("手机号", mInfo == null ? "" : mInfo.mobile_phone, 11));
    }
}
