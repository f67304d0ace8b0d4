/*
 * Drives the app's login flows from a fresh install through a host that launches activities, taps
 * views by id name and waits, against a test backend whose store the assertions read and change.
 * The tests cover phone and SMS login, a refused code, the one-key and WeChat choices that fail,
 * the agreement links, and a session ended by another device. toPhoneLogin is the shared path to a
 * sent code, and smsCode must follow it because the code only exists in the store once
 * btn_getVerify has been clicked.
 */
package com.torrovan.anydoor;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.torrovan.anydoor.activity.DialogActivity;
import com.torrovan.anydoor.activity.LoginActivity;
import com.torrovan.anydoor.activity.MainActivity;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.frame.activity.PDFViewActivity;
import com.torrovan.anydoor.host.Host;

import net.meltefen.base.WebActivity;
import net.meltefen.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {

    private static final String PHONE = "13912345678";

    /** Fresh install: through the guide to the phone login screen, with an SMS code sent. */
    private Host toPhoneLogin() {
        Host host = launch();
        // The wait lets the launch screen finish before the guide pager exists; item 3 is the
        // guide's last page, where btn_guide leads on to the login choices.
        host.waitSeconds(2.5);
        host.item("viewpager", 3).click("btn_guide").click("tv_login_phone");
        host.type("et_phone", PHONE).click("btn_getVerify");
        return host;
    }

    private String smsCode() {
        // Reads the code the backend stored for PHONE when btn_getVerify was clicked, so a test
        // types the real code without needing an SMS channel.
        return server.store().find("sms_codes", "mobile", PHONE).get("code").getAsString();
    }

    @Test
    public void phoneAndSmsCodeLogInToTheMainScreenAndARestartStaysLoggedIn() {
        Host host = toPhoneLogin();
        host.type("et_verify", smsCode()).click("checkbox_agreement").click("btn_login");
        host.waitSeconds(1);

        assertEquals(MainActivity.class, host.top().getClass());
        JsonObject user = server.store().find("users", "mobile_phone", PHONE);
        // The user saved in preferences under "user" is parsed back to a User, and its ak must
        // equal the one the backend issued, which shows the login response was persisted.
        assertEquals(user.get("ak").getAsString(), net.meltefen.http.JsonUtil.fromJson(
                (String) PreferenceUtil.get(RuntimeEnvironment.getApplication(), "user", ""), User.class).ak);
        assertEquals(user.getAsJsonObject("im_info").get("username").getAsString(), EMClient.getInstance().getCurrentUser());

        // A second launch with the same preferences must skip the guide and login and land on the
        // main screen.
        Host again = launch();
        again.waitSeconds(2.5);
        assertEquals(MainActivity.class, again.top().getClass());
    }

    @Test
    public void aWrongOrEmptyCodeIsRefused() {
        Host host = toPhoneLogin();
        host.click("checkbox_agreement");
        // The login button stays disabled while et_verify is empty, even with the agreement
        // ticked.
        assertFalse(host.find("btn_login").isEnabled());

        // Picks a code that cannot match the real one: if the backend issued 000000 the test types
        // 111111, otherwise it types 000000.
        host.type("et_verify", "000000".equals(smsCode()) ? "111111" : "000000").click("btn_login");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, host.top().getClass());
        // A refused login must not create the account in the backend.
        assertNull(server.store().find("users", "mobile_phone", PHONE));
    }

    @Test
    public void oneKeyLoginAndWechatSignInAnswerFailureAndTheLoginChoicesStay() {
        Host host = launch();
        host.waitSeconds(2.5);
        host.item("viewpager", 3).click("btn_guide");
        // the one-key login page was asked for when the location came; it answered failure
        assertTrue(host.find("layout_rl").isShown());
        assertEquals(View.GONE, host.find("progress_layout_rl").getVisibility());

        host.click("tv_login_wx");
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, host.top().getClass());
        assertTrue(host.find("tv_login_phone").isShown());
    }

    @Test
    public void theAgreementLinksOpenTheWebPageAndTheDownloadedPdf() {
        Host host = toPhoneLogin();
        host.clickLink("tv_agreement", "用户服务协议");
        assertEquals(WebActivity.class, host.top().getClass());
        assertTrue(((TextView) host.find("tv_title_bar_title")).getText().toString().contains("服务协议"));
        assertEquals(host.top().getResources().getDimensionPixelSize(R.dimen.title_bar_height), host.find("titleBar").getHeight());
        assertTrue(host.find("webView").getMeasuredHeight() > 0);
        host.back();

        host.clickLink("tv_agreement", "银行电子账户服务协议");
        host.waitSeconds(1);
        assertEquals(PDFViewActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("银行电子账户服务协议"));
    }

    @Test
    public void aLoginOnAnotherDeviceEndsTheSessionBackToLogin() {
        Host host = toPhoneLogin();
        host.type("et_verify", smsCode()).click("checkbox_agreement").click("btn_login");
        host.waitSeconds(1);
        String imUser = EMClient.getInstance().getCurrentUser();
        assertNotNull(imUser);

        JsonObject other = new JsonObject();
        other.addProperty("user", imUser);
        other.addProperty("session", "another-device");
        server.store().remove("im_sessions", "user", imUser);
        server.store().list("im_sessions").add(other);
        host.waitSeconds(1);

        // Replacing the IM session row for this user with one from another device makes the app
        // show DialogActivity, set the logOut preference and end the IM login; btn_right then
        // returns to the login screen.
        assertEquals(DialogActivity.class, host.top().getClass());
        assertEquals(Boolean.TRUE, PreferenceUtil.get(RuntimeEnvironment.getApplication(), "logOut", false));
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        host.click("btn_right");
        assertEquals(LoginActivity.class, host.top().getClass());
    }
}
