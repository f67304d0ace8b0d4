/*
 * Drives the app from a cold launch against the test server. The first run goes from the splash
 * through the guide pages to login, and a relaunch skips the guide. A version record on the server
 * that demands an update keeps the splash behind a dialog that cannot be dismissed, and its
 * download leaves no APK behind.
 */
package com.torrovan.anydoor;

import android.view.View;
import android.widget.TextView;

import com.torrovan.anydoor.activity.GuideActivity;
import com.torrovan.anydoor.activity.LoginActivity;
import com.torrovan.anydoor.activity.SplashActivity;
import com.torrovan.anydoor.frame.common.BaseConstants;
import com.torrovan.anydoor.host.Host;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsTheGuideThenLoginAndASecondRunGoesStraightToLogin() {
        Host host = launch();
        assertEquals(SplashActivity.class, host.top().getClass());
        // Lets the splash delay run out; before this, top() would still be SplashActivity.
        host.waitSeconds(2.5);
        assertEquals(GuideActivity.class, host.top().getClass());
        // The guide's button sits on page index 3 of the pager, so the pager must be moved there
        // first.
        host.item("viewpager", 3).click("btn_guide");
        assertEquals(LoginActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("fragment: com.torrovan.anydoor.fragment.LoginMainFragment"));

        // The second launch sees what the first run left behind, so login comes up without the
        // guide.
        Host again = launch();
        again.waitSeconds(2.5);
        assertEquals(LoginActivity.class, again.top().getClass());
    }

    @Test
    public void aForcedUpdateKeepsItsDialogUpAndTheDownloadIsRefusedBySignature() {
        // Both properties go on the stored version record before launch, so the splash's version
        // check already reads them.
        server.store().object("version").addProperty("version_num", "3.9.0");
        server.store().object("version").addProperty("force_update", 2);
        Host host = launch();
        host.waitSeconds(2.5);
        assertEquals(SplashActivity.class, host.top().getClass());
        assertEquals(View.GONE, host.find("cancel_bt").getVisibility());
        host.back();
        assertTrue(host.find("update_bt").isShown());

        host.click("update_bt");
        host.waitSeconds(1);
        assertTrue(host.find("control_layout").isShown());
        // The progress reaches 100%, yet no anydoor.apk is left under ROOT_PATH.
        assertEquals("100%", ((TextView) host.find("percent_tv")).getText().toString());
        assertFalse(new File(BaseConstants.ROOT_PATH, "anydoor.apk").exists());
    }
}
