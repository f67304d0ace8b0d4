// Stand-in backend (stands in for the app's servers): the endpoints of the company screens — the company
// page with its comments and likes, follows, the job detail, sign-ups and cancelling them, reviews and
// their labels, and the sign-up fee's orders with their payment (V-coins, wallet with pay password;
// WeChat Pay and Alipay answer unpaid in the app, so their orders stay open).
// Companies and jobs are the main screens' `companies` and `jobs` (data-main.json), follows are its
// `ente_favorites` {user_id, ente_id}. data-company.json holds the comments (`ente_comments`, likes in
// `ente_comment_zans`), the review labels (`comment_labels` by module), the sign-ups (`recr_signups`,
// status "0" waiting, "1" passed, "2" cancelled), the fees (`signup_fees` by recr_id, in yuan; V-coins
// cost ten times that, as the app reckons) and the orders (`signup_orders`, status "0" open, "1" paid).
// Balances and the pay password are the user's `ewallet_balance`, `vcoin_balance`, `pay_password`, with
// the wallet screens' rules (WalletEndpoints): /cusr_ewallet/pay_by_password also pays their V-coin
// exchange orders.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves the company-page, review, follow, job, sign-up and sign-up-fee routes, each a lambda
 * registered in addAll that reads and writes the shared Store. Routes that check a rule and then
 * write do both inside synchronized (store), so two such requests can't interleave between the
 * check and the write. The fee flow runs in order. get_signup_order_id opens or reuses an order,
 * and get_signup_order records the chosen way. Then v_coin/do_pay or cusr_ewallet/pay_by_password
 * pays it, and paid turns it into a waiting sign-up through signUp. Stored records that a reply
 * extends with per-user flags are deep-copied first, so the flags stay out of the Store.
 */
final class CompanyEndpoints {

    private CompanyEndpoints() {
    }

