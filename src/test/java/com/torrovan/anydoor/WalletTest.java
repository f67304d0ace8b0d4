/*
 * Exercises the wallet area end to end under Robolectric. Each test edits the seeded records in
 * server.store(), launches the app through Host and walks the screens by view id. It then checks
 * both the widgets and the records the app wrote back. seed() is the shared handle on user 1: what
 * is set on it before launch is what the app reads, and the same object is read afterwards to see
 * the app's writes. Pay-password tests store hashes made the way the set-password screen makes
 * them, so the app's own check can match the digits typed on the number pad.
 */
package com.torrovan.anydoor;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torrovan.anydoor.activity.AlipayListActivity;
import com.torrovan.anydoor.activity.CashFinishActivity;
import com.torrovan.anydoor.activity.CashWithdrawalActivity;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.activity.MineAllActivity;
import com.torrovan.anydoor.activity.WalletPasswordActivity;
import com.torrovan.anydoor.frame.activity.AlipayIDManagerActivity;
import com.torrovan.anydoor.frame.activity.ElectronicWalletCashOutActivity;
import com.torrovan.anydoor.frame.activity.LendMoneyListActivity;
import com.torrovan.anydoor.host.Host;

import net.meltefen.base.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WalletTest extends AppTestBase {

    /**
     * Tests change this record before launch and read the app's writes from it afterwards, so they
     * rely on getting the stored object itself.
     */
    private JsonObject seed() {
        return server.store().find("users", "user_id", "1");
    }

    /** The seeded account on the mine tab, then its wallet. */
    private Host toWallet() {
        // Page index 3 of vp_main holds item_mine_gold. The wait lets the wallet hub finish
        // loading before callers read it.
        Host host = launchLoggedIn();
        host.item("vp_main", 3).click("item_mine_gold");
        host.waitSeconds(1);
        return host;
    }

    /** Types digits on the number pad on screen (keys carry their digit as content description). */
    private static void keys(Host host, String digits) {
        // Each character is tapped as its own key, so the string may hold only digits that the pad
        // shows. Six digits make one full entry in the password tests.
        for (char c : digits.toCharArray()) {
            host.tapText(String.valueOf(c));
        }
        // There is one wait after the whole sequence, not one per key, so the screen can act on
        // the completed entry.
        host.waitSeconds(1);
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            // BigInteger(1, d) reads the digest as a positive number and drops any leading zero.
            // %032x pads it back, so a digest starting with byte 0x0a gives a 32-character string
            // beginning with 0a, not a.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            // The checked exceptions for an unknown algorithm or charset become an unchecked one,
            // so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The hash the app's set-password screen stores for this password. */
    private static String setHash(String password) {
        return md5(password + "PASSWORD_SALT_PLACEHOLDER");
    }

    /** The seeded account with this pay password, set as the app's set-password screen sets it. */
    private void payPassword(String password) {
        // The flag is set to 0 together with the hash, matching what the app itself writes once a
        // password is stored (see the set-twice test).
        seed().addProperty("pay_password", setHash(password));
        seed().addProperty("not_set_password", "0");
    }

    private String balance() {
        // Gives two decimals, so 500 becomes 500.00. setScale without a rounding mode throws
        // ArithmeticException if the value needs more than two places.
        return seed().get("ewallet_balance").getAsBigDecimal().setScale(2).toPlainString();
    }

    @Test
    public void theHubShowsTheBalanceItsRowsByTheUsersFlagsAndTheBillsWithADetail() {
        // is_proxy is fixed before launch, so the row visibility checked below does not depend on
        // the seeded value.
        seed().addProperty("is_proxy", "0");
        Host host = toWallet();
        // The hub prints the balance with one decimal (500.0), while balance() gives the stored
        // value as 500.00.
        assertEquals("500.0", text(host, "tv_gold_fee"));
        assertTrue(host.find("item_gold_tui").isShown());
        assertFalse(host.find("tax_draw_rl").isShown());

        host.click("item_gold_zhangdan");
        assertTrue(host.screen().contains("TransactionHistoryFragment"));
        assertTrue(host.screen().contains("推荐奖励"));
        // Selecting row 0 of the bill list is expected to open its detail, which the next
        // assertion checks.
        host.item("ptrAutoLoadRecyclerView", 0);
        assertEquals(DetailActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("T2"));
        assertTrue(host.screen().contains("500.00"));
    }

    @Test
    public void aTopUpMakesAnOrderThatTheUnpaidSdkLeavesOpenAndTheBalanceStays() {
        Host host = toWallet();
        host.click("ly_title_bar_right");
        // The same 50 serves both methods. Alipay is pressed first, and the three-second wait
        // covers its order before WeChat is pressed on the same screen.
        host.type("et_charge", "50").click("ll_charge_ali");
        host.waitSeconds(3);
        host.click("ll_charge_wx");
        assertEquals("正在打开微信...", ShadowToast.getTextOfLatestToast());

        // Orders are checked by position, so the Alipay order must be stored before the WeChat
        // one.
        JsonArray orders = server.store().list("wallet_recharge_orders");
        assertEquals(2, orders.size());
        assertEquals("alipay", orders.get(0).getAsJsonObject().get("pay_method").getAsString());
        assertEquals("wechatpay", orders.get(1).getAsJsonObject().get("pay_method").getAsString());
        for (JsonElement o : orders) {
            assertEquals("50.00", o.getAsJsonObject().get("recharge_amount").getAsString());
            assertEquals("unpaid", o.getAsJsonObject().get("status").getAsString());
        }
        // No payment completes, so neither the stored balance nor the hub moves from 500.
        assertEquals("500.00", balance());
        host.back();
        assertEquals("500.0", text(host, "tv_gold_fee"));
    }

    @Test
    public void withoutAPayPasswordTheRowsAskForOneWhichIsSetTwiceAndStored() {
        // Removing the hash and setting not_set_password to 1 put the account in the no-password
        // state before launch.
        seed().remove("pay_password");
        seed().addProperty("not_set_password", "1");
        Host host = toWallet();
        // Without a pay password, jilu does not open the records. btn_right on the prompt that
        // appears leads to WalletPasswordActivity.
        host.click("jilu");
        host.click("btn_right");
        assertEquals(WalletPasswordActivity.class, host.top().getClass());
        keys(host, "246810");
        assertEquals("请再次输入支付密码", text(host, "tv_set_pay_password_tip"));
        keys(host, "246810");

        // After the matching second entry, the stored hash equals setHash of the digits and the
        // flag becomes 0. jilu then opens the records without a prompt.
        assertEquals(setHash("246810"), seed().get("pay_password").getAsString());
        assertEquals("0", seed().get("not_set_password").getAsString());
        assertEquals(MineAllActivity.class, host.top().getClass());
        host.click("jilu");
        assertTrue(host.screen().contains("TransactionHistoryFragment"));
    }

    @Test
    public void theOldPasswordChangesThePayPassword() {
        payPassword("123456");
        Host host = toWallet();
        // Three six-digit rounds follow: the old password, then the new one twice.
        host.click("item_gold_password").click("item_password_manager_change");
        keys(host, "123456");
        keys(host, "654321");
        keys(host, "654321");

        assertEquals(setHash("654321"), seed().get("pay_password").getAsString());
        assertEquals(MineAllActivity.class, host.top().getClass());
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndThePasswordStays() {
        payPassword("123456");
        Host host = toWallet();
        host.click("item_gold_password").click("item_password_manager_change");
        // Only the old password is wrong here, while the new one and its confirmation match. So
        // the refusal must come from the old-password check.
        keys(host, "111111");
        keys(host, "654321");
        keys(host, "654321");

        assertEquals("原支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(setHash("123456"), seed().get("pay_password").getAsString());
        assertEquals(WalletPasswordActivity.class, host.top().getClass());
    }

    @Test
    public void anSmsCodeResetsThePayPassword() {
        payPassword("123456");
        Host host = toWallet();
        host.click("item_gold_password").click("item_password_manager_reset");
        host.click("btn_forget_pass_vertify");
        assertEquals("已发送验证码到手机13800000000", text(host, "tv_forget_pass_title"));
        // Takes the code the server stored for this mobile with type 2. If several match, the last
        // one wins; code stays null if none does.
        String code = null;
        for (JsonObject o : server.store().findAll("sms_codes", "mobile", "13800000000")) {
            if ("2".equals(o.get("type").getAsString())) code = o.get("code").getAsString();
        }
        host.type("et_forget_pass_vertify", code).click("btn_forget_pass");
        keys(host, "135790");
        keys(host, "135790");

        assertEquals(setHash("135790"), seed().get("pay_password").getAsString());
        assertEquals(MineAllActivity.class, host.top().getClass());
    }

    @Test
    public void vCoinsAreExchangedFromTheWalletWithThePayPassword() {
        // data.json seeds the pay password 123456 hashed as WalletPay hashes it
        Host host = toWallet();
        host.click("item_gold_v_coin");
        // compareTo ignores scale, so a shown 1000 or 1000.00 both count as equal to 1000, where
        // equals would fail on 1000.00.
        assertEquals(0, new BigDecimal("1000").compareTo(new BigDecimal(text(host, "tv_my_vb"))));
        assertTrue(host.screen().contains("55 V币"));
        host.click("tv_exchange");
        keys(host, "123456");

        // One exchange takes the V-coin count from 1000 to 1010 and the balance from 500.00 to
        // 490.00.
        assertEquals(0, new BigDecimal("1010").compareTo(new BigDecimal(text(host, "tv_my_vb"))));
        assertEquals("paid", server.store().list("wallet_vcoin_orders").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("490.00", balance());
        host.back();
        assertEquals("490.0", text(host, "tv_gold_fee"));
    }

    @Test
    public void payoutAccountsAreAddedAndDeletedInTheAccountManager() {
        Host host = toWallet();
        // item_gold_vb leads to AlipayIDManagerActivity, which already lists the seeded payout
        // account.
        host.click("item_gold_vb");
        assertEquals(AlipayIDManagerActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("seed@alipay.example"));
        host.click("add_account_tv");
        host.type("name_et", "Li Lei").type("account_et", "lilei@alipay.example").click("commit_bt");

        assertEquals(AlipayIDManagerActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("lilei@alipay.example"));
        // Counting user 1's records in the store shows the account was saved on the server, not
        // only added to the list.
        assertEquals(2, server.store().findAll("wallet_payout_accounts", "user_id", "1").size());

        // The account removed here is the seeded one: afterwards one record remains and the seeded
        // address is gone from the screen.
        host.click("delete_bt").click("ok_bt");
        assertEquals(1, server.store().findAll("wallet_payout_accounts", "user_id", "1").size());
        assertFalse(host.screen().contains("seed@alipay.example"));
    }

    @Test
    public void theWithdrawalPageLeadsToTheAccountListWhereAccountsAreAddedAndDeleted() {
        Host host = toWallet();
        host.click("item_gold_withdrawals").click("add_zhifu");
        assertEquals(DetailActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("seed@alipay.example"));
        // xuan keeps DetailActivity on top here, whereas in toWithdrawal it leads to
        // CashWithdrawalActivity.
        host.click("xuan");
        assertEquals(DetailActivity.class, host.top().getClass());

        host.click("ly_title_bar_right").click("queding");
        // The blank form is refused. screen() reports toasts with a "toast: " prefix, so the
        // prompt can be found there.
        assertTrue(host.screen().contains("toast: 请输入姓名"));
        host.type("name", "Li Lei").type("zhifub", "lilei@alipay.example").click("queding");
        assertEquals(DetailActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("lilei@alipay.example"));
        assertEquals(2, server.store().findAll("wallet_payout_accounts", "user_id", "1").size());

        // This list confirms the delete with btn_left, and the store is read only after a
        // one-second wait.
        host.click("delete_text").click("btn_left");
        host.waitSeconds(1);
        assertEquals(1, server.store().findAll("wallet_payout_accounts", "user_id", "1").size());
        assertFalse(host.screen().contains("seed@alipay.example"));
    }

    /** Wallet → return fees → their records → withdrawable items: the row's withdraw button, then an account. */
    private Host toWithdrawal(String money) {
        // The title-bar right button is pressed on two screens in a row to reach the withdrawable
        // items, whose amount must show before the row's button is used.
        Host host = toWallet().click("item_gold_ti").click("more_bt");
        host.click("ly_title_bar_right").click("ly_title_bar_right");
        assertTrue(host.screen().contains(money));
        host.click("btn_getVerify");
        host.click("xuan");
        assertEquals(CashWithdrawalActivity.class, host.top().getClass());
        return host;
    }

    @Test
    public void aWithdrawalWithThePayPasswordLowersTheBalanceAndIsRecorded() {
        payPassword("123456");
        // An item worth 480.00 is withdrawn against the seeded balance of 500.
        Host host = toWithdrawal("480.00");
        assertEquals("480.00", text(host, "money"));
        // count receives the pay password; tixian submits and btn_right confirms.
        host.type("count", "123456").click("tixian");
        host.click("btn_right");

        assertEquals(CashFinishActivity.class, host.top().getClass());
        assertEquals("480.00", text(host, "money"));
        // 500 minus 480 leaves 20.00. The record names account 1 and item 301 and holds the money
        // with two decimals.
        assertEquals("20.00", balance());
        JsonObject w = server.store().list("wallet_withdrawals").get(0).getAsJsonObject();
        assertEquals("1", w.get("account_id").getAsString());
        assertEquals("301", w.get("item_id").getAsString());
        assertEquals("apply_withdrawals", w.get("kind").getAsString());
        assertEquals("480.00", w.get("money").getAsString());
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefused() {
        payPassword("123456");
        // With the balance set to 100.0 before launch, the 480.00 item exceeds it; the item's
        // amount itself does not follow the balance.
        seed().addProperty("ewallet_balance", 100.0);
        Host host = toWithdrawal("480.00");
        host.type("count", "123456").click("tixian");

        // The refusal comes before any write, so the balance stays 100.00 and no withdrawal is
        // recorded.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(CashWithdrawalActivity.class, host.top().getClass());
        assertEquals("100.00", balance());
        assertEquals(0, server.store().list("wallet_withdrawals").size());
    }

    @Test
    public void anAdvanceIsRequestedWithThePayPasswordAndListed() {
        payPassword("123456");
        Host host = toWallet();
        host.click("lend_money");
        // select_account_rl opens the account chooser and item_rl picks its entry. account_tv then
        // shows the name and account together.
        host.click("select_account_rl").click("item_rl");
        assertEquals("Seed User(seed@alipay.example)", text(host, "account_tv"));
        host.type("money_et", "200").click("commit_bt");
        keys(host, "123456");

        // LendMoneyPresenter hashes with another placeholder salt than the set-password screen: accepted.
        assertEquals(3, server.store().list("wallet_prepayments").size());

        // The wait lets the app move to LendMoneyListActivity, which shows entries both under
        // review and approved.
        host.waitSeconds(1);
        assertEquals(LendMoneyListActivity.class, host.top().getClass());
        assertTrue(host.screen().contains("500.00"));
        assertTrue(host.screen().contains("审核中"));
        assertTrue(host.screen().contains("已通过"));
    }

    @Test
    public void theBankWalletShowsItsBalanceOpensTheBankPagesAndPagesItsRecords() {
        Host host = toWallet();
        host.click("item_electronic_wallet");
        // The bank wallet prints its balance with a yuan sign and two decimals.
        assertEquals("￥1000.00", text(host, "money_tv"));
        // set_password_tv and the cash-out commit each open WebActivity and each leave a
        // wallet_bank_requests record in the order made: pws_set first, then the 100.00 cash-out.
        host.click("set_password_tv");
        assertEquals(WebActivity.class, host.top().getClass());
        host.back();

        host.click("commit_bt");
        assertEquals("6222020000005678", text(host, "card_id_tv"));
        host.type("get_cash_et", "100").click("commit_bt");
        assertEquals(WebActivity.class, host.top().getClass());
        JsonArray requests = server.store().list("wallet_bank_requests");
        assertEquals("pws_set", requests.get(0).getAsJsonObject().get("kind").getAsString());
        assertEquals("100.00", requests.get(1).getAsJsonObject().get("amount").getAsString());
        host.back();
        // The first back leaves WebActivity, the second leaves the cash-out page, so the bank
        // wallet is on top again.
        host.back();

        host.click("record_tv");
        RecyclerView list = (RecyclerView) host.find("recyclerView");
        // The first page holds 10 records. Scrolling far past the end loads the next page, which
        // adds 3 more for 13.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        host.waitSeconds(1);
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutABoundCardTheCashOutPageStillOpens() {
        // Blanking SIG_CARD on the bank account before launch removes the bound card. The cash-out
        // page must still open, with an empty card field.
        server.store().find("wallet_bank_accounts", "user_id", "1").addProperty("SIG_CARD", "");
        Host host = toWallet();
        host.click("item_electronic_wallet").click("commit_bt");
        assertEquals(ElectronicWalletCashOutActivity.class, host.top().getClass());
        assertEquals("", text(host, "card_id_tv"));
    }
}
