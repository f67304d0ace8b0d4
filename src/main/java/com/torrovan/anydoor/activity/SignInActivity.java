/*
 * Drives the attendance screen for one kind of record, punch or receipt, held in mType.
 * handleIntent may switch the kind to receipt, and setupViews shows the kind and loads the month;
 * the two kind buttons change mType and reload. Every request sends ak and the current type
 * through params, so changing mType changes what both sign and loadMonth act on. The month reply
 * feeds showMonth, which fills the header and calendar, counts the records and hands today's
 * record to showToday to set the sign-in and sign-out states.
 */
package com.torrovan.anydoor.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.util.Demo;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.SignBean;
import com.torrovan.anydoor.bean.SignInBean;
import com.torrovan.anydoor.frame.activity.TaxDrawActivity;
import com.torrovan.anydoor.widget.CustomCalendar;
import com.torrovan.anydoor.widget.ItemTextView;

import net.meltefen.base.BaseActivity;
import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BasePresent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 考勤打卡: today's sign-in and sign-out, the company and its hours, and the month's calendar with the
 * signed days. Records are of one kind at a time, "punch" (打卡, button daka) or "receipt" (接单, button
 * jiedan); an IM punch/receipt message opens the screen on its kind through the contentType extra.
 */
public class SignInActivity extends BaseActivity {

    /**
     * This is the base of every request here; paths are appended directly, so each path starts
     * with a slash.
     */
    private static final String HOST = "https://api.workhub.example";
    /**
     * These two strings are the type values sent to the backend and also the contentType values
     * read from the intent.
     */
    public static final String TYPE_PUNCH = "punch";
    public static final String TYPE_RECEIPT = "receipt";
    /** The status the backend gives an on-time sign-in or sign-out. */
    private static final String STATUS_NORMAL = "正常";

