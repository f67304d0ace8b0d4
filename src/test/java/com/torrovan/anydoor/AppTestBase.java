package com.torrovan.anydoor;

import android.content.Context;
import android.support.v4.content.FileProvider;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.meltefen.http.JsonUtil;
import net.meltefen.util.PreferenceUtil;

import standin.backend.StandInServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every app test runs the app under its host against a fresh stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;
    private final List<Host> hosts = new ArrayList<>();

    @Before
    public void startBackend() {
        server = StandInServer.start(0);
        System.setProperty("anydoor.server", server.url());
        System.setProperty("anydoor.location", "杭州市,30.27,120.15");
    }

    @After
    public void stopBackend() {
        for (Host host : hosts) {
            host.close();
        }
        EMClient.getInstance().logout(true, null);
        server.stop();
        System.clearProperty("anydoor.server");
        forgetFileProviderRoots();
    }

    /**
     * FileProvider keeps the directories of each authority for the whole process; each test's app has
     * directories of its own.
     */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            synchronized (cache.get(null)) {
                ((Map<?, ?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the app as the seeded account that logged in before (its session kept, logOut false):
     * the splash leads to the main screen.
     */
    protected Host launchLoggedIn() {
        JsonObject seed = server.store().find("users", "mobile_phone", "13800000000");
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.put(app, "versionCode", BuildConfig.VERSION_CODE);
        PreferenceUtil.put(app, "logOut", false);
        MyApplication.getInstance().setUser(JsonUtil.fromJson(seed.toString(), User.class));
        Host host = launch();
        host.waitSeconds(2.5);
        return host;
    }

    protected Host launch() {
        Host host = new Host(System.out);
        hosts.add(host);
        return host.launch();
    }
}
