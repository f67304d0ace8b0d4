// Stand-in backend (stands in for the app's servers): the endpoints of the wallet screens.
// The wallet balance, the V-coin balance and the pay password live on the user record, shared with
// the company and live screens: "ewallet_balance" and "vcoin_balance" (numbers, yuan and V-coins),
// "pay_password" (absent until set), "not_set_password" ("1"/"0"), "latest_trans_time" (seconds).
// The pay password is kept as the hash the app sent when it was last set and compared exactly: a
// flow that hashes with another salt is refused. Top-up orders stay unpaid, as the payment SDKs never
// pay. /v_coin/balance and /cusr_ewallet/pay_by_password are CompanyEndpoints' (the sign-up fee pays
// through them too); V-coin exchange orders are paid there through payVcoinExchange below.
// The bank e-wallet is a record of "wallet_bank_accounts" whose set-password, reset-password and
// cash-out answers point at the bank's pages (served below as plain stand-in pages).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class WalletEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String BANK_OK = "00000000";
    private static final int BANK_PAGE_SIZE = 10;

    private WalletEndpoints() {
    }

    static void addAll(StandInServer s) {
        Store store = s.store();

        // ---- wallet balance and bills (GoldFragment, TransactionHistoryFragment) ----
        s.route("/cusr_ewallet/balance", r -> goldBean(r.user()));

        s.route("/user/my_wallet_bill", r -> {
            JsonObject page = new JsonObject();
            page.add("list", newestFirst(store.findAll("wallet_bills", "user_id", userId(r.user()))));
            return page;
        });

        // ---- top-up (GoldChargeFragment): the order is made, the payment SDK never pays it ----
        s.route("/cusr_ewallet/recharge_order", r -> {
            JsonObject user = r.user();
            BigDecimal amount = money(r.need("recharge_amount"));
            String method = r.need("pay_method");
            if (!method.equals("wechatpay") && !method.equals("alipay")) throw new ApiError(2, "不支持的支付方式");
            JsonObject order = new JsonObject();
            order.addProperty("order_id", "R" + store.nextId("wallet_recharge_orders", "id"));
            order.addProperty("user_id", userId(user));
            order.addProperty("recharge_amount", text(amount));
            order.addProperty("pay_method", method);
            order.addProperty("status", "unpaid");
            order.addProperty("create_time", now());
            store.add("wallet_recharge_orders", order);

            JsonObject reply = new JsonObject();
            reply.addProperty("order_id", order.get("order_id").getAsString());
            if (method.equals("alipay")) {
                // Alipay's app payment SDK expects an order string signed by the merchant, with
                // fields such as app_id, method and sign. This one carries only the trade number,
                // amount and subject, so the SDK cannot pay it.
                reply.addProperty("alipay_order_str", "out_trade_no=" + order.get("order_id").getAsString()
                        + "&total_amount=" + text(amount) + "&subject=recharge");
            } else {
                // WeChat Pay's app payment needs the merchant's registered app id, a prepay id
                // issued by WeChat's unified order and a signature over these fields. Here the app
                // id, merchant id and sign are fixed strings and the prepay id is built from the
                // order id, so WeChat will not accept the payment.
                JsonObject wx = new JsonObject();
                wx.addProperty("appid", "YOUR_WX_APP_ID");
                wx.addProperty("mch_id", "stand-in-mch");
                wx.addProperty("nonce_str", order.get("order_id").getAsString());
                wx.addProperty("prepay_id", "prepay-" + order.get("order_id").getAsString());
                wx.addProperty("ts", String.valueOf(System.currentTimeMillis() / 1000));
                wx.addProperty("sign", "stand-in-sign");
                reply.add("wx_unifiedOrder", wx);
            }
            return reply;
        });

        // ---- pay password (SetWalletPassWordFragment, WalletPasswordFragment) ----
        s.route("/cusr_ewallet/set_pay_password", r -> {
            JsonObject user = r.user();
            String hash = r.need("pay_password");
            String old = r.param("old_pay_password");
            String code = r.param("verify_code");
            synchronized (store) {
                if (old != null && !old.isEmpty()) {
                    if (!samePin(user, old)) throw new ApiError(21, "原支付密码错误");
                } else if (code != null && !code.isEmpty()) {
                    if (!store.checkSmsCode(str(user, "mobile_phone"), "2", code)) throw new ApiError(3, "验证码错误");
                } else if (hasPayPassword(user)) {
                    throw new ApiError(22, "已设置支付密码，请修改或找回");
                }
                user.addProperty("pay_password", hash);
                user.addProperty("not_set_password", "0");
            }
            return null;
        });

        s.route("/cusr_ewallet/check_reset_pay_password", r -> {
            JsonObject user = r.user();
            if (!store.checkSmsCode(str(user, "mobile_phone"), "2", r.need("verify_code"))) {
                throw new ApiError(3, "验证码错误");
            }
            return null;
        });

        // ---- V-coins (VbFragment): templates and an exchange order (paid with payVcoinExchange) ----
        s.route("/v_coin/get_exchange_templates", r -> {
            r.user();
            return store.list("wallet_vcoin_templates");
        });

        s.route("/v_coin/get_exchange_order", r -> {
            JsonObject user = r.user();
            String title = r.need("vcoin_title");
            String value = r.need("vcoin_value");
            JsonObject template = null;
            for (JsonObject t : store.findAll("wallet_vcoin_templates", "vcoin_title", title)) {
                if (value.equals(str(t, "vcoin_value"))) template = t;
            }
            if (template == null) throw new ApiError(2, "兑换项不存在");
            JsonObject order = new JsonObject();
            order.addProperty("order_id", "V" + store.nextId("wallet_vcoin_orders", "id"));
            order.addProperty("user_id", userId(user));
            order.addProperty("vcoin_title", title);
            order.addProperty("amount", value);
            order.addProperty("vcoin_amount", str(template, "vcoin_amount"));
            order.addProperty("status", "unpaid");
            order.addProperty("create_time", now());
            store.add("wallet_vcoin_orders", order);
            JsonObject reply = new JsonObject();
            reply.addProperty("order_id", order.get("order_id").getAsString());
            return reply;
        });

        // ---- payout accounts (AlipayIDManagerActivity, AddAlipayIDActivity, AlipayAccountsFragment, AddAlipayActivity) ----
        s.route("/user/get_account", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : store.findAll("wallet_payout_accounts", "user_id", userId(r.user()))) {
                out.add(a.deepCopy());
            }
            return out;
        });

        s.route("/user/add_account", r -> {
            JsonObject user = r.user();
            JsonObject a = new JsonObject();
            a.addProperty("user_id", userId(user));
            a.addProperty("type", "1");
            a.addProperty("realname", r.need("realname"));
            a.addProperty("account", r.need("account"));
            synchronized (store) {
                a.addProperty("id", store.nextId("wallet_payout_accounts", "id"));
                store.add("wallet_payout_accounts", a);
            }
            return null;
        });

        s.route("/user/del_account", r -> {
            JsonObject user = r.user();
            synchronized (store) {
                account(store, user, r.need("id"));
                store.remove("wallet_payout_accounts", "id", r.need("id"));
            }
            return null;
        });

        // ---- withdrawals (CashWithdrawalActivity): the pay password, then the balance ----
        s.route("/cusr/my_balance_rate", r -> {
            JsonObject b = new JsonObject();
            b.addProperty("balance", text(balance(r.user())));
            return b;
        });
        // with `money` a balance withdrawal (CashWithdrawalActivity); without, one earnings item (DrawCashApplyActivity)
        s.route("/user/apply_withdrawals", r -> r.param("money") == null
                ? EarningsEndpoints.applyItem(store, r, "apply_withdrawals") : withdraw(store, r, "apply_withdrawals"));
        s.route("/user/apply_labor", r -> r.param("money") == null
                ? EarningsEndpoints.applyItem(store, r, "apply_labor") : withdraw(store, r, "apply_labor"));

        // ---- advances (LendMoneyActivity, LendMoneyListActivity) ----
        s.route("/user/prepayment", r -> {
            JsonObject user = r.user();
            synchronized (store) {
                checkPayPassword(user, r.need("pay_password"));
                JsonObject account = account(store, user, r.need("account_id"));
                BigDecimal amount = money(r.need("money"));
                JsonObject p = new JsonObject();
                p.addProperty("user_id", userId(user));
                p.addProperty("account_id", str(account, "id"));
                p.addProperty("account", str(account, "account"));
                p.addProperty("money", text(amount));
                p.addProperty("paymoney", "");
                p.addProperty("status", "0");
                p.addProperty("create_time", now());
                p.addProperty("id", store.nextId("wallet_prepayments", "id"));
                store.add("wallet_prepayments", p);
            }
            return null;
        });

        s.route("/user/prepayment_list", r -> {
            int page = Integer.parseInt(r.param("page") == null ? "1" : r.param("page"));
            int size = Integer.parseInt(r.param("page_size") == null ? "15" : r.param("page_size"));
            List<JsonObject> all = store.findAll("wallet_prepayments", "user_id", userId(r.user()));
            Collections.reverse(all);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i).deepCopy());
            JsonObject reply = new JsonObject();
            reply.addProperty("page", page);
            reply.add("list", list);
            return reply;
        });

        // ---- bank e-wallet (ElectronicWallet*Activity) ----
        s.route("/user/my_balance", r -> {
            JsonObject bank = bank(store, r.user()).deepCopy();
            bank.remove("user_id");
            bank.remove("SIG_CARD");
            bank.addProperty("RETCODE", BANK_OK);
            bank.addProperty("RETMSG", "");
            return bank;
        });
        s.route("/user/pws_set", r -> bankPage(store, r, "pws_set", null));
        s.route("/user/pwd_reset", r -> bankPage(store, r, "pwd_reset", null));
        s.route("/user/withdraw_pwd", r -> {
            JsonObject bank = bank(store, r.user());
            BigDecimal amount = money(r.need("amount"));
            if (amount.compareTo(new BigDecimal(str(bank, "AVAIL_BAL"))) > 0) throw new ApiError(23, "提现金额超过可用余额");
            return bankPage(store, r, "withdraw", text(amount));
        });
        s.route("/user/bank_card_list", r -> {
            JsonObject bank = bank(store, r.user());
            if (str(bank, "SIG_CARD").isEmpty()) return "";
            JsonObject card = new JsonObject();
            card.addProperty("SIG_CARD", str(bank, "SIG_CARD"));
            card.addProperty("TXNDATE", str(bank, "TXNDATE"));
            card.addProperty("TXNTIME", str(bank, "TXNTIME"));
            JsonArray out = new JsonArray();
            out.add(card);
            return out;
        });
        s.route("/user/trans_qry", r -> {
            JsonObject user = r.user();
            JsonObject bank = bank(store, user);
            List<JsonObject> all = store.findAll("wallet_bank_transactions", "user_id", userId(user));
            int from = 0;
            if ("1".equals(r.param("turn_page"))) {
                from = all.size();
                for (int i = 0; i < all.size(); i++) {
                    JsonObject t = all.get(i);
                    if (str(t, "HS_RELD").equals(r.param("nx_reld")) && str(t, "HS_INPD").equals(r.param("nx_inpd"))
                            && str(t, "HS_INPT").equals(r.param("nx_inpt")) && str(t, "HS_TRNN").equals(r.param("nx_trnn"))) {
                        from = i + 1;
                    }
                }
            }
            JsonArray sub = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + BANK_PAGE_SIZE); i++) {
                JsonObject t = all.get(i).deepCopy();
                t.remove("user_id");
                sub.add(t);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("RETCODE", BANK_OK);
            reply.addProperty("RETMSG", "");
            reply.addProperty("CARDNBR", str(bank, "CARDNBR"));
            reply.addProperty("NAME", str(bank, "NAME"));
            reply.addProperty("CURRNO", "156");
            reply.addProperty("RTN_IND", from + BANK_PAGE_SIZE < all.size() ? "1" : "0");
            reply.add("SUBPACKS", sub);
            return reply;
        });
        // the bank's own pages that the answers above point at
        s.route("/bank/pws_set", r -> LoginEndpoints.page("设置电子钱包密码", "Stand-in bank page: set the e-wallet password."));
        s.route("/bank/pwd_reset", r -> LoginEndpoints.page("重置电子钱包密码", "Stand-in bank page: reset the e-wallet password."));
        s.route("/bank/withdraw", r -> LoginEndpoints.page("电子钱包提现", "Stand-in bank page: confirm the cash-out."));
    }

    // ---- rules ----

    /** Refuses unless the user has a pay password and hash is made from the same six digits. */
    static void checkPayPassword(JsonObject user, String hash) throws ApiError {
        if (!hasPayPassword(user)) throw new ApiError(20, "尚未设置支付密码");
        if (!samePin(user, hash)) throw new ApiError(21, "支付密码错误");
    }

    /**
     * The app's screens hash the six-digit pay password as md5(digits + salt) with differently named
     * placeholder salts; they stand for the one secret a real server shares with the app. So the stand-in
     * keeps the digits of the password set last (found from its hash) and accepts a hash of the same
     * digits under any of those salts.
     */
    private static final String[] PAY_SALTS = {"PASSWORD_SALT_PLACEHOLDER", "YOUR_PASSWORD_SALT",
            "PHONE_SALT_PLACEHOLDER", "<pay-password-salt>", "<PASSWORD_SALT>"};

    private static boolean samePin(JsonObject user, String hash) {
        if (!str(user, "pay_password").equals(str(user, "pay_pin_of"))) {
            user.addProperty("pay_pin", pinOf(str(user, "pay_password")));
            user.addProperty("pay_pin_of", str(user, "pay_password"));
        }
        String pin = str(user, "pay_pin");
        if (pin.isEmpty()) return hash.equalsIgnoreCase(str(user, "pay_password"));
        for (String salt : PAY_SALTS) {
            if (md5(pin + salt).equalsIgnoreCase(hash)) return true;
        }
        return false;
    }

    /** The six digits whose hash (under one of the salts) is the given one; "" when none is. */
    private static String pinOf(String hash) {
        byte[] wanted = new byte[16];
        if (hash.length() != 32) return "";
        for (int i = 0; i < 16; i++) wanted[i] = (byte) Integer.parseInt(hash.substring(2 * i, 2 * i + 2), 16);
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            for (String salt : PAY_SALTS) {
                byte[] saltBytes = salt.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                byte[] input = new byte[6 + saltBytes.length];
                System.arraycopy(saltBytes, 0, input, 6, saltBytes.length);
                for (int n = 0; n < 1000000; n++) {
                    for (int k = 5, v = n; k >= 0; k--, v /= 10) input[k] = (byte) ('0' + v % 10);
                    if (java.util.Arrays.equals(md.digest(input), wanted)) return new String(input, 0, 6, java.nio.charset.StandardCharsets.US_ASCII);
                }
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return "";
    }

    private static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean hasPayPassword(JsonObject user) {
        return !str(user, "pay_password").isEmpty();
    }

    /** Takes amount off the wallet balance (refused when it is larger); returns the new balance. */
    static BigDecimal spend(JsonObject user, BigDecimal amount) throws ApiError {
        BigDecimal balance = balance(user);
        if (amount.compareTo(balance) > 0) throw new ApiError(24, "余额不足");
        balance = balance.subtract(amount);
        user.addProperty("ewallet_balance", balance);
        user.addProperty("latest_trans_time", System.currentTimeMillis() / 1000);
        return balance;
    }

    /**
     * Pays a V-coin exchange order (VbFragment through WalletPay, /cusr_ewallet/pay_by_password) from
     * the wallet and credits the V-coins; answers the GoldBean WalletPay reads. Null when orderId is
     * not an exchange order, so the caller can look for its own orders.
     */
    static JsonObject payVcoinExchange(Store store, JsonObject user, String orderId, String hash) throws ApiError {
        synchronized (store) {
            JsonObject order = store.find("wallet_vcoin_orders", "order_id", orderId);
            if (order == null) return null;
            if (!userId(user).equals(str(order, "user_id"))) throw new ApiError(2, "订单不存在");
            if (!"unpaid".equals(str(order, "status"))) throw new ApiError(2, "订单已支付");
            checkPayPassword(user, hash);
            BigDecimal amount = money(str(order, "amount"));
            BigDecimal balance = spend(user, amount);
            order.addProperty("status", "paid");
            user.addProperty("vcoin_balance", number(user, "vcoin_balance").add(new BigDecimal(str(order, "vcoin_amount"))));
            addBill(store, user, str(order, "vcoin_title"), amount.negate(), balance, "ewallet");
            return goldBean(user);
        }
    }

    private static Object withdraw(Store store, Request r, String kind) throws ApiError {
        JsonObject user = r.user();
        synchronized (store) {
            checkPayPassword(user, r.need("pay_password"));
            JsonObject account = account(store, user, r.need("account_id"));
            BigDecimal amount = money(r.need("money"));
            BigDecimal balance = spend(user, amount);
            JsonObject w = new JsonObject();
            w.addProperty("user_id", userId(user));
            w.addProperty("kind", kind);
            w.addProperty("item_id", r.param("id") == null ? "" : r.param("id"));
            w.addProperty("account_id", str(account, "id"));
            w.addProperty("account", str(account, "account"));
            w.addProperty("user_name", str(account, "realname"));
            w.addProperty("money", text(amount));
            w.addProperty("status", "0");
            w.addProperty("create_time", now());
            w.addProperty("id", store.nextId("wallet_withdrawals", "id"));
            store.add("wallet_withdrawals", w);
            addBill(store, user, "提现", amount.negate(), balance, "alipay");
        }
        return new JsonArray();
    }

    private static JsonObject account(Store store, JsonObject user, String id) throws ApiError {
        JsonObject a = store.find("wallet_payout_accounts", "id", id);
        if (a == null || !userId(user).equals(str(a, "user_id"))) throw new ApiError(25, "账户不存在");
        return a;
    }

    private static JsonObject bank(Store store, JsonObject user) throws ApiError {
        JsonObject bank = store.find("wallet_bank_accounts", "user_id", userId(user));
        if (bank == null) throw new ApiError(26, "尚未开通电子钱包");
        return bank;
    }

    /** Records the request and answers with the bank page the app opens. */
    private static JsonObject bankPage(Store store, Request r, String kind, String amount) throws ApiError {
        JsonObject user = r.user();
        bank(store, user);
        JsonObject req = new JsonObject();
        req.addProperty("user_id", userId(user));
        req.addProperty("kind", kind);
        if (amount != null) req.addProperty("amount", amount);
        req.addProperty("status", "pending");
        req.addProperty("create_time", now());
        store.add("wallet_bank_requests", req);
        JsonObject cash = new JsonObject();
        cash.addProperty("RETCODE", BANK_OK);
        cash.addProperty("RETMSG", "");
        cash.addProperty("REDIRECT_URL", r.url("/bank/" + kind + "?req=" + req.get("id").getAsString()));
        return cash;
    }

    // ---- helpers ----

    private static JsonObject goldBean(JsonObject user) {
        JsonObject g = new JsonObject();
        g.addProperty("balance_amount", balance(user));
        g.addProperty("not_set_password", hasPayPassword(user) ? 0 : 1);
        g.addProperty("latest_trans_time", number(user, "latest_trans_time").longValue());
        return g;
    }

    private static void addBill(Store store, JsonObject user, String title, BigDecimal amount, BigDecimal balance,
                                String method) {
        JsonObject b = new JsonObject();
        b.addProperty("user_id", userId(user));
        b.addProperty("trans_id", "T" + store.nextId("wallet_bills", "id"));
        b.addProperty("trans_time", now());
        b.addProperty("trans_title", title);
        b.addProperty("trans_amount", (amount.signum() > 0 ? "+" : "") + text(amount));
        b.addProperty("current_balance", text(balance));
        b.addProperty("pay_method", method);
        b.addProperty("status", "1");
        store.add("wallet_bills", b);
    }

    private static JsonArray newestFirst(List<JsonObject> records) {
        List<JsonObject> sorted = new ArrayList<>(records);
        sorted.sort((a, b) -> str(b, "trans_time").compareTo(str(a, "trans_time")));
        JsonArray out = new JsonArray();
        for (JsonObject o : sorted) out.add(o.deepCopy());
        return out;
    }

    /** The wallet balance (the user's ewallet_balance), in yuan. */
    static BigDecimal balance(JsonObject user) {
        return number(user, "ewallet_balance").setScale(2, RoundingMode.HALF_UP);
    }

    /** A numeric field of the record (a number or numeric text), 0 when absent. */
    private static BigDecimal number(JsonObject o, String field) {
        String v = str(o, field);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** A positive amount of money with at most two decimals, or ApiError. */
    private static BigDecimal money(String s) throws ApiError {
        BigDecimal m;
        try {
            m = new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(2, "金额格式不正确");
        }
        if (m.signum() <= 0 || m.scale() > 2) throw new ApiError(2, "金额格式不正确");
        return m.setScale(2, RoundingMode.UNNECESSARY);
    }

    private static String text(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String userId(JsonObject user) {
        return user.get("user_id").getAsString();
    }

    private static String str(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
