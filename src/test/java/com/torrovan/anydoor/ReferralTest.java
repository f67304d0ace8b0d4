/*
 * Runs the app's referral, sharing, broker-application and QR-scan screens under Robolectric as
 * the seeded logged-in user. Each test starts from launchLoggedIn, moves through screens with Host
 * by view id, list position or banner page, then checks on-screen text, the top activity, or
 * records kept in the test server's store. Some tests seed that store before launching to force a
 * server answer. Scan tests pass a generated QR image through the "anydoor.camera" system
 * property, which is cleared after every test. Native graphics mode lets qrPicture set real pixels
 * and write a real PNG.
 */
package com.torrovan.anydoor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torrovan.anydoor.activity.BrokerActivity;
import com.torrovan.anydoor.activity.MainActivity;
import com.torrovan.anydoor.activity.MakeMoneyActivity;
import com.torrovan.anydoor.activity.MemberActivity;
import com.torrovan.anydoor.activity.StrategyActivity;
import com.torrovan.anydoor.activity.SubmitFinishActivity;
import com.torrovan.anydoor.host.Host;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Referrals, invites and sharing, becoming a broker, QR scan, as the seeded user (invite
 * code AD100001) who invited 小李 (AD100101, who invited two) and 王芳 (AD100102, who invited one).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReferralTest extends AppTestBase {

    /**
     * Runs after every test so a QR picture set by one scan test does not carry into the next;
     * aPhotoWithoutACodeCanBeTakenAgain needs the property unset to reach the failure view.
     */
    @After
    public void putCameraBack() {
        System.clearProperty("anydoor.camera");
    }

    /**
     * Page 3 of the main pager is the tab holding the item_mine_* entries that several tests open.
     */
    private Host openMine() {
        Host host = launchLoggedIn();
        host.item("vp_main", 3);
        return host;
    }

    /**
     * Casts to TextView, so passing the id of any other kind of view throws ClassCastException.
     */
    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void myRecommendationsWithTotalsAndSearchByCode() {
        Host host = openMine().click("item_mine_resume");
        // The totals come from the seeded tree: two direct referrals give "2人", and the two plus
        // one people they invited in turn give "3人".
        assertEquals("2人", text(host, "tv_income_money"));
        assertEquals("3人", text(host, "tv_income_count"));
        assertTrue(host.screen().contains("小李") && host.screen().contains("王芳"));

        // A search by invite code narrows the list to the one matching referral, and search_tv
        // echoes the code that was searched.
        host.click("search_ll").type("edittext", "AD100102").send("edittext");
        String screen = host.screen();
        assertTrue(screen, screen.contains("王芳") && screen.contains("已推荐1人"));
        assertFalse(screen, screen.contains("小李"));
        assertEquals("AD100102", text(host, "search_tv"));

        // An empty search lists everyone again.
        host.click("search_ll").type("edittext", "").send("edittext");
        screen = host.screen();
        assertTrue(screen, screen.contains("小李") && screen.contains("王芳"));
        assertEquals("", text(host, "search_tv"));
    }

    @Test
    public void invitedUsersOfOneReferral() {
        // Opening list item 0 shows that referral's own invitees; the count of 2 matches the two
        // people the first seeded referral invited.
        Host host = openMine().click("item_mine_resume").item("autoLoadRecyclerView", 0);
        String screen = host.screen();
        assertTrue(screen, screen.contains("MyInvitedFragment"));
        assertEquals("2人", text(host, "tv_invited_count"));
        assertTrue(screen, screen.contains("阿强") && screen.contains("华晨电子") && screen.contains("AD100103"));
        assertTrue(screen, screen.contains("静静") && screen.contains("求职中") && screen.contains("2019-06-01"));
        // The screen dump writes each text view as #id "text", so this checks the tv_count view's
        // exact value.
        assertTrue(screen, screen.contains("#tv_count \"0\""));
    }

    @Test
    public void settledIncomeHistory() {
        Host host = openMine().click("item_mine_resume").click("ly_title_bar_right");
        String screen = host.screen();
        assertTrue(screen, screen.contains("IncomeHistoryFragment"));
        assertTrue(screen, screen.contains("￥200.00") && screen.contains("推荐奖励") && screen.contains("￥50.50"));
    }

    @Test
    public void shareMoneyPosters() {
        Host host = openMine().click("item_mine_share");
        String screen = host.screen();
        assertTrue(screen, screen.contains("邀请码：AD100001"));
        assertEquals(2, ((ViewPager) host.find("id_viewpager")).getAdapter().getCount());

        host.click("share");
        // The popup is captured before tapping the share target so the test can confirm afterwards
        // that sharing dismissed it.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        host.click("ll_my_invite_wx");
        assertTrue(host.screen().contains("toast: 分享成功"));
        assertFalse(panel.isShowing());
    }

    @Test
    public void inviteFriendsAndBindMyInviter() {
        Host host = openMine().click("item_mine_share").click("ly_title_bar_right");
        assertEquals("AD100001", text(host, "tv_my_invite_code"));
        assertEquals("2", text(host, "tv_my_invite_had"));

        host.click("ll_my_invite_qq");
        assertTrue(host.screen().contains("toast: 分享成功"));

        // Entering the user's own code must be refused locally with a toast and leave the server
        // record unchanged.
        host.click("tv_my_invite_input").type("et_invite_code", "AD100001").click("btn_invite_ok");
        assertTrue(host.screen().contains("toast: 不能填写自己的邀请码"));
        // the code the app shows the seeded user 2, who never opened the profile
        host.type("et_invite_code", "AD100002").click("btn_invite_ok");
        // After a successful bind the input entry is hidden, and the server row of user 1, the
        // seeded user, now holds the entered code.
        assertEquals(View.GONE, host.find("tv_my_invite_input").getVisibility());
        assertEquals("AD100002", server.store().find("users", "user_id", "1").get("from_invite_code").getAsString());

        host.click("tv_my_invite_ago");
        String screen = host.screen();
        assertTrue(screen, screen.contains("MyInvitedFragment") && screen.contains("小李") && screen.contains("王芳"));
    }

    @Test
    public void makeMoneyLeadsToSharingTheGuideAndMembership() {
        Host host = launchLoggedIn();
        host.item("upview1", 0);
        // Each back() returns to the make-money screen, so each of the three buttons is tried from
        // the same starting page.
        assertEquals(MakeMoneyActivity.class, host.top().getClass());
        host.click("btn_make_money_share");
        assertTrue(host.screen().contains("邀请码：AD100001"));
        host.back().click("btn_make_money_strategy");
        assertEquals(StrategyActivity.class, host.top().getClass());
        host.back().click("btn_make_money_member");
        assertEquals(MemberActivity.class, host.top().getClass());
    }

    @Test
    public void memberAndStrategyPagesFromTheBanners() throws IOException {
        Host host = launchLoggedIn();
        tapBanner(host, 1);
        assertEquals(StrategyActivity.class, host.top().getClass());
        // The WebView URL is built from the test server's base URL, and fetch reads the same page
        // directly to prove the server serves its content.
        String url = shadowOf((WebView) host.find("webView")).getLastLoadedUrl();
        assertEquals(server.url() + "/pages/standard_services/making_strategy", url);
        assertTrue(fetch(url).contains("<h1>赚钱攻略</h1>"));

        host.back();
        tapBanner(host, 0);
        assertEquals(MemberActivity.class, host.top().getClass());
        url = shadowOf((WebView) host.find("webView")).getLastLoadedUrl();
        assertTrue(fetch(url).contains("<h1>会员等级说明</h1>"));
        host.click("shenqing");
        assertEquals(BrokerActivity.class, host.top().getClass());
        host.back();
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void becomeABroker() throws IOException {
        Host host = brokerForm();
        assertEquals("浙江省 宁波市", text(host, "diqu"));
        for (String grid : new String[]{"grid_image", "grid_image01", "grid_image02"}) {
            // Position 0 of the picker grid is the camera tile, which returns a photo at once, so
            // each of the three grids gets one image.
            host.item(grid, 0).item("gv_image_grid", 0); // the camera tile: a photo at once
        }
        // Two seconds let the three uploads and the submit request finish before the finish screen
        // is checked.
        host.click("shenqing").waitSeconds(2);
        assertEquals(SubmitFinishActivity.class, host.top().getClass());
        JsonObject agent = server.store().find("referral_agents", "user_id", "1");
        assertEquals("四季便利店", agent.get("shop_name").getAsString());
        assertEquals("宁波市", agent.get("city").getAsString());
        // A fresh application is stored with status 2, the value the later tests also use for an
        // application under review.
        assertEquals(2, agent.get("status").getAsInt());
        assertTrue(agent.get("reverse").getAsString().contains("upload/suggestions/"));
        // Three distinct stored paths show that each grid's photo was uploaded and saved on its
        // own.
        assertEquals(3, Stream.of("license", "positive", "reverse").map(k -> agent.get(k).getAsString()).distinct().count());

        // the application is under review: shown, and cannot be sent again
        host.click("finish");
        assertEquals(BrokerActivity.class, host.top().getClass());
        assertEquals("李四", text(host, "name_s"));
        assertEquals(View.GONE, host.find("shenqing").getVisibility());
        // One second gives the stored images time to load into the first cell of each grid as
        // bitmaps.
        host.waitSeconds(1);
        for (String grid : new String[]{"grid_image", "grid_image01", "grid_image02"}) {
            assertTrue(((ImageView) ((ViewGroup) host.find(grid)).getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        }
    }

    @Test
    public void aFailedUploadOrARefusedApplicationClosesTheProgressDialog() throws IOException {
        Host host = brokerForm();
        for (String grid : new String[]{"grid_image", "grid_image01", "grid_image02"}) {
            // Here each grid takes the album photo instead of the camera, so all three point at
            // the same file in the album folder.
            host.item(grid, 0).click("cb_photo").click("tv_image_done");
        }
        File picture = new File(Host.Album.dir(), "camera.jpg");
        byte[] bytes = Files.readAllBytes(picture.toPath());
        // Deleting the file makes every upload fail; its bytes are kept so the second half of the
        // test can restore it.
        assertTrue(picture.delete());
        host.click("shenqing").waitSeconds(2);
        assertEquals(BrokerActivity.class, host.top().getClass());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Files.write(picture.toPath(), bytes);
        // Seeding an under-review row makes the server refuse the submit, so this round checks the
        // refusal path rather than an upload failure.
        JsonObject underReview = new JsonObject();
        underReview.addProperty("user_id", "1");
        underReview.addProperty("status", 2);
        server.store().add("referral_agents", underReview);
        host.click("shenqing").waitSeconds(2);
        assertEquals(BrokerActivity.class, host.top().getClass());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The refused submit must leave the seeded row as it was, without the form's shop name.
        assertFalse(server.store().find("referral_agents", "user_id", "1").has("shop_name"));
    }

    @Test
    public void aRejectedApplicationCanBeSentAgain() {
        JsonObject agent = new JsonObject();
        agent.addProperty("user_id", "1");
        agent.addProperty("real_name", "李四");
        agent.addProperty("shop_name", "四季便利店");
        agent.addProperty("province", "江苏省");
        agent.addProperty("city", "苏州市");
        // Status 3 marks a rejected application, which the form must show filled in, editable, and
        // able to be sent again.
        agent.addProperty("status", 3);
        server.store().add("referral_agents", agent);
        Host host = launchLoggedIn();
        tapBanner(host, 0);
        host.click("shenqing");
        assertEquals("四季便利店", text(host, "name_m"));
        assertEquals("江苏省 苏州市", text(host, "diqu"));
        assertEquals(View.VISIBLE, host.find("shenqing").getVisibility());
        assertTrue(host.find("name_s").isEnabled());
    }

    @Test
    public void scanAQrCodeFromTheHomeTile() throws IOException {
        // The camera hands back this image, and the code after "scan?" is what the server records;
        // its prefix before the first underscore matches the stored kind.
        System.setProperty("anydoor.camera", qrPicture("http://www.app-host.example/scan?entry_ente_1"));
        Host host = launchLoggedIn().click("enterprise");
        assertEquals(MainActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("toast: 扫码成功"));
        JsonObject scan = server.store().find("referral_scans", "user_id", "1");
        assertEquals("entry_ente_1", scan.get("qr_code").getAsString());
        assertEquals("entry", scan.get("kind").getAsString());

        // joining counts once: the refusal shows on the scan screen, which the user leaves
        host.click("enterprise");
        assertEquals("您已入职顺达物流", text(host, "tv_capture_message"));
        host.click("btn_capture_cancel");
        assertEquals(MainActivity.class, host.top().getClass());
        assertEquals(1, server.store().list("referral_scans").size());
    }

    @Test
    public void aPhotoWithoutACodeCanBeTakenAgain() throws IOException {
        // With no camera image set, the scan finds no code and shows the failure view with its
        // retry button.
        Host host = launchLoggedIn().click("enterprise");
        assertEquals(View.VISIBLE, host.find("ll_capture_fail").getVisibility());
        System.setProperty("anydoor.camera", qrPicture("sign_ente_1"));
        host.click("btn_capture_retry");
        assertEquals(MainActivity.class, host.top().getClass());
        assertEquals("sign", server.store().find("referral_scans", "user_id", "1").get("kind").getAsString());
    }

    @Test
    public void scanChooseSignsInWithACode() throws IOException {
        Host host = launchLoggedIn();
        // The one-second wait lets the hours screen load before its title-bar button opens the
        // scan chooser.
        host.click("hours").waitSeconds(1);
        host.click("tv_title_bar_right");
        System.setProperty("anydoor.camera", qrPicture("sign_ente_1"));
        host.click("img_scan_sign");
        assertTrue(host.screen().contains("toast: 扫码成功"));
        assertTrue(host.screen().contains("ScanChooseFragment"));
        assertEquals("sign", server.store().find("referral_scans", "user_id", "1").get("kind").getAsString());
    }

    /** Turns the home banner to that page and taps it. */
    /** The broker application form, reached from the home banner, with the name, shop and region filled in. */
    private Host brokerForm() {
        Host host = launchLoggedIn();
        tapBanner(host, 0);
        host.click("shenqing").type("name_s", "李四").type("name_m", "四季便利店");
        host.click("place").click("place");
        // The picker's first column is set to the province and its second to the city, and tapping
        // OK writes both into diqu separated by a space.
        return host.turn(0, "浙江省").turn(1, "宁波市").tapText("OK");
    }

    private static void tapBanner(Host host, int position) {
        // The banner view wraps its ViewPager as its first child.
        ViewPager pager = (ViewPager) ((ViewGroup) host.find("banner")).getChildAt(0);
        // Jumping without smooth scrolling, then settling, lets layout place the target page
        // before it is looked up.
        pager.setCurrentItem(position, false);
        host.settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Child order need not match page order, so the page in view is the child whose left
            // edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                Host.tap(pager.getChildAt(i));
            }
        }
        host.settle();
    }

    private static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream(); Scanner sc = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The "\A" delimiter matches only at the start of input, so the whole body comes back
            // as one token; an empty body makes next() throw NoSuchElementException.
            return sc.useDelimiter("\\A").next();
        }
    }

    /** A photo in the app's Pictures folder, which the album lists. */

    /** A photo of a QR code holding text, for the camera stand-in (anydoor.camera). */
    private static String qrPicture(String text) throws IOException {
        BitMatrix matrix;
        try {
            // The matrix is 300 by 300 to match the bitmap drawn below, so each module cell maps
            // to pixels with no scaling.
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        } catch (com.google.zxing.WriterException e) {
            // Wrapping the checked writer exception in IOException lets callers declare a single
            // exception type.
            throw new IOException(e);
        }
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Set matrix cells become black pixels and all others white, giving a plain image
                // the scanner can decode.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        // The temporary file lives until the JVM exits, outlasting the test that set it into the
        // camera property.
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect and the decoded pixels
            // match the matrix exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
