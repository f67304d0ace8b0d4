/*
 * Runs the profile screens of the mine tab end to end against the test backend: profile rows,
 * avatar from camera or album, the resume's education and work entries and previews, real-name and
 * ID photo upload, phone change, settings, feedback with a picture and the invite code QR. Each
 * test reaches its screen through mineTab, myResume or idScreen, drives it through the host and
 * then checks the seeded user row (user_id 1) or related store rows, often together with what the
 * screens show afterwards. Native graphics mode is set so bitmaps hold real pixels, which the JPEG
 * size limit and the QR decode depend on.
 */
package com.torrovan.anydoor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.activity.EditActivity;
import com.torrovan.anydoor.activity.EditHeadActivity;
import com.torrovan.anydoor.activity.IdCardActivity;
import com.torrovan.anydoor.activity.LoginActivity;
import com.torrovan.anydoor.activity.MineAllActivity;
import com.torrovan.anydoor.activity.SubmitIdCardFinishActivity;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.CropPortraitActivity;
import com.torrovan.anydoor.host.Host;
import com.torrovan.hxim.util.PreferenceManager;

import net.meltefen.http.HttpClient;
import net.meltefen.pickerview.TimePickerView;
import net.meltefen.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The profile screens from the "mine" tab: my profile, avatar, resume, real name and ID, phone,
 * settings, feedback and my invite code.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTestBase {

    /**
     * The test expects the ID screen to derive birth date 1940-03-07 and sex 女 from this number.
     */
    private static final String VALID_ID = "110105194003072327";

    // ---- the jobs ----

    @Test
    public void editMyProfileSavesEveryRowAndTheMineTabShowsIt() {
        Host host = mineTab();
        host.click("im_mine_head").waitSeconds(1);
        assertEquals("AD100001", text(host, "my_invite_code_tv"));
        host.type("et_signature", "认真负责");
        // The counter shows typed characters out of a 30-character limit; the four characters
        // typed give 4/30.
        assertEquals("4/30", text(host, "tv_signature_count"));
        host.type("et_name", "小张");
        host.click("item_gender");
        // Gender row 1 is stored as gender "2"; the body and education lists store their row text,
        // here 健康 and 本科.
        host.item("list", 1);
        host.click("item_body").waitSeconds(1);
        host.item("list", 0);
        host.click("item_graduate").waitSeconds(1);
        host.item("list", 4);
        host.click("item_birth");
        // turn sets the three date wheels by index; tapping OK saves them as 1990-12-05.
        host.turn(0, "1990").turn(1, "12").turn(2, "05");
        host.tapText("OK");
        host.click("item_address");
        // The address picker is confirmed at its default, so the test only checks that a province
        // was saved.
        host.tapText("OK");
        host.type("et_emergency", "父亲").type("et_emergency_phone", "13900000001");
        // Nothing reaches the backend until the title bar's right button saves the whole form.
        host.click("ly_title_bar_right").waitSeconds(1);

        JsonObject u = seed();
        assertEquals("认真负责", u.get("signature").getAsString());
        assertEquals("小张", u.get("nick_name").getAsString());
        assertEquals("2", u.get("gender").getAsString());
        assertEquals("健康", u.get("health_status").getAsString());
        assertEquals("本科", u.get("education_title").getAsString());
        assertEquals("1990-12-05", u.get("birthday_format").getAsString());
        assertFalse(u.get("hr_province").getAsString().isEmpty());
        assertEquals("13900000001", u.get("other_contact_tel").getAsString());

        host.back();
        assertEquals("小张", text(host, "tv_mine_name"));
        assertEquals("认真负责", text(host, "tv_mine_signature"));
    }

    @Test
    public void dateWheelsShowEveryBoxWhenTheRangeEndsInJanuaryOnDayFive() {
        Host host = launch();
        Calendar start = Calendar.getInstance();
        start.set(2000, Calendar.JANUARY, 1, 0, 0);
        Calendar end = Calendar.getInstance();
        end.set(2027, Calendar.JANUARY, 5, 0, 0);
        // The range ends on 5 January at 00:00, the case the test names; all five wheels must
        // still show an edit box, which the asserted order year, month, day, hour and minute
        // checks.
        new TimePickerView.Builder(host.top(), null).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setDate(end).setRangeDate(start, end).build().show();
        host.settle();
        List<View> shown = new ArrayList<>();
        // collect skips hidden views, so a wheel whose box is hidden would drop out of the list
        // and fail the assertion.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        List<String> boxes = new ArrayList<>();
        for (View v : shown) {
            if (v instanceof EditText && v.getParent() instanceof NumberPicker) {
                boxes.add(((EditText) v).getText().toString());
            }
        }
        assertEquals(Arrays.asList("2027", "01", "05", "00", "00"), boxes);
    }

    @Test
    public void changeAvatarWithTheCameraShowsTheUploadInTheProfileAndTheMineTab() throws IOException {
        Host host = mineTab();
        host.click("im_mine_head").waitSeconds(1);
        host.click("img_head");
        assertEquals(EditHeadActivity.class, host.top().getClass());
        host.click("tv_edit_take");
        assertEquals(CropPortraitActivity.class, host.top().getClass());
        host.click("tv_crop_confirm").waitSeconds(3);
        assertEquals(MineAllActivity.class, host.top().getClass());
        host.click("ly_title_bar_right").waitSeconds(1);

        String head = seed().get("head_img").getAsString();
        // The storage key is the address from "upload/" on, for example a head_img ending in
        // /upload/userhead/a.jpg gives the key upload/userhead/a.jpg.
        String key = head.substring(head.indexOf("/upload/") + 1);
        assertTrue(head, key.startsWith("upload/userhead/"));
        JsonObject stored = server.store().find("profile_objects", "key", key);
        assertNotNull(stored);
        String shown = MyApplication.getInstance().getCurrentUser().head_img;
        assertTrue(shown, shown.endsWith("/" + key));
        // the mine tab loads its avatar from the saved user's head_img: that address serves the upload
        try (Response r = HttpClient.get().newCall(new Request.Builder().url(HttpClient.url(shown)).build()).execute()) {
            // The saved address must serve the very bytes the backend stored, base64-encoded, for
            // that key.
            assertArrayEquals(java.util.Base64.getDecoder().decode(stored.get("data").getAsString()), r.body().bytes());
        }
    }

    @Test
    public void resumeAvatarFromTheAlbumIsCroppedSavedAndShownInTheResume() throws IOException {
        Host host = myResume();
        Activity resume = host.top();
        // Taps the avatar inside resume row 0 and takes the album path instead of the camera.
        host.item("rv_my_resume_edu", 0, "im_my_resume_head");
        assertEquals(EditActivity.class, host.top().getClass());
        host.click("tv_edit_choose");
        host.click("cb_photo").click("tv_image_done").waitSeconds(3);
        // After the crop and upload the same resume activity instance is back on top.
        assertSame(resume, host.top());

        String head = seed().get("head_img").getAsString();
        assertTrue(head, head.contains("/upload/userhead/"));
        assertEquals(head, MyApplication.getInstance().getCurrentUser().head_img);
    }

    @Test
    public void resumeEducationIsAddedThroughThePlainTextEditorAndDeleted() {
        Host host = myResume();
        assertEquals("杭州职业技术学院", textInRow(host, 2, "tv_item_experience_tv2"));
        host.item("rv_my_resume_edu", 1, "tv_my_resume_edit_work");
        host.waitSeconds(1);
        host.click("tv_item_edu_list_edit").click("ly_title_bar_right").waitSeconds(1);
        assertTrue(host.screen().contains("2015/07毕业"));
        host.click("fl_footer_education_list");
        host.click("item_add_edu_school");
        assertEquals("学校", text(host, "tv_title_bar_title"));
        // The school editor is a plain-text screen: no et_realname field is shown in its top
        // fragment.
        assertNull(onTop(host, "et_realname", 0));
        host.type("et_name", "浙江大学");
        host.click("sub");
        edit(host, "item_add_edu_major", "计算机科学");
        host.click("item_add_edu_time");
        host.tapText("OK");
        host.click("item_add_edu_graduate");
        host.item("list", 1);
        host.click("ly_title_bar_right");
        host.waitSeconds(1);

        JsonObject added = server.store().find("profile_educations", "graduate_school", "浙江大学");
        assertEquals("计算机科学", added.get("subject").getAsString());
        assertEquals("本科", added.get("education").getAsString());
        // The added entry belongs to the seeded user, user_id 1.
        assertEquals("1", added.get("user_id").getAsString());
        assertTrue(host.screen().contains("浙江大学"));

        host.click("tv_item_edu_list_edit");
        host.click("btn_add_edu_delete");
        host.waitSeconds(1);
        // Deleting the seeded education removes its store row with id 1 and its school name from
        // the screen.
        assertNull(server.store().find("profile_educations", "id", "1"));
        assertFalse(host.screen().contains("杭州职业技术学院"));
    }

    @Test
    public void resumeWorkExperienceIsAddedAndDeletedAndThePreviewsShowTheResume() {
        // Gives the seeded user an education level first, so the resume preview has one to show.
        server.store().update("users", "user_id", "1", education("大专"));
        Host host = myResume();
        // The seeded user has no gender: the resume and its preview leave it blank.
        assertEquals("性别：", textInRow(host, 0, "tv_my_resume_sex"));
        host.item("rv_my_resume_edu", 3, "tv_my_resume_edit_work");
        host.waitSeconds(1);
        host.click("fl_footer_education_list");
        edit(host, "item_add_exp_ente", "顺达物流");
        edit(host, "item_add_exp_job", "分拣员");
        host.click("item_add_exp_begin");
        host.tapText("OK");
        host.click("item_add_exp_end");
        host.tapText("OK");
        host.type("et_add_exp_work", "负责包裹分拣");
        host.click("btn_add_exp");
        host.waitSeconds(1);

        JsonObject added = server.store().find("profile_careers", "company_name", "顺达物流");
        assertEquals("分拣员", added.get("position").getAsString());
        assertEquals("负责包裹分拣", added.get("career_work").getAsString());
        assertTrue(host.screen().contains("顺达物流"));

        host.click("tv_item_edu_list_edit");
        host.click("ly_title_bar_right");
        host.waitSeconds(1);
        assertNull(server.store().find("profile_careers", "id", "1"));
        // Deleting the seeded career row (id 1) also removes its job title from the screen.
        assertFalse(host.screen().contains("仓库拣货员"));

        host.back();
        host.click("ly_title_bar_right");
        host.waitSeconds(1);
        // After going back and saving, resume row 4 lists the new entry as company/position.
        assertEquals("顺达物流/分拣员", textInRow(host, 4, "tv_item_experience_tv2"));
        assertEquals("性别：", textInRow(host, 0, "tv_my_resume_sex"));
        host.click("ly_title_bar_right");
        host.waitSeconds(1);
        assertEquals("简历预览", text(host, "tv_title_bar_title"));
        assertTrue(text(host, "tv_my_resume_graduate").contains("大专"));
    }

    @Test
    public void realNameFromTheResumeDerivesSexAndBirthAndTheIdPhotosAreUploaded() throws IOException {
        Host host = idScreen();
        assertEquals(DetailActivity.class, host.top().getClass());
        assertEquals("身份证", text(host, "tv_title_bar_title"));
        host.type("et_realname", "张三").type("et_name", VALID_ID);
        // Sex and birth fill in as soon as the ID number is typed, before anything is sent.
        assertEquals("女", text(host, "et_sex"));
        assertEquals("1940-03-07", text(host, "et_birth"));

        host.click("et_id");
        assertEquals(IdCardActivity.class, host.top().getClass());
        pickFirstPicture(host, "grid_image");
        pickFirstPicture(host, "grid_image01");
        host.click("shenqing").waitSeconds(3);
        assertEquals(SubmitIdCardFinishActivity.class, host.top().getClass());
        JsonObject u = seed();
        // Both ID photos are uploaded to the backend's object store and their keys saved on the
        // user.
        assertTrue(u.get("id_card_front").getAsString().startsWith("upload/"));
        assertNotNull(server.store().find("profile_objects", "key", u.get("id_card_back").getAsString()));
        host.click("finish").waitSeconds(1);
        assertEquals("身份证照片已上传", text(host, "et_id"));

        // The real name, number and is_auth 1 are only stored when sub is clicked.
        host.click("sub").waitSeconds(1);
        u = seed();
        assertEquals("张三", u.get("real_name").getAsString());
        assertEquals(VALID_ID, u.get("id_card").getAsString());
        assertEquals("1", u.get("is_auth").getAsString());
        assertEquals(MineAllActivity.class, host.top().getClass());
        assertEquals("姓名：张三", text(host, "tv_my_resume_name"));
        assertEquals("身份证号：" + VALID_ID, text(host, "tv_my_resume_idcard"));
    }

    @Test
    public void aFailedIdPhotoUploadClosesTheProgressDialogAndCanBeSentAgain() throws IOException {
        Host host = idScreen();
        host.click("et_id");
        pickFirstPicture(host, "grid_image");
        pickFirstPicture(host, "grid_image01");
        // Deleting the picked file after it was chosen makes the upload fail; its bytes are kept
        // so the file can be restored.
        File picture = new File(Host.Album.dir(), "camera.jpg");
        byte[] bytes = Files.readAllBytes(picture.toPath());
        assertTrue(picture.delete());
        host.click("shenqing").waitSeconds(3);
        assertEquals(IdCardActivity.class, host.top().getClass());
        // The failed upload leaves the user on IdCardActivity with the progress dialog closed and
        // no front photo key stored.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(seed().has("id_card_front"));

        // With the file back, the same submit button uploads and moves on, so a failure does not
        // block a retry.
        Files.write(picture.toPath(), bytes);
        host.click("shenqing").waitSeconds(3);
        assertEquals(SubmitIdCardFinishActivity.class, host.top().getClass());
        assertNotNull(server.store().find("profile_objects", "key", seed().get("id_card_front").getAsString()));
    }

    @Test
    public void anInvalidIdNumberIsRefusedByTheScreen() {
        Host host = myResume();
        host.item("rv_my_resume_edu", 0, "tv_my_resume_idcard");
        host.waitSeconds(1);
        // The screen rejects this number: sex stays blank, submitting shows the format error, and
        // nothing is stored.
        host.type("et_realname", "张三").type("et_name", "110105199003072321");
        assertEquals("", text(host, "et_sex"));
        host.click("sub").waitSeconds(1);
        assertTrue(host.screen().contains("身份证号码格式不正确"));
        assertEquals(DetailActivity.class, host.top().getClass());
        assertFalse(seed().has("id_card"));
    }

    @Test
    public void changePhoneWithTheSmsCodeAndThePayPassword() {
        // The stored pay password is set to the hash the app sends for 246810, so typing 246810
        // passes the server's check.
        server.store().update("users", "user_id", "1", payPassword("246810"));
        Host host = mineTab();
        host.click("img_setting");
        host.click("item_setting_phone");
        assertEquals("13800000000", text(host, "phone"));
        host.type("new_phone", "13912345678");
        host.click("btn_getVerify");
        host.waitSeconds(1);
        String code = server.store().find("sms_codes", "mobile", "13912345678").get("code").getAsString();
        // A wrong code is tried first and must be refused before the real one is typed.
        host.type("numb", "000000");
        host.type("pay", "246810");
        host.click("shenqing");
        host.waitSeconds(1);
        assertTrue(host.screen().contains("验证码错误"));
        host.type("numb", code);
        host.click("shenqing");
        host.waitSeconds(1);
        assertEquals("13912345678", seed().get("mobile_phone").getAsString());
        assertEquals(DetailActivity.class, host.top().getClass());
        assertEquals("13912345678", text(host, "et_phone"));
    }

    @Test
    public void settingsKeepTheSwitchesCleanTheCacheCheckForAnUpdateAndLogOut() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "old.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // A 300 KB file in the cache gives the clean row something to delete; afterwards the
            // size reads 0.0M.
            out.write(new byte[300 * 1024]);
        }
        Host host = mineTab();
        // The backend reports version 3.9.0 with force_update set, which makes the update check
        // show its update dialog.
        server.store().object("version").addProperty("version_num", "3.9.0");
        server.store().object("version").addProperty("force_update", 1);
        host.click("img_setting");
        assertTrue(((CheckBox) host.find("cb_notice")).isChecked());
        host.click("cb_notice");
        // Unticking cb_notice turns off the stored message notification setting.
        assertFalse(PreferenceManager.getInstance().getSettingMsgNotification());
        host.click("item_setting_clean");
        assertFalse(cached.exists());
        assertEquals("0.0M", ((TextView) host.find("item_setting_clean").findViewById(R.id.tv_item_textview_textright)).getText().toString());
        host.click("item_setting_update").waitSeconds(1);
        assertTrue(host.find("update_bt").isShown());
        host.click("cancel_bt");
        host.click("tv_setting_logout");
        assertEquals(LoginActivity.class, host.top().getClass());
        // Logging out returns to the login screen and sets the logOut preference.
        assertEquals(Boolean.TRUE, PreferenceUtil.get(app, "logOut", false));
    }

    @Test
    public void feedbackWithAPictureIsSentAndShowsInTheHistory() throws IOException {
        Host host = mineTab();
        host.click("tv_mine_response");
        host.type("et_description", "打卡页面偶尔打不开");
        // The counter shows the nine characters typed out of 200.
        assertEquals("9/200", text(host, "count_tv"));
        pickFirstPicture(host, "grid_image");
        host.click("btn_response").waitSeconds(3);

        JsonObject sent = server.store().find("profile_suggestions", "contents", "打卡页面偶尔打不开");
        String image = sent.get("images_url").getAsString();
        // The picture is uploaded under upload/suggestions/ and the feedback row keeps its key.
        assertTrue(image, image.startsWith("upload/suggestions/"));
        assertNotNull(server.store().find("profile_objects", "key", image));

        host.click("tv_mine_response");
        host.click("ly_title_bar_right").waitSeconds(1);
        String history = host.screen();
        assertTrue(history.contains("打卡页面偶尔打不开"));
        // The history screen shows the sent text and the backend's seeded reply.
        assertTrue(history.contains("感谢反馈，已在新版本中支持。"));
    }

    @Test
    public void aLargePictureIsSentWithinTheUploadBudget() throws IOException {
        // Random colours from a fixed seed give a 720 by 1280 picture that JPEG at quality 100
        // cannot shrink much, while the test stays repeatable.
        int[] pixels = new int[720 * 1280];
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        File picture = new File(Host.Album.dir(), "IMG_large.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(pixels, 720, 1280, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Dated a minute ahead, the picture is newer than any other file the album lists.
        assertTrue(picture.setLastModified(System.currentTimeMillis() + 60_000));
        Host host = mineTab();
        host.click("tv_mine_response");
        host.type("et_description", "图片很大");
        pickFirstPicture(host, "grid_image");
        host.click("btn_response").waitSeconds(3);

        String image = server.store().find("profile_suggestions", "contents", "图片很大").get("images_url").getAsString();
        byte[] sent = Base64.getDecoder().decode(server.store().find("profile_objects", "key", image).get("data").getAsString());
        // The size is checked in whole kilobytes after integer division, so up to 513,023 bytes
        // passes, since 513,023 / 1024 = 500.
        assertTrue(sent.length + " bytes", sent.length / 1024 <= 500);
    }

    @Test
    public void myInviteCodeShowsTheCodeAndItsQrImage() throws Exception {
        Host host = mineTab();
        host.click("im_mine_head").waitSeconds(1);
        host.click("ll_my_invite_code");
        assertEquals("我的邀请码", text(host, "tv_title_bar_title"));
        assertEquals("AD100001", text(host, "tv_my_code"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) host.find("iv_my_code_qr")).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // PURE_BARCODE tells the reader the bitmap holds only the QR code, so it decodes without
        // searching for it.
        Map<DecodeHintType, Object> hints = Collections.<DecodeHintType, Object>singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        assertEquals("AD100001", new QRCodeReader().decode(bits, hints).getText());
    }

    // ---- how a user gets there ----

    /** The seeded account, logged in, on the "mine" tab. */
    private Host mineTab() {
        Host host = launchLoggedIn();
        host.item("vp_main", 3);
        return host;
    }

    /** Mine tab → my profile → "我的简历". */
    private Host myResume() {
        Host host = mineTab();
        host.click("im_mine_head").waitSeconds(1);
        host.click("item_my_resume").waitSeconds(1);
        assertEquals("简历", text(host, "tv_title_bar_title"));
        return host;
    }

    /** Taps the grid's add cell, ticks the first picture of the album and confirms. */
    /** The resume's ID screen for a user whose real name is not yet verified. */
    private Host idScreen() {
        // Marks the seeded user as not verified, so the resume's ID row opens the editable ID
        // screen.
        server.store().update("users", "user_id", "1", authState("0"));
        Host host = myResume();
        host.item("rv_my_resume_edu", 0, "tv_my_resume_idcard");
        host.waitSeconds(1);
        return host;
    }

    private static void pickFirstPicture(Host host, String gridIdName) {
        // The grid's first cell is its add cell; the first album picture is ticked and confirmed.
        host.item(gridIdName, 0).click("cb_photo").click("tv_image_done");
    }

    /** The text of the view of that id in the row at position of the resume list. */
    private static String textInRow(Host host, int position, String idName) {
        RecyclerView list = (RecyclerView) host.find("rv_my_resume_edu");
        // A RecyclerView only has a holder for rows it has laid out, so the row is scrolled into
        // view and the host settles before the holder is read.
        list.scrollToPosition(position);
        host.settle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The view id is looked up from its name at run time, so callers pass names as the host's
        // other methods do.
        return ((TextView) row.findViewById(row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName()))).getText().toString();
    }

    /** The index-th shown view of that id in the top fragment, or null. */
    private static View onTop(Host host, String idName, int index) {
        Context c = host.top();
        int id = c.getResources().getIdentifier(idName, "id", c.getPackageName());
        List<Fragment> fragments = ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments();
        // Fragments are checked from the last one in the manager's list down, and the first
        // visible one with a view decides the result, even if it has no match.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            View root = fragments.get(i).getView();
            if (root == null || !fragments.get(i).isVisible()) {
                continue;
            }
            List<View> all = new ArrayList<>();
            collect(root, all);
            List<View> matches = new ArrayList<>();
            for (View v : all) {
                if (v.getId() == id) {
                    matches.add(v);
                }
            }
            return index < matches.size() ? matches.get(index) : null;
        }
        // Reaching here means no fragment had a view and was visible.
        throw new AssertionError("no fragment on screen");
    }

    /** The views shown, in drawing order. */
    private static void collect(View v, List<View> out) {
        // Views that are invisible or gone are dropped together with their children, so the list
        // holds only what is shown, parents before children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    // ---- data ----

    private JsonObject seed() {
        // The seeded account is the users row with user_id 1; tests re-read it after each save,
        // since updates change the store.
        return server.store().find("users", "user_id", "1");
    }

    /** Opens the row's plain-text editor, types the text and submits it. */
    private static void edit(Host host, String row, String text) {
        host.click(row);
        host.type("et_name", text);
        // The same et_name field and sub button serve each plain-text row.
        host.click("sub");
    }

    private static String text(Host host, String idName) {
        return ((TextView) host.find(idName)).getText().toString();
    }

    private static JsonObject education(String title) {
        JsonObject o = new JsonObject();
        o.addProperty("education_title", title);
        return o;
    }

    private static JsonObject authState(String isAuth) {
        JsonObject o = new JsonObject();
        o.addProperty("is_auth", isAuth);
        return o;
    }

    /** The pay password as the app sends it (md5 of password + salt). */
    private static JsonObject payPassword(String password) {
        JsonObject o = new JsonObject();
        // Hashes the password plus the salt with md5 and lower-cases it, giving the value the app
        // sends for that password.
        o.addProperty("pay_password", net.meltefen.util.StringUtil.md5(password + "PASSWORD_SALT_PLACEHOLDER").toLowerCase(java.util.Locale.CHINA));
        return o;
    }

    /** A photo in the app's Pictures folder, which the album lists. */
}
