/*
 * Drives the logged-in app through its earnings screens against the test backend from AppTestBase,
 * checking what each screen shows and, for withdrawals, the records the backend store holds
 * afterwards. The helpers move from launch to the main pager's fourth page, then into the wallet
 * hub and one of its withdrawal rows. A shared apply step fills the withdrawal form and types a
 * pay password. Tests that withdraw first write the hashed pay password onto seeded user 1 so the
 * app's check has something to compare against. Some tests change the store or a system property
 * before or during navigation, so each step relies on the one before it.
 */
package com.torrovan.anydoor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.activity.SignInListActivity;
import com.torrovan.anydoor.frame.activity.DrawCashApplyActivity;
import com.torrovan.anydoor.frame.activity.DrawCashDetailsActivity;
import com.torrovan.anydoor.frame.activity.MyProjectMoneyActivity;
import com.torrovan.anydoor.frame.activity.MyTaxActivity;
import com.torrovan.anydoor.frame.activity.MyTaxDrawDetailsActivity;
import com.torrovan.anydoor.frame.activity.RecordDetailsActivity;
import com.torrovan.anydoor.frame.activity.WagesDetailActivity;
import com.torrovan.anydoor.frame.activity.WagesListActivity;
import com.torrovan.anydoor.host.Host;

import net.meltefen.util.StringUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EarningsTest extends AppTestBase {

    /**
     * Looks up seeded user 1's row in the backend store. payPassword writes onto this row, and the
     * promotion test reads the balance from it.
     */
    private JsonObject seed() {
        return server.store().find("users", "user_id", "1");
    }

    /** The pay password as the app's set-password screen stores it. */
    private void payPassword(String password) {
        // The stored value is built the same way the app hashes a typed password: the fixed suffix
        // is appended, the result is MD5-hashed, then lowercased. If the suffix or the case
        // differed, no typed password would match.
        seed().addProperty("pay_password", StringUtil.md5(password + "PASSWORD_SALT_PLACEHOLDER").toLowerCase());
    }

    private Host toMine() {
        Host host = launchLoggedIn();
        // Index 3 is the fourth page of the main pager, which holds the earnings entry rows the
        // tests click.
        host.item("vp_main", 3);
        return host;
    }

    /** The wallet hub, then one of its withdrawal rows (TaxDrawActivity). */
    private Host toTaxDraw(String row) {
        Host host = toMine().click("item_mine_gold");
        // Gives the hub a second before one of its rows is clicked.
        host.waitSeconds(1);
        return host.click(row);
    }

    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private List<JsonObject> records(String kind) {
        // Holds every withdrawal record of one kind. Tests compare counts: the wrong-password test
        // expects 1 apply_recommendation record, and the promotion withdrawal expects 2.
        return server.store().findAll("earn_withdrawals", "kind", kind);
    }

    /** Types digits on the pay-password dialog (its keys carry their digit as content description). */
    private static void keys(Host host, String digits) {
        // Each character is tapped by its text, one key per digit, so "123456" makes six taps. The
        // final wait lets the app react to the last key before the caller asserts.
        for (char c : digits.toCharArray()) {
            host.tapText(String.valueOf(c));
        }
        host.waitSeconds(1);
    }

    /** A withdrawable item's row, an account from the account manager, then the pay password. */
    private void apply(Host host, String password) {
        // The order matters. The first commit opens the apply screen, and select_account_rl then
        // item_rl picks an account from the account manager. The account label is asserted before
        // the second commit opens the pay-password dialog.
        host.click("commit_bt");
        assertEquals(DrawCashApplyActivity.class, host.top().getClass());
        host.click("select_account_rl").click("item_rl");
        assertEquals("Seed User(seed@alipay.example)", text(host, "account_tv"));
        host.click("commit_bt");
        keys(host, password);
    }

    @Test
    public void theIncomeListsShowEachKindWithTheirDetailsAndSettlementRecords() {
        // Visits each income list in turn: project fees, the tax agent list and labour from the
        // mine page, then return fees from the home page. Each list's first row is opened, and the
        // test goes back twice between sections.
        Host host = toMine();
        host.click("item_mine_project");
        assertEquals("我的项目推广费", text(host, "title_tv"));
        assertTrue(host.screen().contains("昆山凯德电子科技有限公司"));
        host.item("recyclerView", 0);
        assertEquals(MyProjectMoneyActivity.class, host.top().getClass());
        assertEquals("1359.15", text(host, "collection_tv"));
        // The first back leaves the detail and the second leaves the list, which returns to the
        // mine page.
        host.back().back();

        host.click("my_tax_agent_rl");
        assertTrue(host.screen().contains("356.00元"));
        host.item("recyclerView", 0);
        assertEquals(MyTaxDrawDetailsActivity.class, host.top().getClass());
        assertEquals("42000.00", text(host, "wages_tv"));
        assertEquals("7%", text(host, "construction_tax_rate_tv"));
        host.back().back();

        host.click("item_mine_send");
        assertTrue(host.screen().contains("5230.00"));
        host.item("recyclerView", 0);
        assertTrue(host.screen().contains("MyServiceDetailFragment"));
        assertTrue(host.screen().contains("13单"));
        host.back().click("record_bt");
        assertEquals("结算记录", text(host, "title_tv"));
        assertTrue(host.screen().contains("昆山凯德电子科技有限公司 工资"));
        host.back().back();

        // The return-fee entry sits on pager index 0, not on the mine page.
        host.item("vp_main", 0).click("fee");
        assertEquals("我的返费", text(host, "title_tv"));
        // Reads the adapter's count rather than the attached rows, so rows off screen count too.
        assertEquals(3, ((RecyclerView) host.find("recyclerView")).getAdapter().getItemCount());
        assertTrue(host.screen().contains("王经理"));
        host.item("recyclerView", 0);
        assertTrue(host.screen().contains("FeeDetailFragment"));
        assertTrue(host.screen().contains("已入职38天"));
        host.back().click("record_bt");
        assertEquals(MyTaxActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("480.00"));
        // Only part of the return fees appear on the record screen: a company listed among the
        // fees is absent here.
        assertFalse(host.screen().contains("无锡华科精密制造有限公司"));
    }

    @Test
    public void aReturnFeeIsWithdrawnToAnAccountWithThePayPasswordAndRecorded() {
        // Sets the password to "123456" and withdraws the 480.00 return fee with it. Afterwards
        // fee 301 must be flagged is_apply "1", and a new record must hold item 301, 480.00,
        // account 1 and status "0".
        payPassword("123456");
        Host host = toTaxDraw("item_gold_ti");
        assertEquals("返费提现", text(host, "title_tv"));
        assertEquals("480.00", text(host, "money_tv"));
        apply(host, "123456");

        assertEquals(DrawCashDetailsActivity.class, host.top().getClass());
        assertEquals("480.00", text(host, "money_tv"));
        assertEquals("seed@alipay.example", text(host, "account_tv"));
        assertEquals("1", server.store().find("earn_return_fees", "id", "301").get("is_apply").getAsString());
        // Reads index 1, the second record of that kind, so one such record is expected to exist
        // before this withdrawal.
        JsonObject w = records("apply_withdrawals").get(1);
        assertEquals("301", w.get("item_id").getAsString());
        assertEquals("480.00", w.get("money").getAsString());
        assertEquals("1", w.get("account_id").getAsString());
        assertEquals("0", w.get("status").getAsString());

        host.click("commit_bt").click("draw_record_bt");
        assertTrue(host.screen().contains("+480.00元"));
        host.item("recyclerView", 0);
        assertEquals(RecordDetailsActivity.class, host.top().getClass());
        assertEquals("待处理", text(host, "status_tv"));
        host.back().back().back();
        // Once fee 301 is applied, the withdrawable list must show its empty view.
        host.click("item_gold_ti");
        assertEquals(View.VISIBLE, host.find("no_data_ll").getVisibility());
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndTheItemStaysWithdrawable() {
        // The dialog gets "654321" while the stored hash is of "123456". The app must toast the
        // error and stay on the apply screen. Item 101 keeps is_apply "0", and the record count
        // stays at its seeded 1.
        payPassword("123456");
        Host host = toTaxDraw("item_gold_tui");
        apply(host, "654321");

        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(DrawCashApplyActivity.class, host.top().getClass());
        assertEquals("0", server.store().find("earn_recommendations", "id", "101").get("is_apply").getAsString());
        assertEquals(1, records("apply_recommendation").size());
    }

    @Test
    public void returnFeesTheirSettlementsWithdrawableItemsRecordsAndTheSignInsOfADetail() {
        // Adds today's punch record for user 1 before launch, so the sign-in list opened from the
        // fee detail has a row dated LocalDate.now().
        server.store().list("attendance").add(attendance());
        // more_bt opens the return-fee pages, and each ly_title_bar_right click steps to the next
        // one. The order is list, then records, then withdrawable, then withdrawal records.
        // screen() contains the fragment class names, which is how each page is told apart.
        Host host = toTaxDraw("item_gold_ti").click("more_bt");
        assertTrue(host.screen().contains("FeeListFragment"));
        assertTrue(host.screen().contains("无锡华科精密制造有限公司"));
        host.item("ptrAutoLoadRecyclerView", 0);
        assertTrue(host.screen().contains("FeeDetailFragment"));
        assertTrue(host.screen().contains("30天"));
        host.click("detail");
        assertEquals(SignInListActivity.class, host.top().getClass());
        assertTrue(host.screen().contains(LocalDate.now().toString()));
        // The first back leaves the sign-in list and the second leaves the fee detail, which
        // leaves the list page in front for the title-bar button.
        host.back().back();

        host.click("ly_title_bar_right");
        assertTrue(host.screen().contains("FeerecordFragment"));
        assertFalse(host.screen().contains("无锡华科精密制造有限公司"));
        host.item("ptrAutoLoadRecyclerView", 1);
        assertTrue(host.screen().contains("FeerecordDetailFragment"));
        assertTrue(host.screen().contains("李主管"));
        host.back();

        host.click("ly_title_bar_right");
        assertTrue(host.screen().contains("FeeCashFragment"));
        assertTrue(host.screen().contains("480.00"));
        host.click("ly_title_bar_right");
        assertTrue(host.screen().contains("FeerecordCashFragment"));
        host.item("ptrAutoLoadRecyclerView", 0);
        assertTrue(host.screen().contains("FeerecordCashDetailFragment"));
        assertTrue(host.screen().contains("2025-10-14 09:30:00"));
        host.click("item_method");
        assertTrue(host.screen().contains("FeerecordCashCashDetailFragment"));
        assertTrue(host.screen().contains("打卡天数"));
    }

    @Test
    public void aReturnFeeWithoutAPaidAmountStillShowsItsWholeDetail() {
        // update replaces paymoney and return_type with empty strings; they are not removed. The
        // detail at records row 1 must still open and fill its "on" view with 22.
        JsonObject unpaid = new JsonObject();
        unpaid.addProperty("paymoney", "");
        unpaid.addProperty("return_type", "");
        server.store().update("earn_return_fees", "id", "302", unpaid);
        Host host = toTaxDraw("item_gold_ti").click("more_bt").click("ly_title_bar_right");
        host.item("ptrAutoLoadRecyclerView", 1);
        assertTrue(host.screen().contains("FeerecordDetailFragment"));
        assertEquals("22", text(host, "on"));
    }

    /**
     * Builds a punch with start and end times and their status labels, dated today because the
     * sign-in list check looks for today's date.
     */
    private static JsonObject attendance() {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", "1");
        o.addProperty("type", "punch");
        o.addProperty("date", LocalDate.now().toString());
        o.addProperty("start", "08:55");
        o.addProperty("start_status", "正常");
        o.addProperty("end", "18:05");
        o.addProperty("end_status", "正常");
        return o;
    }

    @Test
    public void labourIncomeItsDaysSettlementsWithdrawableItemsAndWithdrawalRecords() {
        // The labour pages are walked in the same order through the title-bar button: list,
        // settlement records, withdrawable amount, withdrawal records.
        Host host = toTaxDraw("item_gold_lao").click("more_bt");
        assertTrue(host.screen().contains("MyServiceFragment"));
        host.item("ptrAutoLoadRecyclerView", 1);
        assertTrue(host.screen().contains("MyServiceDetailFragment"));
        assertTrue(host.screen().contains("11单"));
        host.back();

        host.click("ly_title_bar_right");
        assertTrue(host.screen().contains("SettlementRecordsFragment"));
        assertTrue(host.screen().contains("昆山凯德电子科技有限公司 工资"));
        host.click("ly_title_bar_right");
        assertTrue(host.screen().contains("ServiceChargeFragment"));
        assertTrue(host.screen().contains("5230.00"));
        host.click("ly_title_bar_right");
        assertTrue(host.screen().contains("ServiceChargecordFragment"));
        host.item("ptrAutoLoadRecyclerView", 0);
        assertTrue(host.screen().contains("ServiceChargecordDetailFragment"));
        assertTrue(host.screen().contains("4680.00"));
        assertTrue(host.screen().contains("2025-11-12 09:30:00"));
    }

    @Test
    public void aLabourIncomeDetailThatCannotBeLoadedSaysSo() throws Exception {
        // Navigation up to the list runs while the backend is reachable, so only the detail
        // request made afterwards meets the dead port.
        Host host = toTaxDraw("item_gold_lao").click("more_bt");
        // From here on the app calls a port that nothing listens on: the server cannot be reached.
        try (ServerSocket gone = new ServerSocket(0)) {
            System.setProperty("anydoor.server", "http://127.0.0.1:" + gone.getLocalPort());
        }
        // The detail fragment must still open, and the failure appears as a toast line inside
        // screen().
        String screen = host.item("ptrAutoLoadRecyclerView", 1).screen();
        assertTrue(screen.contains("MyServiceDetailFragment"));
        assertTrue(screen.contains("toast: 网络连接失败"));
    }

    @Test
    public void aLabourIncomeMonthOfManyDaysIsListedOnceAfterScrollingDownAndRefreshing() {
        // Adds 24 rows, days 2 to 25, each a copy of the seeded 2025-12 row with its own pdate.
        // With the seeded row that makes 25. deepCopy is needed because re-adding one mutable
        // JsonObject would leave every entry with the last pdate.
        for (int day = 2; day <= 25; day++) {
            JsonObject detail = server.store().find("earn_labor_fee_details", "settle_date", "2025-12").deepCopy();
            detail.addProperty("pdate", String.format("2025-12-%02d", day));
            server.store().add("earn_labor_fee_details", detail);
        }
        Host host = toTaxDraw("item_gold_lao").click("more_bt").item("ptrAutoLoadRecyclerView", 1);
        RecyclerView days = (RecyclerView) host.find("recyclerView");
        // Scrolling to the end, back to the top, then pulling to refresh exercises load-more and
        // refresh. The count must still be 25, meaning no day is listed twice.
        days.scrollToPosition(days.getAdapter().getItemCount() - 1);
        host.settle();
        days.scrollToPosition(0);
        host.settle();
        host.pull("ptrAutoLoadRecyclerView").settle();
        assertEquals(25, days.getAdapter().getItemCount());
    }

    @Test
    public void wagesListAPaySlipAndALabourSettlement() {
        // The home page's wallet button opens the wages list. Row 1 is a pay slip and row 0 a
        // labour settlement, which opens DetailActivity.
        Host host = launchLoggedIn().click("wallet");
        assertEquals(WagesListActivity.class, host.top().getClass());
        host.item("recyclerView", 1);
        assertEquals(WagesDetailActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("330102199001011234"));
        assertTrue(host.screen().contains("基本工资"));
        host.back().item("recyclerView", 0);
        assertEquals(DetailActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("工资条详情"));
        assertTrue(host.screen().contains("260.00元"));
    }

    @Test
    public void promotionFeesTheirBalanceRecordsAndAWithdrawal() {
        // The balance page shows 800.00, and a 200 withdrawal must leave 600.00, since 800.00 −
        // 200 = 600.00. The store then holds 2 apply_recommendation records: the seeded one plus
        // this one.
        payPassword("123456");
        Host host = toTaxDraw("item_gold_tui").click("more_bt");
        assertTrue(host.screen().contains("ExtensionFragment"));
        assertTrue(host.screen().contains("仓库拣货员推广"));
        host.click("ly_title_bar_right");
        assertEquals("￥800.00", text(host, "money"));
        host.click("ly_title_bar_right");
        assertTrue(host.screen().contains("ExtensionCashListFragment"));
        host.item("ptrAutoLoadRecyclerView", 0);
        assertTrue(host.screen().contains("ExtensionCashDetailFragment"));
        assertTrue(host.screen().contains("600.00"));
        host.back().back();

        host.click("finish");
        assertTrue(host.screen().contains("ExtensionCashCashFragment"));
        // namecount opens the account picker, and xuan chooses an account, which fills namec.
        host.click("namecount").click("xuan");
        assertEquals("Seed User  (seed@alipay.example)", text(host, "namec"));
        // A lone "." is not accepted as an amount: the app toasts that an amount is needed, and no
        // withdrawal is made.
        host.type("money", ".").type("count", "123456").click("tixian");
        assertTrue(host.screen().contains("toast: 请输入提现金额"));
        host.type("money", "200").click("tixian");

        // ExtensionCashCashFragment hashes the password with another placeholder salt: accepted.
        assertEquals("600.00", seed().get("current_balance").getAsString());
        assertEquals(2, records("apply_recommendation").size());
    }

    @Test
    public void aSuppliersJobseekersAndTheNumberOfOne() {
        // This row's more_bt leads to the user list. Clicking mobile opens a dialog with the
        // person's number, and btn_left closes it back to the list.
        Host host = toTaxDraw("tax_draw_rl").click("more_bt");
        assertTrue(host.screen().contains("UserManagementFragment"));
        assertTrue(host.screen().contains("待入职"));
        host.click("mobile");
        assertEquals("张三的联系电话是\n13900000021", text(host, "tv_title"));
        host.click("btn_left");
        assertTrue(host.screen().contains("UserManagementFragment"));
    }
}
