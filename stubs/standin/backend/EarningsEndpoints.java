// Stand-in backend (stands in for the app's servers): the endpoints of the earnings screens. Lists are
// table-driven from data-earnings.json (the records of the user of `ak`, a page of `page_size` from
// `page`, answered as {page, list}); a withdrawable list given status=0 holds only what was not applied
// for yet (is_apply "0"). Applying for an item checks the pay password the way the wallet does (the hash
// must be exactly the one set), moves the item to is_apply "1" and adds a withdrawal record; the
// promotion-fee balance (current_balance on the user) is withdrawn the same way by amount.
// /user/apply_withdrawals and /user/apply_labor are WalletEndpoints' routes: a request without `money`
// (an item, from DrawCashApplyActivity) is handed to applyItem below.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class EarningsEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Per apply kind: the collection of its items, the field holding the amount, the field naming it. */
    private static final String[][] KINDS = {
            {"apply_recommendation", "earn_recommendations", "hand_in_money", "ente_name"},
            {"apply_collect_and_remit", "earn_tax_items", "money", "ente_name"},
            {"apply_withdrawals", "earn_return_fees", "paymoney", "name"},
            {"apply_labor", "earn_labor_settlements", "hand_in_money", "name"},
    };
    /**
     * The `type` of /user/withdrawals_log: 0 return fees (also when absent: FeerecordCashFragment's records
     * open the return-fee detail), 1 labour, 2 promotion fees, 3 collected taxes.
     */
    private static final String[] LOG_KINDS = {"apply_withdrawals", "apply_labor", "apply_recommendation",
            "apply_collect_and_remit"};

    private EarningsEndpoints() {
    }

    static void addAll(StandInServer s) {
        Store store = s.store();

        // ---- income lists (MyTaxActivity pages 0-5, TaxDrawActivity, ExtensionFragment, FeeList/Feerecord/
        // FeeCash, MyService, ServiceCharge, SettlementRecords, WagesList) ----
        s.route("/user/my_recommendation", r -> page(r, withdrawable(r, mine(store, r, "earn_recommendations"))));
        s.route("/user/collect_and_remit", r -> page(r, withdrawable(r, mine(store, r, "earn_tax_items"))));
        s.route("/user/my_return_price_list", r -> page(r, mine(store, r, "earn_return_fees")));
        s.route("/user/settle_log", r -> page(r, settled(mine(store, r, "earn_return_fees"))));
        s.route("/user/my_return_list", r -> page(r, withdrawable(r, settled(mine(store, r, "earn_return_fees")))));
        s.route("/user/laborFee", r -> page(r, mine(store, r, "earn_labor_fees")));
        s.route("/user/laborSellteLog", r -> page(r, mine(store, r, "earn_labor_settlements")));
        s.route("/user/laborwith", r -> page(r, withdrawable(r, mine(store, r, "earn_labor_settlements"))));

        // ---- details (FeeDetail, FeerecordDetail, FeerecordCashCashDetail, MyServiceDetail, WagesDetail) ----
        s.route("/user/my_return_price_detail", r -> {
            JsonObject fee = owned(store, r.user(), "earn_return_fees", r.need("id"));
            if (fee == null) throw new ApiError(30, "返费记录不存在");
            return fee.deepCopy();
        });
        s.route("/user/laborFeeDetail", r -> {
            String ente = r.need("ente_id");
            String month = r.need("settle_date");
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject d : mine(store, r, "earn_labor_fee_details")) {
                if (ente.equals(str(d, "ente_id")) && month.equals(str(d, "settle_date"))) days.add(d);
            }
            return page(r, days);
        });
        s.route("/user/wagesDetail", r -> {
            JsonObject slip = owned(store, r.user(), "earn_labor_settlements", r.need("id"));
            JsonObject detail = slip == null ? null : store.find("earn_wage_details", "settle_id", str(slip, "id"));
            if (detail == null) throw new ApiError(31, "工资条不存在");
            JsonObject info = detail.deepCopy();
            info.remove("settle_id");
            JsonObject reply = new JsonObject();
            reply.add("info", info);
            return reply;
        });

        // ---- withdrawals (DrawCashApplyActivity, ExtensionCashCashFragment) and their records ----
        s.route("/user/apply_recommendation", r -> {
            String id = r.param("id");
            return id == null || id.isEmpty() ? applyBalance(store, r) : applyItem(store, r, "apply_recommendation");
        });
        s.route("/user/apply_collect_and_remit", r -> applyItem(store, r, "apply_collect_and_remit"));

        s.route("/user/withdrawals_log", r -> {
            String userId = userId(r.user());
            String type = r.param("type");
            String kind = LOG_KINDS[type == null || type.isEmpty() ? 0 : Integer.parseInt(type)];
            List<JsonObject> records = new ArrayList<>();
            for (String collection : new String[]{"earn_withdrawals", "wallet_withdrawals"}) {
                for (JsonObject w : store.findAll(collection, "user_id", userId)) {
                    if (kind.equals(str(w, "kind"))) records.add(record(w));
                }
            }
            records.sort((a, b) -> str(b, "create_time").compareTo(str(a, "create_time")));
            return page(r, records);
        });

        // ---- a supplier's jobseekers (UserManagementFragment) ----
        s.route("/cusr_ewallet/trans_list", r -> page(r, store.findAll("earn_jobseekers", "sup_user_id", userId(r.user()))));
    }

    /**
     * Applies for one item (param `id`) of the kind: the pay password, the payout account, then the item
     * must be the user's and not applied for yet. Returns the reply data (none).
     */
    static Object applyItem(Store store, Request r, String kind) throws ApiError {
        JsonObject user = r.user();
        String[] k = kind(kind);
        synchronized (store) {
            WalletEndpoints.checkPayPassword(user, r.need("pay_password"));
            JsonObject account = account(store, user, r.need("account_id"));
            JsonObject item = owned(store, user, k[1], r.need("id"));
            if (item == null) throw new ApiError(32, "提现条目不存在");
            if (!"0".equals(str(item, "is_apply"))) throw new ApiError(33, "该条目已申请提现，请勿重复操作");
            if ("earn_return_fees".equals(k[1]) && !"1".equals(str(item, "status"))) {
                throw new ApiError(34, "返费尚未结算，不能提现");
            }
            item.addProperty("is_apply", "1");
            addRecord(store, user, kind, str(item, "id"), account, str(item, k[3]), str(item, k[2]));
        }
        return null;
    }

    /** Withdraws `money` from the promotion-fee balance (current_balance, at least min_apply). */
    private static Object applyBalance(Store store, Request r) throws ApiError {
        JsonObject user = r.user();
        synchronized (store) {
            WalletEndpoints.checkPayPassword(user, r.need("pay_password"));
            JsonObject account = account(store, user, r.need("account_id"));
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.need("money").trim()).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                throw new ApiError(2, "金额格式不正确");
            }
            BigDecimal balance = new BigDecimal(str(user, "current_balance").isEmpty() ? "0" : str(user, "current_balance"));
            BigDecimal min = new BigDecimal(str(user, "min_apply").isEmpty() ? "0" : str(user, "min_apply"));
            if (amount.compareTo(min) < 0) throw new ApiError(35, "提现金额不能小于" + str(user, "min_apply") + "元");
            if (amount.compareTo(balance) > 0) throw new ApiError(24, "余额不足");
            user.addProperty("current_balance", balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
            addRecord(store, user, "apply_recommendation", "", account, "", amount.toPlainString());
        }
        return new JsonArray();
    }

    private static void addRecord(Store store, JsonObject user, String kind, String itemId, JsonObject account,
                                  String name, String money) {
        JsonObject w = new JsonObject();
        w.addProperty("id", store.nextId("earn_withdrawals", "id"));
        w.addProperty("user_id", userId(user));
        w.addProperty("kind", kind);
        w.addProperty("item_id", itemId);
        w.addProperty("account_id", str(account, "id"));
        w.addProperty("account", str(account, "account"));
        w.addProperty("user_name", str(account, "realname"));
        w.addProperty("name", name);
        w.addProperty("money", money);
        w.addProperty("status", "0");
        w.addProperty("create_time", LocalDateTime.now().format(TIME));
        w.addProperty("check_time", "");
        store.add("earn_withdrawals", w);
    }

    /** A withdrawal record as the record screens read it (FeerecordCashBean, DrawRecordData). */
    private static JsonObject record(JsonObject w) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "user_name", "name", "account", "money", "status", "create_time", "check_time"}) {
            o.addProperty(f, str(w, f));
        }
        o.addProperty("paymoney", str(w, "money"));
        o.addProperty("income_id", str(w, "item_id"));
        o.addProperty("type", str(w, "kind"));
        o.addProperty("ente_id", "0");
        return o;
    }

    private static String[] kind(String kind) {
        for (String[] k : KINDS) {
            if (k[0].equals(kind)) return k;
        }
        throw new IllegalArgumentException(kind);
    }

    /** The payout account of that id (wallet_payout_accounts), which must be the user's. */
    private static JsonObject account(Store store, JsonObject user, String id) throws ApiError {
        JsonObject a = store.find("wallet_payout_accounts", "id", id);
        if (a == null || !userId(user).equals(str(a, "user_id"))) throw new ApiError(25, "账户不存在");
        return a;
    }

    private static JsonObject owned(Store store, JsonObject user, String collection, String id) {
        JsonObject o = store.find(collection, "id", id);
        return o != null && userId(user).equals(str(o, "user_id")) ? o : null;
    }

    private static List<JsonObject> mine(Store store, Request r, String collection) throws ApiError {
        return store.findAll(collection, "user_id", userId(r.user()));
    }

    /** With status=0, only the items not applied for yet. */
    private static List<JsonObject> withdrawable(Request r, List<JsonObject> items) {
        if (!"0".equals(r.param("status"))) return items;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if ("0".equals(str(o, "is_apply"))) out.add(o);
        }
        return out;
    }

    private static List<JsonObject> settled(List<JsonObject> fees) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : fees) {
            if ("1".equals(str(o, "status"))) out.add(o);
        }
        return out;
    }

    /** {page, list}: the page `page` (from 1) of `page_size` records (all when absent). */
    private static JsonObject page(Request r, List<JsonObject> records) {
        int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
        int size = r.param("page_size") == null ? Integer.MAX_VALUE : Integer.parseInt(r.param("page_size"));
        JsonArray list = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(records.size(), from + size); i++) {
            list.add(records.get((int) i).deepCopy());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("page", page);
        reply.add("list", list);
        return reply;
    }

    private static String userId(JsonObject user) {
        return user.get("user_id").getAsString();
    }

    private static String str(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
