/*
 * Shows a place's address and its latitude and longitude as text. startMe packs the three values
 * into the intent. handleIntent copies them into fields, and setupViews reads those fields, so it
 * relies on handleIntent having run first.
 */
package com.torrovan.anydoor.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.torrovan.anydoor.R;

import net.meltefen.base.BaseActivity;

/**
 * Shows where a company is: its address and coordinates. The map is a renderer, so this screen is
 * a plain view of the place it would centre on.
 */
public class BaiduLocationActivity extends BaseActivity {

    private double lat;
    private double lon;
    private String address;

    /**
     * The extras are keyed "lat", "lon" and "address", the same keys handleIntent reads back.
     */
    public static void startMe(Context context, double lat, double lon, String address) {
        Intent intent = new Intent(context, BaiduLocationActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing coordinate extra reads as 0, so a start without coordinates shows 0 and 0
        // rather than failing.
        lat = intent.getDoubleExtra("lat", 0);
        lon = intent.getDoubleExtra("lon", 0);
        address = intent.getStringExtra("address");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_baidu_location;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void setupViews() {
        // lat and lon go to the format resource in that order, so its first argument is latitude
        // and its second is longitude.
        mTitleBar.setTitle(getString(R.string.title_location));
        ((TextView) findViewById(R.id.tv_location_address)).setText(address);
        ((TextView) findViewById(R.id.tv_location_coordinate))
                .setText(getString(R.string.format_location_coordinate, lat, lon));
    }
}
