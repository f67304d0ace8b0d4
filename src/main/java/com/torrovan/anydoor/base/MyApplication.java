/*
 * Keeps one process-wide instance, starts the IM helper, the image loader and the map location
 * service when the app starts, and keeps the current user. getCurrentUser reads the user lazily
 * from preferences and caches it in memory. setUser replaces the cache and writes the user's JSON
 * back to preferences.
 */
package com.torrovan.anydoor.base;

import android.app.Application;
import android.text.TextUtils;

import com.torrovan.anydoor.BuildConfig;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.frame.baidu.map.service.LocationService;
import com.torrovan.hxim.util.DemoHelper;

import net.meltefen.http.JsonUtil;
import net.meltefen.util.ImageLoader;
import net.meltefen.util.PreferenceUtil;

/**
 * The app: keeps the logged-in user (and so its access key "ak") across restarts in preferences.
 */
public class MyApplication extends Application {

    private static final String KEY_USER = "user";
    private static MyApplication instance;

    public LocationService locationService;
    private User user;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this line runs, so it is set before the helpers below
        // are started.
        instance = this;
        DemoHelper.getInstance().init(this);
        ImageLoader.load(BuildConfig.APPLICATION_ID, BuildConfig.DEBUG);
        locationService = new LocationService(getApplicationContext());
    }

    public User getCurrentUser() {
        if (user == null) {
            String json = (String) PreferenceUtil.get(this, KEY_USER, "");
            // Nothing stored (first start or after setUser(null)) gives a fresh empty User rather
            // than null.
            user = TextUtils.isEmpty(json) ? new User() : JsonUtil.fromJson(json, User.class);
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        // After setUser(null) the cache is null and the stored JSON is "", so the next
        // getCurrentUser builds a new empty User.
        PreferenceUtil.put(this, KEY_USER, user == null ? "" : JsonUtil.toJson(user));
    }

    public String getAk() {
        return getCurrentUser().ak;
    }
}
