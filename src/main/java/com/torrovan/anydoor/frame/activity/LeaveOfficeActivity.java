/*
 * Collects a leave date and one or more leave reasons and posts them through MyCompanyPresenter.
 * The reasons arrive as a JSON list of ReasonData in the LIST_DATA extra, are parsed with Gson and
 * shown by LeaveOfficeAdapter, whose getIds returns the selected ids. Tapping the time text opens
 * a date-only picker limited to the range from now to one year ahead, and its result sets
 * expected_quit_date. Commit needs both that date and a non-empty id list. postOk and the cancel
 * button both finish with RESULT_OK, while back finishes without setting a result.
 */
package com.torrovan.anydoor.frame.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.tortator.storm.widget.CustomDatePicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.activity.presenter.MyCompanyPresenter;
import com.torrovan.anydoor.frame.activity.view.ILeaveOfficeView;
import com.torrovan.anydoor.frame.adapter.LeaveOfficeAdapter;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.frame.entity.AlipayAccountData;
import com.torrovan.anydoor.frame.entity.MyCompanyResult;
import com.torrovan.anydoor.frame.entity.ReasonData;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManager;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManagerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.meltefen.util.StringUtil;

public class LeaveOfficeActivity extends BaseMVPActivity<MyCompanyPresenter> implements ILeaveOfficeView {

    private LeaveOfficeAdapter mAdapter;
    private SwipeToLoadManager swipeToLoadManager;
    private CustomDatePicker timePicker;
    private CustomDatePicker datePicker;
    /**
     * Current time in yyyy-MM-dd HH:mm form, set by initPicker; only its date part is used
     * afterwards.
     */
    private String time;
    TextView select_time_tv;
    /**
     * Today as yyyy-MM-dd; the date picker opens on this value.
     */
    private String date;
    /**
     * Chosen date as yyyy-MM-dd, null until the picker returns; commit is blocked while it is
     * empty.
     */
    String expected_quit_date;

    @Override
    protected MyCompanyPresenter createPresenter() {
        return new MyCompanyPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_leave_office;
    }


    public static final String LIST_DATA = "data";

    @Override
    protected void initView() {
        String data = getIntent().getStringExtra(LIST_DATA);
        // The TypeToken subclass keeps the generic List<ReasonData> type, so Gson builds
        // ReasonData elements.
        List<ReasonData> reasonDatas = new Gson().fromJson(data, new TypeToken<List<ReasonData>>() {
        }.getType());
        ((ImageButton) findViewById(R.id.back_ib)).setOnClickListener(this);
        ((TextView) findViewById(R.id.cancel_tv)).setOnClickListener(this);
        SwipeToLoadListener mListener = new SwipeToLoadListener();
        mAdapter = new LeaveOfficeAdapter(getActivity(), reasonDatas);
        swipeToLoadManager = new SwipeToLoadManager(getContext(), getContentView(), mListener, mAdapter);
        swipeToLoadManager.setScrollLoadingMore();
        swipeToLoadManager.showRecyclerView();
        // The reason list is fixed, so load-more and refresh are both off.
        swipeToLoadManager.setLoadMoreEnabled(false);
        swipeToLoadManager.setRefreshEnabled(false);
        ((TextView) findViewById(R.id.commit_tv)).setOnClickListener(this);
        select_time_tv = (TextView) findViewById(R.id.select_time_tv);
        select_time_tv.setOnClickListener(this);
        initPicker();
    }

    /**
     * 初始化时间选择对话框
     */
    private void initPicker() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        time = format.format(new Date());
        // Keeps only the part before the space, the yyyy-MM-dd date.
        date = time.split(" ")[0];
        Date now = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        // The picker's upper bound is the same moment one year later; the lower bound is now.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
        Date now2 = calendar.getTime();

        datePicker = new CustomDatePicker(this, "请选择日期", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // 回调接口，获得选中的时间
                expected_quit_date = time.split(" ")[0];
                try {
                    // The date is parsed again only to relabel it as yyyy年MM月dd日. If parsing fails
                    // the label stays unchanged, but expected_quit_date has already been set.
                    Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time.split(" ")[0]);
                    String date = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(d);
                    System.out.println(date);
                    select_time_tv.setText(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, format.format(now), format.format(now2));
        datePicker.setCancelable(false);
        // With these options the picker shows only the date, without hours or minutes, and does
        // not close when tapped outside.
        datePicker.showSpecificTime(false);
        datePicker.setDateOnly(true);
        datePicker.setIsLoop(true);

        timePicker = new CustomDatePicker(this, "请选择时间", new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // 回调接口，获得选中的时间

            }
        }, format.format(now), format.format(now2));
        timePicker.setCancelable(true);
        timePicker.showSpecificTime(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ib:
                finish();
                break;
            case R.id.cancel_tv:
                // Cancel returns the same RESULT_OK as a successful submission.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.commit_tv:
                if (StringUtil.isEmpty(expected_quit_date)) {
                    Toast.makeText(getContext(), "请选择离职日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                // At least one reason must be selected; the date was checked first, so its toast
                // takes precedence.
                if (mAdapter.getIds().size() == 0) {
                    Toast.makeText(getContext(), "请选择离职原因", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The presenter reports back through postOk or postFailure.
                    mPresenter.postData(expected_quit_date, mAdapter.getIds());
                    System.out.println("-----" + mAdapter.getIds().toString());
                }

                break;
            case R.id.select_time_tv:
                // Opens the picker on today's date.
                datePicker.show(date);
                break;
        }
    }

    @Override
    public void setRecyclerRefreshing(boolean refresh) {
        swipeToLoadManager.setLoadingMore(refresh);
        swipeToLoadManager.setRefreshing(refresh);
    }

    @Override
    public void setPage(int page) {

    }

    @Override
    public void setListData(ArrayList<AlipayAccountData> data) {

    }

    @Override
    public void showRecyclerView() {
        swipeToLoadManager.showRecyclerView();
    }

    @Override
    public void showReloadView() {
        swipeToLoadManager.showReloadView();
    }

    @Override
    public void showProgressView() {
        swipeToLoadManager.showProgressView();
    }

    @Override
    public void showNoDataView() {
        swipeToLoadManager.showNoDataView();
    }

    @Override
    public void setData(MyCompanyResult data) {

    }

    @Override
    public void reload() {

    }

    @Override
    public void postOk() {
        Toast.makeText(getContext(), "提交成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void postFailure() {
        // On failure the screen stays open, so the user can submit again.
        Toast.makeText(getContext(), "提交失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * SwipeToLoadManager's constructor requires this listener; refresh and load-more are disabled
     * here, so its callbacks do nothing.
     */
    class SwipeToLoadListener implements SwipeToLoadManagerListener {

        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {

        }

        @Override
        public void onReload() {

        }
    }
}
