/*
 * Covers the work screens: contracts and their PDFs, real-name verification that gates wallet
 * tiles, the employer page with calls and chat, resignation, the job-seeking city and daily
 * sign-in. Each test launches logged in through Host, moves by view id and checks widgets together
 * with the records the app left in server.store(). Contract PDFs are read as raw files under
 * ROOT_PATH. Dialogs are checked through Robolectric's latest-dialog shadow.
 */
package com.torrovan.anydoor;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrovan.anydoor.activity.MainActivity;
import com.torrovan.anydoor.activity.MineAllActivity;
import com.torrovan.anydoor.activity.SignInActivity;
import com.torrovan.anydoor.activity.SignInListActivity;
import com.torrovan.anydoor.frame.activity.ElectronicContractListActivity;
import com.torrovan.anydoor.frame.activity.IntentionCityActivity;
import com.torrovan.anydoor.frame.activity.LeaveOfficeActivity;
import com.torrovan.anydoor.frame.activity.MyCompanyActivity;
import com.torrovan.anydoor.frame.activity.PDFViewActivity;
import com.torrovan.anydoor.frame.activity.RealNameAuthentication2Activity;
import com.torrovan.anydoor.frame.activity.RealNameAuthenticationActivity;
import com.torrovan.anydoor.frame.activity.WagesListActivity;
import com.torrovan.anydoor.frame.common.BaseConstants;
import com.torrovan.anydoor.frame.dialog.RealNameDialog;
import com.torrovan.anydoor.host.Host;
import com.torrovan.hxim.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WorkTest extends AppTestBase {

    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private static String pdf(String name) throws Exception {
        // ISO-8859-1 maps each byte to exactly one char, so binary PDF content reads without
        // decoding errors and ASCII markers in it can be found with contains().
        return new String(Files.readAllBytes(new File(BaseConstants.ROOT_PATH, name).toPath()), StandardCharsets.ISO_8859_1);
    }

    private JsonObject seedUser() {
        return server.store().find("users", "user_id", "1");
    }

    private static boolean dialogShown() {
        // getLatestDialog is null when no dialog has been shown, which counts as no dialog
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void aLabourContractIsDownloadedShownSignedAndTheListShowsItSigned() throws Exception {
        Host host = launchLoggedIn();
        // item_electronic_contract is clicked again on the screen the first click opens, and only
        // then does the contract list appear.
        host.item("vp_main", 3).click("item_electronic_contract").click("item_electronic_contract");
        host.waitSeconds(1);
        assertEquals(ElectronicContractListActivity.class, host.top().getClass());
        assertEquals("未签章", text(host, "sign_tv"));

        // Selecting row 0 opens the contract as a PDF, and the wait covers writing labour_1.pdf.
        host.item("recyclerView", 0);
        host.waitSeconds(1);
        assertEquals(PDFViewActivity.class, host.top().getClass());
        assertTrue(pdf("labour_1.pdf").contains("not signed"));

        // Signing stores sign_id s-1 on contract 1, hides commit_bt and rewrites the local PDF
        // with the signed marker.
        host.click("commit_bt");
        host.waitSeconds(1);
        assertEquals("s-1", server.store().find("work_contracts", "id", "1").get("sign_id").getAsString());
        assertEquals(View.GONE, host.find("commit_bt").getVisibility());
        assertTrue(pdf("labour_1.pdf").contains("signed: s-1"));

        host.click("back_ib");
        // The list shows the row as signed on return, without a relaunch.
        assertEquals(ElectronicContractListActivity.class, host.top().getClass());
        assertEquals("已签章", text(host, "sign_tv"));
    }

    @Test
    public void aContractListThatFailsToLoadOffersReloadNotTheEmptyView() {
        Host host = launchLoggedIn();
        host.item("vp_main", 3).click("item_electronic_contract");
        // The ak changes only after the mine tab has loaded and just before the agreement list
        // opens, so the list's load is the request that fails.
        seedUser().addProperty("ak", "expired");
        host.click("item_transport_agreement");
        host.waitSeconds(1);
        assertTrue(host.find("reload_ll").isShown());
        assertFalse(host.find("no_data_ll").isShown());

        // With the seeded ak back, reload alone must load the agreement, with no need to leave the
        // screen.
        seedUser().addProperty("ak", "seed-ak");
        host.click("reload_ll");
        host.waitSeconds(1);
        assertEquals("人力输送协议", text(host, "title_tv"));
        assertEquals("未签章", text(host, "sign_tv"));
    }

    @Test
    public void realNameVerificationFromPhotosAndTheBankCodeUnlocksTheGatedTiles() {
        // With is_auth at 0 the user is unverified, so item_mine_gold raises RealNameDialog
        // instead of opening the wallet.
        seedUser().addProperty("is_auth", "0");
        Host host = launchLoggedIn();
        host.item("vp_main", 3).waitSeconds(1);
        assertEquals("Seed User", text(host, "tv_mine_name"));
        host.click("item_mine_gold");
        // The gate dialog is kept because it is still showing after verification and is closed
        // through this reference further down.
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate instanceof RealNameDialog);
        host.click("ok_bt");
        assertEquals(RealNameAuthenticationActivity.class, host.top().getClass());

        // Both sides of the ID card are captured, each followed by a wait, before next_bt. The
        // bank card follows on the second step.
        for (String photo : new String[]{"id_card_positive_iv", "id_card_back_iv"}) {
            host.click(photo).click("camera_bt");
            host.waitSeconds(1);
        }
        host.click("next_bt");
        host.click("id_bank_card_iv").click("camera_bt");
        host.waitSeconds(1);
        host.click("next_2_bt");
        assertEquals(RealNameAuthentication2Activity.class, host.top().getClass());
        // name_et starts empty, so every field below is typed by hand.
        assertEquals("", text(host, "name_et"));

        host.type("name_et", "张伟").type("id_no_et", "330106199001011234").type("addr_et", "杭州市西湖区")
                .type("sex_et", "男").type("birthday_et", "19900101").type("nation_et", "汉")
                .type("issuing_authority_et", "杭州市公安局西湖分局").type("bank_card_id_et", "6222 0000 1234 5678")
                .type("phone_et", "13800000000").click("get_code_bt");
        host.waitSeconds(1);
        String code = null;
        // The code the server stored for this phone with type bank_auth; if several match, the
        // last one wins.
        for (JsonObject sms : server.store().findAll("sms_codes", "mobile", "13800000000")) {
            if ("bank_auth".equals(sms.get("type").getAsString())) code = sms.get("code").getAsString();
        }
        // Picks whichever of two fixed codes differs from the real one, so the refusal path runs
        // and is_auth must stay 0.
        host.type("code_et", code.equals("000000") ? "111111" : "000000").click("commit_bt");
        host.waitSeconds(1);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("0", seedUser().get("is_auth").getAsString());
        host.type("code_et", code).click("commit_bt");
        host.waitSeconds(1);
        assertTrue(host.find("ok_ll").isShown());
        // With the right code, is_auth becomes 2 and the name and card are stored. The card is
        // kept without the typed spaces: 6222 0000 1234 5678 becomes 6222000012345678.
        assertEquals("2", seedUser().get("is_auth").getAsString());
        assertEquals("张伟", seedUser().get("real_name").getAsString());
        assertEquals("6222000012345678", seedUser().getAsJsonObject("real_name_auth").get("cardNo").getAsString());

        host.click("ok_bt");
        assertEquals(MainActivity.class, host.top().getClass());
        // The gate dialog from before verification is still over MainActivity, so its cancel_bt is
        // tapped through the saved dialog.
        Host.tap(gate.findViewById(R.id.cancel_bt));

        // back on the "mine" tab, which reads the user from the server (/user/my_info) on each return
        host.waitSeconds(1);
        assertEquals("张伟", text(host, "tv_mine_name"));
        // Once verified, item_mine_gold opens MineAllActivity, and the wallet tile on page 0 opens
        // WagesListActivity.
        host.click("item_mine_gold");
        assertEquals(MineAllActivity.class, host.top().getClass());
        host.back();
        host.item("vp_main", 0).click("wallet");
        assertEquals(WagesListActivity.class, host.top().getClass());
    }

    @Test
    public void myCompanyShowsTheEmploymentCallsTheChosenNumberAndOpensTheChatWithTheSupervisor() {
        Host host = launchLoggedIn();
        host.item("vp_main", 3).click("item_mine_company");
        host.waitSeconds(1);
        assertEquals("Stand-in Logistics Co.", text(host, "item_my_company_name"));
        assertEquals("Wang Qiang", text(host, "name_tv"));
        assertEquals("Li Na", text(host, "ente_staff_tv"));

        // call_bt and ente_staff_mobile_tv each raise a confirm dialog showing their own number in
        // textview. cancel_bt and ok_bt both close it.
        host.click("call_bt");
        assertEquals("拨打号码:13900000022", text(host, "textview"));
        host.click("cancel_bt");
        host.click("ente_staff_mobile_tv");
        assertEquals("拨打号码:13900000011", text(host, "textview"));
        host.click("ok_bt");
        assertFalse(dialogShown());

        host.click("chat_bt");
        assertEquals(ChatActivity.class, host.top().getClass());
        // The chat is opened for the supervisor's user id, passed as the userId extra.
        assertEquals("u2", host.top().getIntent().getStringExtra("userId"));
    }

    @Test
    public void resigningPicksADateAndReasonsAndTheApplicationIsStored() {
        Host host = launchLoggedIn();
        host.item("vp_main", 3).click("item_mine_recommend");
        host.waitSeconds(1);
        host.click("leave_office_bt");
        // Backing out of the resignation form returns to MyCompanyActivity, which
        // item_mine_recommend opened.
        host.click("back_ib");
        assertEquals(MyCompanyActivity.class, host.top().getClass());

        host.click("leave_office_bt").click("commit_tv");
        assertEquals("请选择离职日期", ShadowToast.getTextOfLatestToast());
        // button1 is the dialog's positive button, so the picker's preset date, today, is accepted
        // and shown in year-month-day form in the CHINA locale.
        host.click("select_time_tv").click("button1");
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date()), text(host, "select_time_tv"));
        RecyclerView reasons = (RecyclerView) host.find("recyclerView");
        // Rows 0 and 2 are ticked, and their reasons are stored in row order: salary, then family.
        Host.tap(reasons.getChildAt(0).findViewById(R.id.checkbox));
        Host.tap(reasons.getChildAt(2).findViewById(R.id.checkbox));
        host.click("commit_tv");
        host.waitSeconds(1);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, host.top().getClass());
        JsonObject application = server.store().find("work_resignations", "user_id", "1");
        // The store keeps the date as ISO yyyy-MM-dd, while the screen showed the localized form.
        assertEquals(LocalDate.now().toString(), application.get("expected_quit_date").getAsString());
        JsonArray sent = application.getAsJsonArray("reasons");
        assertEquals("[\"salary\",\"family\"]", sent.toString());
        assertEquals("0", application.get("ask").getAsString());
    }

    @Test
    public void aRefusedResignationSaysSoAndClosesItsProgressDialog() {
        // A resignation already stored for user 1 before launch makes the new submission fail.
        JsonObject pending = new JsonObject();
        pending.addProperty("user_id", "1");
        server.store().add("work_resignations", pending);
        Host host = launchLoggedIn();
        host.item("vp_main", 3).click("item_mine_recommend");
        host.waitSeconds(1);
        // A date is picked first, since the form is refused without one.
        host.click("leave_office_bt").click("select_time_tv").click("button1").click("checkbox").click("commit_tv");
        host.waitSeconds(1);

        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertEquals(LeaveOfficeActivity.class, host.top().getClass());
        // On failure the progress dialog must close and no second record may be added.
        assertFalse(dialogShown());
        assertEquals(1, server.store().list("work_resignations").size());
    }

    @Test
    public void theJobSeekingCityIsPickedFromTheCityListOrTheCurrentLocationAndSaved() {
        Host host = launchLoggedIn();
        host.item("vp_main", 3).click("im_mine_head");
        host.waitSeconds(1);
        host.click("item_job_seeking_city");
        host.waitSeconds(1);
        assertEquals(IntentionCityActivity.class, host.top().getClass());
        // screen() shows texts in quotes, so the quoted form matches a list entry exactly and not
        // a longer name containing it.
        assertTrue(host.screen().contains("\"北京\""));
        assertEquals("杭州", text(host, "city_tv"));

        // city_tv shows the current location. Tapping it makes that city the choice, and the
        // title-bar right button saves it to the user.
        host.click("city_tv");
        assertTrue(host.screen().contains("\"杭州\""));
        host.click("ly_title_bar_right");
        host.waitSeconds(1);
        assertEquals("杭州", seedUser().get("job_seeking_city").getAsString());
    }

    @Test
    public void theHoursTileSignsInAndOutForTodayAndMarksTheDay() {
        Host host = launchLoggedIn();
        // hours is tapped without moving the pager.
        host.click("hours");
        host.waitSeconds(1);
        assertEquals(SignInActivity.class, host.top().getClass());
        assertEquals("Stand-in Logistics Co.", text(host, "company"));
        assertEquals(LocalDate.now().toString(), text(host, "stringdate"));
        assertEquals("0", text(host, "jiesignin"));

        host.click("signin");
        host.waitSeconds(1);
        // Signing in writes an attendance record for user 1 dated today. The times on screen are
        // compared with its start and end fields.
        JsonObject today = server.store().find("attendance", "user_id", "1");
        assertEquals(LocalDate.now().toString(), today.get("date").getAsString());
        assertEquals(today.get("start").getAsString(), text(host, "intime"));
        assertEquals("1", text(host, "jiesignin"));

        host.click("signin");
        host.waitSeconds(1);
        // A second sign-in on the same day is refused with a toast.
        assertEquals("今天已签到", ShadowToast.getTextOfLatestToast());
        host.click("signout");
        host.waitSeconds(1);
        assertEquals(today.get("end").getAsString(), text(host, "outtime"));
        assertEquals("1", text(host, "jiesignout"));

        host.click("item_signlist");
        host.waitSeconds(1);
        assertEquals(SignInListActivity.class, host.top().getClass());
        assertEquals(LocalDate.now().toString(), text(host, "tv_sign_date"));
        host.back();

        // jiedan switches to another sign-in mode whose time and count start empty. Switching
        // alone stores no attendance record of type receipt.
        host.click("jiedan");
        host.waitSeconds(1);
        assertEquals("", text(host, "intime"));
        assertEquals("0", text(host, "jiesignin"));
        assertNull(server.store().find("attendance", "type", "receipt"));
    }
}