    @BindView(R.id.signin)
    LinearLayout signin;
    @BindView(R.id.signout)
    LinearLayout signout;
    @BindView(R.id.dosignin)
    ImageView dosignin;
    @BindView(R.id.dosignout)
    TextView dosignout;
    @BindView(R.id.normal)
    ImageView normal;
    @BindView(R.id.normal2)
    ImageView normal2;
    @BindView(R.id.sign)
    ImageView sign;
    @BindView(R.id.intime)
    TextView intime;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.outtime)
    TextView outtime;
    @BindView(R.id.stringdate)
    TextView stringdate;
    @BindView(R.id.cal)
    CustomCalendar cal;
    @BindView(R.id.item_signlist)
    ItemTextView itemsignlist;
    @BindView(R.id.item_gold_ti)
    ItemTextView itemgoldti;
    @BindView(R.id.item_product)
    ItemTextView item_product;
    @BindView(R.id.item_order)
    ItemTextView item_order;
    @BindView(R.id.daka)
    Button daka;
    @BindView(R.id.jiedan)
    Button jiedan;
    @BindView(R.id.incolor)
    TextView incolor;
    @BindView(R.id.incolor2)
    TextView incolor2;
    @BindView(R.id.outcolor)
    TextView outcolor;
    @BindView(R.id.outcolor2)
    TextView outcolor2;
    @BindView(R.id.jiesignin)
    TextView jiesignin;
    @BindView(R.id.jiesignout)
    TextView jiesignout;
    @BindView(R.id.range_text_tv)
    TextView rangeTextTv;
    @BindView(R.id.select_time_tv1)
    TextView select_time_tv1;
    @BindView(R.id.select_time_tv2)
    TextView select_time_tv2;

    /**
     * The kind starts as punch; only handleIntent and the two kind buttons change it.
     */
    private String mType = TYPE_PUNCH;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, SignInActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // "punch" or "receipt" when opened from an IM message; absent from the home tile.
        if (TYPE_RECEIPT.equals(intent.getStringExtra("contentType"))) {
            // Any other contentType, or none at all, keeps the default punch.
            mType = TYPE_RECEIPT;
        }
    }

    @Override
    protected void setupViews() {
        mTitleBar.setTitle(R.string.label_hours);
        // the QR screen (scan to sign in, scan to join) opens from here
        mTitleBar.setRightText("二维码");
        // An empty String is passed with no bundle, so DetailActivity builds the QR fragment
        // through the String overload of getFragment.
        mTitleBar.setRightOnClickListener(v -> DetailActivity.startMe(this, Demo.ScanChoose, ""));
        showType();
        loadMonth();
    }

    @Override
    protected BasePresent createPresent(Context context) {
        // There is no presenter; this screen makes its requests directly with ApiRequest.
        return null;
    }

    @OnClick({R.id.signin, R.id.signout, R.id.item_signlist, R.id.item_gold_ti, R.id.daka, R.id.jiedan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.signin:
                // Sign-in and sign-out differ only in path, and both send the kind currently
                // shown.
                sign("/attendance/sign_in");
                break;
            case R.id.signout:
                sign("/attendance/sign_out");
                break;
            case R.id.item_signlist:
                // "0" is not "1", so the list screen requests punch records whatever kind this
                // screen shows.
                SignInListActivity.startMe(this, "0");
                break;
            case R.id.item_gold_ti:
                Intent intent = new Intent(this, TaxDrawActivity.class);
                intent.putExtra(TaxDrawActivity.TYPE_TAX, TaxDrawActivity.TYPE_TAX_AGENCY_FEE);
                startActivity(intent);
                break;
            case R.id.daka:
                // Switching kind reloads the month, so the calendar, counts and today's state
                // match the new type.
                mType = TYPE_PUNCH;
                showType();
                loadMonth();
                break;
            case R.id.jiedan:
                mType = TYPE_RECEIPT;
                showType();
                loadMonth();
                break;
        }
    }

    /** The button of the kind shown is the one that cannot be pressed. */
    private void showType() {
        daka.setEnabled(!TYPE_PUNCH.equals(mType));
        jiedan.setEnabled(!TYPE_RECEIPT.equals(mType));
    }

    /**
     * A new map is built on each call, so each request carries the type current at that moment,
     * and callers can add keys without touching other requests.
     */
    private HashMap<String, String> params() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("type", mType);
        return params;
    }

    /** Loads this month's records of the kind shown (the reply also names today's date). */
    private void loadMonth() {
        HashMap<String, String> params = params();
        // The month is the device's current month in yyyy-MM form: a four-digit year, a dash and a
        // two-digit month.
        params.put("month", new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()));
        new ApiRequest<SignBean>(this) {
            @Override
            public void onSuccess(SignBean data) throws Exception {
                showMonth(data);
            }
        }.excute(HOST + "/attendance/month", params, this);
    }

    /** Signs in or out now; the backend refuses a second sign-in and a sign-out before the sign-in. */
    private void sign(String path) {
        new ApiRequest<SignInBean>(this) {
            @Override
            public void onSuccess(SignInBean data) throws Exception {
                // The returned times show at once. The reload below then runs showToday, which
                // rewrites both fields from today's record in the month reply.
                intime.setText(data.start);
                outtime.setText(data.end);
                // Reloading after a sign updates the calendar, the counts and the sign-in and
                // sign-out markers.
                loadMonth();
            }
        }.excute(HOST + path, params(), this);
    }

    private void showMonth(SignBean data) {
        company.setText(data.name);
        // The company hours show as the two values joined by a dash.
        rangeTextTv.setText(data.ente_up + "-" + data.ente_down);
        select_time_tv1.setText(data.up);
        select_time_tv2.setText(data.down);
        stringdate.setText(data.date);
        // work must hold at least one entry, because get(0) throws on an empty list.
        item_product.setRightStr(data.work.get(0).name);
        item_order.setRightStr(data.signup_time_format);

        // A set is used so that two records on the same day mark that day only once in the
        // calendar.
        Set<Integer> days = new HashSet<>();
        int signedOut = 0;
        SignBean today = null;
        for (SignBean day : data.sign) {
            // substring(8) takes the day part of a yyyy-MM-dd date, so a date ending "-07" gives
            // day 7.
            days.add(Integer.parseInt(day.date.substring(8)));
            // A record counts as signed out only when its end time is non-empty.
            if (!TextUtils.isEmpty(day.end)) {
                signedOut++;
            }
            // Today's record is the one whose date equals the reply's date; if none matches, today
            // stays null and showToday shows the not-signed-in state.
            if (day.date.equals(data.date)) {
                today = day;
            }
        }
        cal.setMonth(Integer.parseInt(data.year), Integer.parseInt(data.month));
        cal.setSignedDays(days);
        // The counts are of records, not distinct days: 5 records of which 3 have an end time show
        // 5 and 3.
        jiesignin.setText(String.valueOf(data.sign.size()));
        jiesignout.setText(String.valueOf(signedOut));
        showToday(today);
    }

    /** Today's record, or null when there is none yet. */
    private void showToday(SignBean today) {
        // No record means not signed in, and signed out needs a record with a non-empty end, so
        // the three states are none, in only, and in and out.
        boolean signedIn = today != null;
        boolean signedOut = signedIn && !TextUtils.isEmpty(today.end);
        intime.setText(signedIn ? today.start : "");
        outtime.setText(signedOut ? today.end : "");
        // An empty status is not "正常", so without a record the status text is empty, coloured red,
        // and the mark is hidden.
        showStatus(incolor, normal, signedIn ? today.start_status : "");
        showStatus(outcolor, normal2, signedOut ? today.end_status : "");
        incolor2.setTextColor(ContextCompat.getColor(this, signedIn ? R.color.c_theme : R.color.c_hint));
        outcolor2.setTextColor(ContextCompat.getColor(this, signedOut ? R.color.c_theme : R.color.c_hint));
        // Exactly one of the three markers shows: the sign-in prompt before sign-in, the sign-out
        // prompt after sign-in, and the signed stamp after sign-out.
        dosignin.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        dosignout.setVisibility(signedIn && !signedOut ? View.VISIBLE : View.GONE);
        sign.setVisibility(signedOut ? View.VISIBLE : View.GONE);
    }

    private void showStatus(TextView text, ImageView mark, String status) {
        // Only an exact match of STATUS_NORMAL counts as on time; any other text, empty included,
        // turns red and hides the mark.
        boolean ok = STATUS_NORMAL.equals(status);
        text.setText(status);
        text.setTextColor(ContextCompat.getColor(this, ok ? R.color.c_theme : R.color.c_red));
        mark.setVisibility(ok ? View.VISIBLE : View.GONE);
    }
}
