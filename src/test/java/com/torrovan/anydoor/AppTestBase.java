package com.torrovan.anydoor;

import com.hyphenate.chat.EMClient;
import com.torrovan.anydoor.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.StandInServer;

import java.util.ArrayList;
import java.util.List;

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
    }

    @After
    public void stopBackend() {
        for (Host host : hosts) {
            host.close();
        }
        EMClient.getInstance().logout(true, null);
        server.stop();
        System.clearProperty("anydoor.server");
    }

    protected Host launch() {
        Host host = new Host(System.out);
        hosts.add(host);
        return host.launch();
    }
}
