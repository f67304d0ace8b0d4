// Stand-in for the Baidu location SDK's LocationClient, a device: each start() reports, on the main
// thread, the place given by the Java system property "anydoor.location" ("city,lat,lng"). When
// that setting is unset the fix is an error (getLocType() TypeCriteriaException, city null).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        started = true;
        mainHandler.post(report);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    private static BDLocation readLocation() {
        String setting = System.getProperty("anydoor.location");
        if (setting == null || setting.trim().isEmpty()) {
            return new BDLocation(BDLocation.TypeCriteriaException, null, 0, 0);
        }
        String[] parts = setting.split(",");
        return new BDLocation(BDLocation.TypeNetWorkLocation, parts[0].trim(),
                Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[2].trim()));
    }
}
