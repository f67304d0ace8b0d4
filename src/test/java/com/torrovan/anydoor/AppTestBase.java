package com.torrovan.anydoor;

import com.torrovan.anydoor.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.StandInServer;

/**
 * Every app test runs the app under its host against a fresh stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;

    @Before
    public void startBackend() {
        server = StandInServer.start(0);
        System.setProperty("anydoor.server", server.url());
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty("anydoor.server");
    }

    protected Host launch() {
        return new Host(System.out).launch();
    }
}
