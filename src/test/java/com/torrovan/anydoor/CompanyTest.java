/*
 * Robolectric tests that drive the app's company, job, sign-up, review and payment screens through
 * Host as the seeded logged-in user. Each test then checks both the views and the records the
 * backend store now holds. Each test starts on a fresh backend through AppTestBase. openCompany
 * and openJobPay give the shared paths to a company page and to the pay screen, and the lookup
 * helpers read user 1's records by company or job id.
 */
package com.torrovan.anydoor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrovan.anydoor.activity.BaiduLocationActivity;
import com.torrovan.anydoor.activity.CompanyDetailActivity;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.activity.JobPayActivity;
import com.torrovan.anydoor.activity.LivePlayActivity;
import com.torrovan.anydoor.activity.WalletPasswordActivity;
import com.torrovan.anydoor.host.Host;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CompanyTest extends AppTestBase {

    @Test
    public void theCompanyPageShowsItsRulesJobCommentsLikesJobsAndLives() {
        Host host = openCompany();
        assertEquals("苏州恒通物流有限公司", text(host, "tv_company_name"));
        assertEquals("3000元/45天", text(host, "boymoney"));
        assertEquals("仓库分拣员", text(host, "name"));
        assertEquals("评论 (2)", text(host, "tv_head_company_comment_num"));

        host.item("rv_fragment_company_detail", 1);
        assertEquals("小王", text(host, "tv_item_company_comment_name"));
        host.click("ll_item_company_comment_top").waitSeconds(1);
        assertEquals("2", text(host, "tv_item_company_comment_top"));
        // The like shows on the item and is stored as well: comment 2's zan_count reads 2, and
        // exactly one like record exists for user 1.
        assertEquals("2", server.store().find("ente_comments", "_id", "2").get("zan_count").getAsString());
        assertEquals(1, server.store().findAll("ente_comment_zans", "user_id", "1").size());

        // Tab tv_company_detail_2 shows the job list and tv_company_detail_3 the lives, each
        // checked by its first row's title.
        host.click("tv_company_detail_2");
        assertEquals("仓库分拣员", text(host, "tv_item_recruit_title"));
        host.click("tv_company_detail_3").waitSeconds(1);
        assertEquals("恒通物流仓储岗位直播招聘", text(host, "tv_live_name"));
    }

    @Test
    public void aCompanyFollowedInTheSearchResultsShowsFollowedOnItsPageAndIsUnfollowedInTheFollowedList() {
        Host host = launchLoggedIn();
        host.click("tv_search").type("et_search", "恒通").send("et_search");
        host.waitSeconds(1);
        // Following from the search results writes an ente_favorites row for company 1. The
        // company page opened from the same results then shows it as followed.
        host.click("btn_follow").waitSeconds(1);
        assertEquals("已关注", text(host, "btn_follow"));
        assertNotNull(favorite("1"));
        host.item("autoLoadRecyclerView", 0).waitSeconds(1);
        assertEquals(CompanyDetailActivity.class, host.top().getClass());
        assertEquals("已关注", text(host, "btn_follow"));

        host.back().back();
        // Main page 3, then item_mine_invite, leads to the followed list. Unfollowing there asks
        // for confirmation on btn_right and deletes the favorite row.
        host.item("vp_main", 3).click("item_mine_invite").waitSeconds(1);
        assertEquals("苏州恒通物流有限公司", text(host, "tv_company_name"));
        assertEquals("已关注", text(host, "btn_follow"));
        host.click("btn_follow").click("btn_right").waitSeconds(1);
        assertEquals("关注", text(host, "btn_follow"));
        assertNull(favorite("1"));
    }

    @Test
    public void aJobOpensWithItsPlaceOnTheMapAndTheCompanyPageSignsUpForItOnce() {
        Host host = openCompany();
        host.click("tv_company_detail_2").item("rv_fragment", 0).waitSeconds(1);
        assertEquals(DetailActivity.class, host.top().getClass());
        assertEquals("苏州恒通物流有限公司", text(host, "tv_company_name"));
        assertEquals("地址：吴中经济开发区东方大道88号", text(host, "tv_address"));
        host.click("tv_address");
        assertEquals(BaiduLocationActivity.class, host.top().getClass());
        // The map screen prints the job's latitude and longitude to six decimals.
        assertEquals("纬度 31.299000，经度 120.585300", text(host, "tv_location_coordinate"));

        host.back().back();
        assertEquals(CompanyDetailActivity.class, host.top().getClass());
        // Signing up from the company page stores a signup with status 0. A second tap on baoming
        // is refused with a toast instead of signing up again.
        host.click("tv_company_detail_1").click("baoming").waitSeconds(1);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", signup("101").get("status").getAsString());
        host.click("baoming").waitSeconds(1);
        assertEquals("您已报名该岗位，请等待通过", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mySignUpsListTheJobsAndAWaitingOneIsCancelled() {
        Host host = launchLoggedIn();
        host.click("record").waitSeconds(1);
        assertTrue(host.screen().contains("SMT操作员"));
        assertTrue(host.screen().contains("装配工"));
        // Only one cancel button is tapped: job 103's signup moves to status 2, job 106 keeps
        // status 1, and the button is no longer shown.
        host.click("cancel_bt").waitSeconds(1);
        assertEquals("2", signup("103").get("status").getAsString());
        assertEquals("1", signup("106").get("status").getAsString());
        assertFalse(host.find("cancel_bt").isShown());
    }

    @Test
    public void aReviewWithTagsAndRatingIsAddedToTheCompanysComments() {
        Host host = openCompany();
        host.click("tv_head_company_comment");
        host.click("ll_ente_tag").waitSeconds(1);
        // Picks tags 1 and 3 in the tag dialog; they are later stored as the review's labels,
        // joined by |.
        host.item("tag_flow_ente", 1).item("tag_flow_ente", 3).click("btn_submit");
        assertEquals("薪资准时", ((TextView) ((ViewGroup) host.find("tag_flow_ente")).getChildAt(0)).getText().toString());

        host.click("btn_submit").waitSeconds(1);
        // Submitting with no rating is refused with a toast, so the rating is required.
        assertEquals("请给公司评分", ShadowToast.getTextOfLatestToast());
        host.type("et_comment", "宿舍干净，工资按时发");
        // The counter counts characters: the typed comment is 10 characters, the Chinese comma
        // included.
        assertEquals("10/200", text(host, "tv_edit_count"));
        host.click("ratingBar");
        host.click("btn_submit").waitSeconds(1);

        assertEquals(CompanyDetailActivity.class, host.top().getClass());
        // The new review brings the count from 2 to 3 and appears at the position the first
        // comment held before.
        assertEquals("评论 (3)", text(host, "tv_head_company_comment_num"));
        host.item("rv_fragment_company_detail", 1);
        assertEquals("宿舍干净，工资按时发", text(host, "tv_item_company_comment_content"));
        JsonObject review = server.store().find("ente_comments", "user_id", "1");
        assertEquals("薪资准时|食宿不错", review.get("labels").getAsString());
        assertTrue(review.get("star").getAsInt() > 0);
    }

    @Test
    public void theSignUpFeePaidInVCoinsFromTheLiveRoomsJobSheetMarksTheJobSignedUp() {
        Host host = launchLoggedIn();
        // The first item of the main screen's list opens a live room. Its job sheet, opened
        // through ib_quarters, leads to the pay screen for that job.
        host.item("autoLoadRecyclerView", 0).waitSeconds(1);
        assertEquals(LivePlayActivity.class, host.top().getClass());
        host.click("ib_quarters").item("recyclerView", 0).waitSeconds(1);
        host.click("btn_apply").waitSeconds(1);
        assertEquals(JobPayActivity.class, host.top().getClass());
        host.click("item_job_pay_gold").waitSeconds(1);
        host.click("btn_right").waitSeconds(1);

        assertEquals(LivePlayActivity.class, host.top().getClass());
        View row = ((RecyclerView) host.find("recyclerView")).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已报名", ((TextView) row.findViewById(R.id.btn_apply)).getText().toString());
        // Paying in vcoins completes the order at once: status 1, tied to live 201, the balance
        // left at 800, and a signup record made.
        assertEquals("1", order("101").get("status").getAsString());
        assertEquals("201", order("101").get("live_id").getAsString());
        assertEquals(800, user().get("vcoin_balance").getAsInt());
        assertNotNull(signup("101"));
    }

    @Test
    public void aPayPasswordSetFromThePayScreenIsAskedForAWrongOneIsRefusedAndTheRightOnePaysFromTheWallet() {
        user().remove("pay_password");
        // Clears the seeded pay password and flags it as unset, so paying from the wallet first
        // opens WalletPasswordActivity to set one.
        user().addProperty("not_set_password", "1");
        Host host = openJobPay();
        host.click("item_job_pay_wallet").waitSeconds(1);
        host.click("btn_right");
        assertEquals(WalletPasswordActivity.class, host.top().getClass());
        typePassword(host, "123456");
        // Typed twice, to set and then confirm; the app then returns to the pay screen and asks
        // for the password.
        typePassword(host, "123456");
        assertEquals(JobPayActivity.class, host.top().getClass());
        typePassword(host, "111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("0", order("101").get("status").getAsString());
        // A wrong password leaves the order open and the wallet at 500. The right one brings the
        // wallet to 480, a fee of 20, and returns to the company page.
        assertEquals(500, user().get("ewallet_balance").getAsInt());

        typePassword(host, "123456");
        assertEquals("报名成功，请等待通过", ShadowToast.getTextOfLatestToast());
        assertEquals(CompanyDetailActivity.class, host.top().getClass());
        assertEquals("1", order("101").get("status").getAsString());
        assertEquals(480, user().get("ewallet_balance").getAsInt());
        assertNotNull(signup("101"));
    }

    @Test
    public void weChatPayAndAlipayLeaveTheOrderOpen() {
        Host host = openJobPay();
        host.click("item_job_pay_wx").waitSeconds(1);
        assertEquals("正在打开微信...", ShadowToast.getTextOfLatestToast());
        // The chosen method is written on the order as soon as WeChat pay starts.
        assertEquals("wechatpay", order("101").get("pay_method").getAsString());

        host.waitSeconds(3.5);
        host.click("item_job_pay_ali");
        host.waitSeconds(3);
        assertEquals(JobPayActivity.class, host.top().getClass());
        assertEquals("alipay", order("101").get("pay_method").getAsString());
        assertEquals("0", order("101").get("status").getAsString());
        // Switching to Alipay reuses the same order: there is still one order for user 1, with its
        // method changed, status 0, and no signup made.
        assertEquals(1, server.store().findAll("signup_orders", "user_id", "1").size());
        assertNull(signup("101"));
    }

    // ---- helpers ----

    /** The companies tab, then the first company (苏州恒通物流). */
    private Host openCompany() {
        Host host = launchLoggedIn();
        // Main page 1 is the companies list; its first row is the company the tests assert on.
        host.item("vp_main", 1).waitSeconds(1);
        host.item("ptrAutoLoadRecyclerView", 0).waitSeconds(1);
        assertEquals(CompanyDetailActivity.class, host.top().getClass());
        return host;
    }

    /** The company's job (仓库分拣员), then its apply button. */
    private Host openJobPay() {
        Host host = openCompany();
        host.click("tv_company_detail_2").item("rv_fragment", 0).waitSeconds(1);
        host.click("btn_apply").waitSeconds(1);
        assertEquals(JobPayActivity.class, host.top().getClass());
        return host;
    }

    /** Types the digits on the wallet password dialog's number pad. */
    private static void typePassword(Host host, String digits) {
        for (char d : digits.toCharArray()) {
            // Each digit is tapped as the key whose text is that digit.
            host.tapText(String.valueOf(d));
        }
        host.waitSeconds(1);
    }

    private static String text(Host host, String idName) {
        return ((TextView) host.find(idName)).getText().toString();
    }

    private JsonObject user() {
        // The seeded user's record, found through userByAk with the seeded key; tests change it in
        // place before launching.
        return server.store().userByAk("seed-ak");
    }

    private JsonObject favorite(String enteId) {
        for (JsonObject f : server.store().findAll("ente_favorites", "user_id", "1")) {
            // A linear scan of user 1's favorites; returns null when company enteId is not
            // followed.
            if (enteId.equals(f.get("ente_id").getAsString())) return f;
        }
        return null;
    }

    private JsonObject signup(String recrId) {
        return byJob(server.store().findAll("recr_signups", "user_id", "1"), recrId);
    }

    private JsonObject order(String recrId) {
        return byJob(server.store().findAll("signup_orders", "user_id", "1"), recrId);
    }

    private static JsonObject byJob(List<JsonObject> records, String recrId) {
        for (JsonObject o : records) {
            // Returns the first record in the list with this job id, or null. Ids are compared as
            // strings, so numeric JSON values match too.
            if (recrId.equals(o.get("recr_id").getAsString())) return o;
        }
        return null;
    }
}
