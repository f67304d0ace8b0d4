/*
 * Lets the user pick a city from a lettered list and returns it as the CITY extra with RESULT_OK.
 * The presenter loads the list using the application's getAk value. setAdapterData fills the
 * adapter and the side letter bar and builds a letter-to-position map, so touching a letter
 * scrolls the list. While the activity is started, the shared LocationService from MyApplication
 * reports the current city to the adapter. The listener is registered and the service started in
 * onStart, and both are undone in onStop.
 */
package com.torrovan.anydoor.frame.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.tortator.storm.widget.LetterView;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.presenter.IntentionCityPresenter;
import com.torrovan.anydoor.frame.activity.view.IIntentionCityView;
import com.torrovan.anydoor.frame.adapter.IntentionCityAdapter;
import com.torrovan.anydoor.frame.baidu.map.service.LocationService;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.frame.entity.CityData;
import com.torrovan.anydoor.frame.entity.PageData;
import com.torrovan.anydoor.frame.manager.SwipeToLoadManager;

import java.util.ArrayList;
import java.util.HashMap;

public class IntentionCityActivity extends BaseMVPActivity<IntentionCityPresenter> implements IIntentionCityView {
    private SwipeToLoadManager swipeToLoadManager;
    IntentionCityAdapter mAdapter;
    private LetterView mLetterView;
    /**
     * 首字母集
     */
    private HashMap<String, Integer> letterIndexer = new HashMap<String, Integer>();
    /**
     * Shared service held by MyApplication, looked up again on each onStart.
     */
    LocationService locationService;
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) return;
            if (!TextUtils.isEmpty(location.getCity())) {
                // Every 市 character is removed from the city name before it reaches the adapter.
                mAdapter.setCity(location.getCity().replace("市", ""));
            }
            // A fix without a city name stops the service; after a named city the service keeps
            // running until onStop.
            if (TextUtils.isEmpty(location.getCity())) {
                locationService.stop();
            }

        }

    };
    public static final String CITY = "city";

    @Override
    protected IntentionCityPresenter createPresenter() {
        return new IntentionCityPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_intention_city;
    }

    @Override
    protected void initView() {
        ((ImageButton) findViewById(R.id.back_ib)).setOnClickListener(this);
        // MyOnClickListener receives the clicks on city entries and returns the chosen city.
        mAdapter = new IntentionCityAdapter(this, new MyOnClickListener());
        swipeToLoadManager = new SwipeToLoadManager(getContext(), getContentView(), mAdapter);
        swipeToLoadManager.setScrollLoadingMore();
        swipeToLoadManager.showRecyclerView();
        // The list is loaded once, so pull-to-refresh and load-more are both switched off.
        swipeToLoadManager.setRefreshEnabled(false);
        swipeToLoadManager.setLoadMoreEnabled(false);
        mLetterView = (LetterView) findViewById(R.id.letterView);
        mLetterView.setOnTouchingLetterChangedListener(new LetterViewChangeListener());
        mPresenter.getCity(MyApplication.getInstance().getAk());
    }


    @Override
    protected void onStart() {
        super.onStart();
        locationService = ((MyApplication) getApplication()).locationService;
        /*注册监听*/
        int type = getIntent().getIntExtra("from", 0);
        // The listener is registered before start, so the first fix reaches this activity.
        locationService.registerListener(mListener);
        if (type == 0) {
            locationService.setLocationOption(locationService
                    .getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();

    }


    @Override
    protected void onStop() {
        // Unregistering here stops the shared service from calling into this stopped activity.
        locationService.unregisterListener(mListener);
        locationService.stop();
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ib:
                finish();
                break;
        }
    }

    @Override
    public void reload() {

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
    public void setListData(PageData<CityData> data) {

    }

    @Override
    public void setAdapterData(ArrayList<CityData> data) {
        // arr gets one entry per city in list order, repeats included, so its length equals
        // data.size().
        String[] arr = new String[data.size()];
        int i = 0;
        for (CityData cityData : data) {
            arr[i] = cityData.getLetter();
            letterIndexer.put(cityData.getLetter(), i++);
        }
        mAdapter.setCityList(data);
        mLetterView.setLetterArr(arr);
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
    public void setLoadFailure() {
        swipeToLoadManager.showReloadView();
    }

    @Override
    public void postOk() {

    }

    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The clicked view is cast to Button, so this listener works only on Buttons. A click
            // on an empty label is ignored.
            String city = ((Button) v).getText().toString();
            if (!TextUtils.isEmpty(city)) {
                Intent intent = new Intent();
                intent.putExtra(CITY, city);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private class LetterViewChangeListener implements LetterView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // A letter with no city in the map is ignored.
            if (letterIndexer.get(s) != null) {
                int index = letterIndexer.get(s);
                // Scrolls to one past the map index; for example, the letter of the first city
                // (index 0) goes to position 1.
                swipeToLoadManager.setPosition(index + 1);
            }
        }
    }
}