    static void addAll(StandInServer s) {
        // All routes share this one Store, and its monitor is the lock that the check-then-write
        // steps below take.
        Store store = s.store();

        // ---- company page (CompanyDetailActivity): the company, its rating and first job ----
        s.route("/ente/ente_detail", r -> {
            String userId = userId(r);
            // company throws ApiError 1 for an unknown id before anything is built.
            JsonObject company = company(store, r.need("id"));
            JsonObject info = company.deepCopy();
            // had_favorite is 1 or 0 from the user's follow records and is set on the copy, so the
            // stored company keeps no per-user flag.
            info.addProperty("had_favorite", followed(store, userId, text(company, "id")) ? 1 : 0);
            JsonObject job = null;
            // Only the first job found for the company is kept; a company with no job sends an
            // empty object as recruitment.
            for (JsonObject j : store.findAll("jobs", "ente_id", text(company, "id"))) {
                if (job == null) job = j;
            }
            JsonObject detail = new JsonObject();
            detail.add("ente_info", info);
            detail.add("star", company.get("star"));
            detail.add("addr_lat", company.get("addr_lat"));
            detail.add("addr_lng", company.get("addr_lng"));
            detail.add("recruitment", job == null ? new JsonObject() : job.deepCopy());
            // The HR contact comes from the first im_accounts record for the company; when none
            // matches, hr_contact_list is left out of the reply rather than sent empty.
            JsonObject hr = store.find("im_accounts", "ente_id", text(company, "id"));
            if (hr != null) {
                JsonObject contact = new JsonObject();
                contact.addProperty("user_id", text(hr, "im_name"));
                contact.addProperty("contact_name", text(hr, "real_name"));
                contact.addProperty("head_img", text(hr, "head_img"));
                contact.addProperty("contact_title", text(hr, "contact_title"));
                detail.add("hr_contact_list", contact);
            }
            return detail;
        });

        // ---- comments and likes (CompanyDetailPresenter, CompanyCommentAdapter), newest first ----
        s.route("/ente/comments", r -> {
            String userId = userId(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : store.findAll("ente_comments", "ente_id", r.need("ente_id"))) {
                JsonObject o = c.deepCopy();
                // my_zan_count says whether this user already liked the comment, matched on the
                // comment's _id.
                o.addProperty("my_zan_count", liked(store, text(c, "_id"), userId) ? 1 : 0);
                // Inserting at index 0 reverses the order findAll returns: A, B, C comes back as
                // C, B, A.
                out.add(0, o);
            }
            return out;
        });

        // One like per user and comment.
        s.route("/ente/comments_zan", r -> {
            String userId = userId(r);
            JsonObject reply = new JsonObject();
            synchronized (store) {
                JsonObject c = store.find("ente_comments", "_id", r.need("comments_id"));
                if (c == null) throw new ApiError(1, "评价不存在");
                // A second like by the same user is refused with code 2 before anything is
                // written, which keeps one like per user and comment.
                if (liked(store, text(c, "_id"), userId)) throw new ApiError(2, "已经赞过了");
                JsonObject zan = new JsonObject();
                zan.addProperty("comments_id", text(c, "_id"));
                zan.addProperty("user_id", userId);
                store.list("ente_comment_zans").add(zan);
                // zan_count is stored as text, and number reads an absent or unreadable count as
                // 0, so "4" becomes "5".
                c.addProperty("zan_count", String.valueOf(number(text(c, "zan_count")) + 1));
                reply.addProperty("zan_count", text(c, "zan_count"));
                reply.addProperty("my_zan_count", 1);
            }
            return reply;
        });

        // ---- write a review (EnteCommentFragment): a rating of 1-5 and a text of at most 200 ----
        s.route("/ente/add_comment", r -> {
            JsonObject user = r.user();
            JsonObject company = company(store, r.need("ente_id"));
            // number truncates, so a star of "4.7" becomes 4, and a missing or non-numeric star
            // becomes 0, which the range check refuses.
            long star = number(r.param("star") == null ? "" : r.param("star"));
            if (star < 1 || star > 5) throw new ApiError(1, "请给公司评分");
            String contents = r.param("contents") == null ? "" : r.param("contents").trim();
            if (contents.isEmpty()) throw new ApiError(1, "请填写评价内容");
            // The 200 limit counts Java chars of the trimmed text, so a character outside the
            // Basic Multilingual Plane counts as two.
            if (contents.length() > 200) throw new ApiError(1, "评价内容不能超过200字");
            JsonObject author = new JsonObject();
            author.addProperty("user_id", text(user, "user_id"));
            author.addProperty("nick_name", text(user, "nick_name"));
            author.addProperty("head_img", text(user, "head_img"));
            long now = System.currentTimeMillis();
            JsonObject c = new JsonObject();
            c.addProperty("ente_id", text(company, "id"));
            c.addProperty("user_id", text(user, "user_id"));
            c.add("user_info", author);
            c.addProperty("star", star);
            c.addProperty("labels", r.param("labels") == null ? "" : r.param("labels"));
            c.addProperty("contents", contents);
            c.addProperty("zan_count", "0");
            // created_time is whole seconds as text: 123456789 ms gives "123456".
            c.addProperty("created_time", String.valueOf(now / 1000));
            c.addProperty("created_time_format", format(now));
            synchronized (store) {
                store.add("ente_comments", c);
                // _id is read from the id field only after store.add; comments_zan and the comment
                // listing match on _id.
                c.addProperty("_id", text(c, "id"));
            }
            return null;
        });

        // The labels a review may pick, joined by "|" (EnteTagPresent).
        s.route("/common/labels", r -> {
            r.user();
            JsonObject labels = store.find("comment_labels", "module", r.need("module"));
            // A module with no label record answers an empty string rather than an error.
            return labels == null ? "" : text(labels, "labels");
        });

        // ---- follow and unfollow (FollowEntePresent); followed companies (FavoriteEntePresent) ----
        s.route("/ente/add_favorite", r -> {
            String userId = userId(r);
            // The company is looked up first, so an unknown ente_id gives code 1 and stores no
            // follow.
            String enteId = text(company(store, r.need("ente_id")), "id");
            synchronized (store) {
                if (followed(store, userId, enteId)) throw new ApiError(2, "已经关注了该公司");
                JsonObject f = new JsonObject();
                f.addProperty("user_id", userId);
                f.addProperty("ente_id", enteId);
                store.list("ente_favorites").add(f);
            }
            return null;
        });

        s.route("/ente/remove_favorite", r -> {
            String userId = userId(r);
            String enteId = r.need("ente_id");
            synchronized (store) {
                JsonObject gone = null;
                // The scan keeps the last matching follow, and only that one record is removed.
                for (JsonObject f : store.findAll("ente_favorites", "user_id", userId)) {
                    if (enteId.equals(text(f, "ente_id"))) gone = f;
                }
                if (gone == null) throw new ApiError(2, "尚未关注该公司");
                store.list("ente_favorites").remove(gone);
            }
            return null;
        });

        s.route("/ente/my_favorite", r -> {
            String userId = userId(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : store.findAll("ente_favorites", "user_id", userId)) {
                // A follow whose company is no longer found is skipped rather than failing the
                // list.
                JsonObject c = store.find("companies", "id", text(f, "ente_id"));
                if (c == null) continue;
                JsonObject o = c.deepCopy();
                o.addProperty("had_favorite", 1);
                JsonObject last = null;
                for (JsonObject live : store.findAll("lives", "ente_id", text(c, "id"))) {
                    // The live with the largest numeric start wins. Because the compare is strict,
                    // the first of equal starts stays: with starts 100, 300, 300, the first 300 is
                    // kept.
                    if (last == null || number(text(live, "start")) > number(text(last, "start"))) last = live;
                }
                if (last != null) o.add("last_live_info", last.deepCopy());
                out.add(o);
            }
            return out;
        });

        // ---- job detail (RecruitDetailPresent): the job with its company ----
        s.route("/recr/detail", r -> {
            String userId = userId(r);
            JsonObject job = job(store, r.need("id"));
            JsonObject o = job.deepCopy();
            JsonObject company = store.find("companies", "id", text(job, "ente_id"));
            JsonObject info = company == null ? new JsonObject() : company.deepCopy();
            // had_favorite uses the job's ente_id even when the company is not found, and then
            // ente_info holds only that flag.
            info.addProperty("had_favorite", followed(store, userId, text(job, "ente_id")) ? 1 : 0);
            o.add("ente_info", info);
            // labels is always present in the reply, as an empty string when the job has none.
            if (!o.has("labels")) o.addProperty("labels", "");
            // signup_info appears only while a sign-up is waiting or passed; a cancelled one
            // (status "2") leaves it out.
            JsonObject signup = activeSignup(store, userId, text(job, "id"));
            if (signup != null) {
                JsonObject info2 = new JsonObject();
                info2.addProperty("id", text(signup, "id"));
                info2.addProperty("signup_time", text(signup, "signup_time"));
                info2.addProperty("signup_time_format", text(signup, "signup_time_format"));
                o.add("signup_info", info2);
            }
            return o;
        });

        // ---- sign up (CompanyDetailFragment), my sign-ups (MySendPresenter), cancel (MySendAdapter) ----
        s.route("/recr/sign_up", r -> {
            JsonObject user = r.user();
            JsonObject job = job(store, r.need("recr_id"));
            synchronized (store) {
                // A free sign-up carries no order id, and signUp refuses it with code 2 while one
                // is already active.
                signUp(store, text(user, "user_id"), job, null);
            }
            return null;
        });

        s.route("/recr/my_signup", r -> {
            String userId = userId(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject su : store.findAll("recr_signups", "user_id", userId)) {
                JsonObject job = store.find("jobs", "id", text(su, "recr_id"));
                JsonObject row = su.deepCopy();
                if (job != null) {
                    row.addProperty("recr_name", text(job, "name"));
                    row.addProperty("salary_scale", text(job, "salary_scale"));
                    row.addProperty("ente_id", text(job, "ente_id"));
                    row.addProperty("ente_name", text(job, "ente_name"));
                    for (String f : new String[]{"work_addr_province", "work_addr_city", "work_addr_district"}) {
                        row.addProperty(f, text(job, f));
                    }
                }
                // As with comments, add(0) reverses the stored order. A sign-up whose job is not
                // found still appears, without the job fields.
                out.add(0, row);
            }
            return out;
        });

        // The path is the app's own spelling (MySendAdapter). Only a waiting sign-up can be cancelled.
        s.route("/Recr/sign_out", r -> {
            String userId = userId(r);
            synchronized (store) {
                JsonObject su = store.find("recr_signups", "id", r.need("id"));
                // Another user's sign-up gets the same "not found" answer as a missing one.
                if (su == null || !userId.equals(text(su, "user_id"))) throw new ApiError(1, "报名记录不存在");
                // Only status "0" moves to "2"; a passed or already cancelled sign-up gives code
                // 2.
                if (!"0".equals(text(su, "status"))) throw new ApiError(2, "该报名已处理，不能取消");
                su.addProperty("status", "2");
            }
            return null;
        });

        // ---- the sign-up fee (JobPayActivity): one open order per user and job, then its payment ----
        s.route("/recr/get_signup_order_id", r -> {
            JsonObject user = r.user();
            JsonObject job = job(store, r.need("recr_id"));
            String userId = text(user, "user_id");
            JsonObject order = null;
            synchronized (store) {
                // An active sign-up stops a new order. A job without a signup_fees record can't be
                // paid for online, giving code 3.
                if (activeSignup(store, userId, text(job, "id")) != null) throw new ApiError(2, "您已报名该岗位，请等待通过");
                JsonObject fee = store.find("signup_fees", "recr_id", text(job, "id"));
                if (fee == null) throw new ApiError(3, "该岗位暂不支持在线报名");
                for (JsonObject o : store.findAll("signup_orders", "user_id", userId)) {
                    // An open order for the same job is reused, so repeated calls return one
                    // order_id; with several open, the last found wins.
                    if (text(o, "recr_id").equals(text(job, "id")) && "0".equals(text(o, "status"))) order = o;
                }
                if (order == null) {
                    order = new JsonObject();
                    order.addProperty("user_id", userId);
                    order.addProperty("recr_id", text(job, "id"));
                    order.addProperty("live_id", r.param("live_id") == null ? "" : r.param("live_id"));
                    order.addProperty("total_fee", text(fee, "total_fee"));
                    order.addProperty("status", "0");
                    store.add("signup_orders", order);
                    // order_id is set after store.add, from the record's id read as a number: an
                    // id of "7" gives "SU000007".
                    order.addProperty("order_id", String.format(Locale.US, "SU%06d", number(text(order, "id"))));
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("order_id", text(order, "order_id"));
            reply.addProperty("total_fee", text(order, "total_fee"));
            return reply;
        });

        // What the chosen way needs: WeChat's unified order or Alipay's order string (both answer unpaid).
        s.route("/recr/get_signup_order", r -> {
            JsonObject user = r.user();
            String method = r.need("pay_method");
            // The way is checked before the order, so an unknown way gives code 1 whatever the
            // order id.
            if (!Arrays.asList("wechatpay", "alipay", "vcoin", "ewallet").contains(method)) {
                throw new ApiError(1, "不支持的支付方式");
            }
            JsonObject reply = new JsonObject();
            synchronized (store) {
                JsonObject order = openOrder(store, user, r.need("order_id"));
                // The chosen way is written on the open order now, and paid later overwrites it
                // with the way that actually paid.
                order.addProperty("pay_method", method);
                String id = text(order, "order_id");
                reply.addProperty("order_id", id);
                // vcoin and ewallet get only order_id back; they are paid through v_coin/do_pay or
                // cusr_ewallet/pay_by_password.
                if (method.equals("wechatpay")) {
                    JsonObject wx = new JsonObject();
                    wx.addProperty("appid", "YOUR_WX_APP_ID");
                    wx.addProperty("mch_id", "1900000109");
                    wx.addProperty("nonce_str", "n" + id);
                    wx.addProperty("prepay_id", "wx" + id);
                    // ts is the current time in whole seconds, while nonce_str and prepay_id are
                    // built from the order id.
                    wx.addProperty("ts", String.valueOf(System.currentTimeMillis() / 1000));
                    wx.addProperty("sign", "stand-in");
                    reply.add("wx_unifiedOrder", wx);
                } else if (method.equals("alipay")) {
                    reply.addProperty("alipay_order_str", "out_trade_no=" + id + "&total_amount="
                            + text(order, "total_fee") + "&subject=signup&sign=stand-in");
                }
            }
            return reply;
        });

        // The V-coin balance (JobPayActivity before a V-coin payment; VbFragment).
        s.route("/v_coin/balance", r -> {
            JsonObject user = r.user();
            JsonObject reply = new JsonObject();
            reply.addProperty("balance_amount", amount(user, "vcoin_balance").toPlainString());
            reply.addProperty("latest_trans_time", text(user, "latest_trans_time"));
            // not_set_password is 1 when WalletEndpoints.hasPayPassword is false, that is, when no
            // pay password is set yet.
            reply.addProperty("not_set_password", WalletEndpoints.hasPayPassword(user) ? 0 : 1);
            return reply;
        });

        s.route("/v_coin/do_pay", r -> {
            JsonObject user = r.user();
            synchronized (store) {
                JsonObject order = openOrder(store, user, r.need("order_id"));
                // V-coins cost ten times the yuan fee. A total_fee of "9.9" costs 99.0, so a
                // balance of 50 is refused with code 3.
                BigDecimal cost = amount(order, "total_fee").multiply(BigDecimal.TEN);
                BigDecimal balance = amount(user, "vcoin_balance");
                if (balance.compareTo(cost) < 0) throw new ApiError(3, "V币余额不足");
                // The new balance is stored as a JSON number, and latest_trans_time as whole
                // seconds.
                user.addProperty("vcoin_balance", balance.subtract(cost));
                user.addProperty("latest_trans_time", System.currentTimeMillis() / 1000);
                paid(store, user, order, "vcoin");
            }
            return null;
        });

        // Wallet payment with the pay password (WalletPay): a V-coin exchange order is the wallet
        // screens' (WalletEndpoints.payVcoinExchange), a sign-up order is paid here.
        s.route("/cusr_ewallet/pay_by_password", r -> {
            JsonObject user = r.user();
            String hash = r.need("pay_password");
            // A V-coin exchange order is tried first. A non-null result means WalletEndpoints
            // handled it; only otherwise is order_id taken as a sign-up order.
            JsonObject exchange = WalletEndpoints.payVcoinExchange(store, user, r.need("order_id"), hash);
            if (exchange != null) return exchange;
            JsonObject reply = new JsonObject();
            synchronized (store) {
                // openOrder runs before the password check, so an unknown or paid order is
                // reported before a wrong password.
                JsonObject order = openOrder(store, user, r.need("order_id"));
                WalletEndpoints.checkPayPassword(user, hash);
                // The balance that spend returns is the one sent back as balance_amount.
                BigDecimal balance = WalletEndpoints.spend(user, amount(order, "total_fee"));
                paid(store, user, order, "ewallet");
                reply.addProperty("balance_amount", balance);
                reply.addProperty("not_set_password", 0);
                reply.addProperty("latest_trans_time", number(text(user, "latest_trans_time")));
            }
            return reply;
        });
    }

    // ---- rules ----

    /** Adds a waiting sign-up of the user for the job; refused while one is waiting or passed. */
    private static JsonObject signUp(Store store, String userId, JsonObject job, String orderId) throws ApiError {
        // This check applies to both callers, the free sign_up route and paid.
        if (activeSignup(store, userId, text(job, "id")) != null) throw new ApiError(2, "您已报名该岗位，请等待通过");
        long now = System.currentTimeMillis();
        JsonObject su = new JsonObject();
        su.addProperty("user_id", userId);
        su.addProperty("recr_id", text(job, "id"));
        su.addProperty("status", "0");
        su.addProperty("signup_time", String.valueOf(now / 1000));
        su.addProperty("signup_time_format", format(now));
        if (orderId != null) su.addProperty("order_id", orderId);
        return store.add("recr_signups", su);
    }

    /** Marks the order paid and signs the user up for its job. */
    private static void paid(Store store, JsonObject user, JsonObject order, String method) throws ApiError {
        // The order is marked paid with its method before signUp runs, and the sign-up record
        // carries the order_id that links the two.
        order.addProperty("status", "1");
        order.addProperty("pay_method", method);
        signUp(store, text(user, "user_id"), job(store, text(order, "recr_id")), text(order, "order_id"));
    }

    private static JsonObject openOrder(Store store, JsonObject user, String orderId) throws ApiError {
        JsonObject order = store.find("signup_orders", "order_id", orderId);
        // Another user's order is reported as missing, with the same code 1 as an unknown id.
        if (order == null || !text(order, "user_id").equals(text(user, "user_id"))) throw new ApiError(1, "订单不存在");
        if (!"0".equals(text(order, "status"))) throw new ApiError(2, "订单已支付");
        return order;
    }

    private static JsonObject activeSignup(Store store, String userId, String recrId) {
        for (JsonObject su : store.findAll("recr_signups", "user_id", userId)) {
            // Any status but "2" counts as active, so a cancelled sign-up lets the user sign up or
            // order again.
            if (recrId.equals(text(su, "recr_id")) && !"2".equals(text(su, "status"))) return su;
        }
        return null;
    }

    /**
     * Returns true on the first of the user's follows that names the company.
     */
    private static boolean followed(Store store, String userId, String enteId) {
        for (JsonObject f : store.findAll("ente_favorites", "user_id", userId)) {
            if (enteId.equals(text(f, "ente_id"))) return true;
        }
        return false;
    }

    /**
     * Returns true on the first of the user's likes that names the comment.
     */
    private static boolean liked(Store store, String commentId, String userId) {
        for (JsonObject z : store.findAll("ente_comment_zans", "user_id", userId)) {
            if (commentId.equals(text(z, "comments_id"))) return true;
        }
        return false;
    }

    // ---- records and values ----

    private static JsonObject company(Store store, String id) throws ApiError {
        JsonObject c = store.find("companies", "id", id);
        if (c == null) throw new ApiError(1, "公司不存在");
        return c;
    }

    private static JsonObject job(Store store, String id) throws ApiError {
        JsonObject j = store.find("jobs", "id", id);
        if (j == null) throw new ApiError(1, "岗位不存在");
        return j;
    }

    private static String userId(Request r) throws ApiError {
        return text(r.user(), "user_id");
    }

    private static String text(JsonObject o, String field) {
        JsonElement v = o.get(field);
        // An absent field or JSON null reads as an empty string, so callers can compare and parse
        // it without null checks.
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static long number(String s) {
        try {
            // The text is parsed as a double and then cast, so "12.9" gives 12; "" and text that
            // isn't a number both give 0, the latter through the catch.
            return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A numeric field (a number or numeric text), 0 when absent. */
    private static BigDecimal amount(JsonObject o, String field) {
        String v = text(o, field);
        // Unlike number, this keeps decimals exactly, and a non-numeric text throws
        // NumberFormatException from BigDecimal instead of reading as 0.
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    private static String format(long millis) {
        // Formats to the minute with the pattern yyyy-MM-dd HH:mm, through the formatter that
        // Endpoints.chinaTime builds for it.
        return Endpoints.chinaTime("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}
