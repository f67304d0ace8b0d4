package com.torrovan.anydoor.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import standin.backend.StandInServer;

/**
 * The start command: starts the stand-in backend on a free port, points the app at it
 * (anydoor.server), unless anydoor.server names one already running, and runs the app under Robolectric (HostRun).
 */
public class HostMain {

    public static void main(String[] args) {
        for (String setting : new String[] {"anydoor.server", "anydoor.camera", "anydoor.location"}) {
            if (System.getProperty(setting, "").isEmpty()) {
                System.clearProperty(setting); // an empty value counts as unset
            }
        }
        if (System.getProperty("anydoor.server") == null) {
            StandInServer server = StandInServer.start(0);
            System.setProperty("anydoor.server", server.url());
        }
        Result result = new JUnitCore().run(HostRun.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
