// Stand-in backend (stands in for the app's servers): the endpoints of the referral screens — my
// recommendations and their invitees, settled referral income, share info and poster templates, binding
// an inviter's code, the broker application and its state, QR scans, and the member-level and strategy
// pages. Catalogue in data-referral.json: referral_people (other members: who invited whom through
// from_invite_code = the inviter's my_invite_code), referral_settled (settled income rows by owner_id),
// referral_share_list, referral_templates, referral_qr_codes (what each QR code is for), referral_pages,
// referral_notices (the home feed's marquee of rewards).
// Stored here: the user's from_invite_code/invite_flag (on the user record), referral_agents (one broker
// application per user_id) and referral_scans.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ReferralEndpoints {

    private ReferralEndpoints() {
    }

    static void addAll(StandInServer s) {
        Store store = s.store();

        // ---- my recommendations (IncomePresent): my invitees, filtered by search, with the totals ----
        s.route("/user/myRecommend", r -> {
            JsonObject me = r.user();
            List<JsonObject> direct = invitees(store, codeOf(store, me));
            String search = r.param("search");
            JsonArray rows = new JsonArray();
            for (JsonObject p : direct) {
                if (search == null || search.isEmpty() || matches(p, search)) rows.add(row(store, p));
            }
            JsonObject list = new JsonObject();
            list.add("list", rows);
            JsonObject out = new JsonObject();
            out.add("my_invite_list", list);
            out.addProperty("invite_number", String.valueOf(direct.size()));
            out.addProperty("next_invite_number", String.valueOf(nextCount(store, direct)));
            out.addProperty("invite_amount", settledSum(store, me));
            return out;
        });

        // ---- the users one of my invitees invited (user_id), or my own invitees (MyInvitedPresenter) ----
        s.route("/user/myNextRecommend", r -> {
            JsonObject me = r.user();
            String code = codeOf(store, me);
            String userId = r.param("user_id");
            if (userId != null && !userId.isEmpty()) {
                JsonObject p = store.find("referral_people", "user_id", userId);
                if (p == null || !code.equals(text(p, "from_invite_code"))) {
                    throw new ApiError(1, "只能查看自己推荐的用户");
                }
                code = text(p, "my_invite_code");
            }
            List<JsonObject> people = invitees(store, code);
            String search = r.param("search");
            JsonArray rows = new JsonArray();
            for (JsonObject p : people) {
                if (search == null || search.isEmpty() || matches(p, search)) rows.add(row(store, p));
            }
            JsonObject list = new JsonObject();
            list.add("list", rows);
            JsonObject out = new JsonObject();
            out.addProperty("count", String.valueOf(people.size()));
            out.addProperty("next", String.valueOf(nextCount(store, people)));
            out.add("my_invite_list", list);
            return out;
        });

        // ---- settled referral income (IncomeHistoryPresent), a page at a time ----
        s.route("/cusr_income/settled_list", r -> {
            List<JsonObject> rows = store.findAll("referral_settled", "owner_id", text(r.user(), "user_id"));
            int page = number(r.param("page"), 1);
            int size = number(r.param("page_size"), 20);
            int from = Math.min(rows.size(), (page - 1) * size);
            return rows.subList(from, Math.min(rows.size(), from + size));
        });

        // ---- invite friends (MySharePresenter) and binding my inviter's code (DialogInvite) ----
        s.route("/cusr/share_info", r -> {
            JsonObject me = r.user();
            String code = codeOf(store, me);
            JsonObject shares = store.object("referral_share_list").deepCopy();
            for (String platform : shares.keySet()) {
                JsonObject share = shares.getAsJsonObject(platform);
                share.addProperty("link", text(share, "link") + code);
            }
            JsonObject out = new JsonObject();
            out.addProperty("invite_flag", me.has("invite_flag") ? me.get("invite_flag").getAsInt() : 0);
            out.addProperty("my_invite_code", code);
            out.addProperty("from_invite_code", text(me, "from_invite_code"));
            out.addProperty("invited_count", String.valueOf(invitees(store, code).size()));
            out.add("share_list", shares);
            out.addProperty("invite_page", r.url("/pages/invite?code=" + code));
            return out;
        });
        s.route("/cusr/bind_invite_code", r -> {
            JsonObject me = r.user();
            String from = r.need("from_invite_code").toUpperCase(Locale.ROOT);
            if (!text(me, "from_invite_code").isEmpty()) throw new ApiError(1, "您已绑定过邀请人");
            if (from.equals(codeOf(store, me))) throw new ApiError(2, "不能填写自己的邀请码");
            synchronized (store) {
                boolean known = store.find("referral_people", "my_invite_code", from) != null;
                for (JsonElement u : store.list("users")) known |= from.equals(codeOf(store, u.getAsJsonObject()));
                if (!known) throw new ApiError(3, "邀请码不存在");
                me.addProperty("from_invite_code", from);
                me.addProperty("invite_flag", 1);
            }
            return null;
        });

        // ---- share-to-earn posters (ShareMoneyPresent) ----
        s.route("/cusr/template", r -> {
            JsonObject me = r.user();
            String code = codeOf(store, me);
            JsonObject out = new JsonObject();
            out.addProperty("my_invite_code", code);
            out.addProperty("real_name", text(me, "real_name").isEmpty() ? text(me, "nick_name") : text(me, "real_name"));
            out.addProperty("count", invitees(store, code).size());
            out.addProperty("income_fee", String.format(Locale.ROOT, "%.2f", settledSum(store, me)));
            out.add("list", store.list("referral_templates"));
            return out;
        });

        // ---- becoming a broker (BrokerActivity): state 1 approved, 2 under review, 3 rejected, 4 none ----
        s.route("/cusr/check_agent", r -> {
            JsonObject agent = store.find("referral_agents", "user_id", text(r.user(), "user_id"));
            JsonObject out = new JsonObject();
            out.addProperty("status", agent == null ? 4 : agent.get("status").getAsInt());
            if (agent != null) {
                // the pictures are stored as their keys and answered as the addresses the app loads
                agent = agent.deepCopy();
                for (String f : new String[]{"license", "positive", "reverse"}) {
                    agent.addProperty(f, ProfileEndpoints.fileUrl(r, text(agent, f)));
                }
            }
            out.add("list", agent);
            return out;
        });
        s.route("/cusr/apply_agent", r -> {
            String userId = text(r.user(), "user_id");
            JsonObject agent = new JsonObject();
            agent.addProperty("user_id", userId);
            for (String field : new String[]{"real_name", "shop_name", "province", "city", "license", "positive", "reverse"}) {
                agent.addProperty(field, r.need(field));
            }
            agent.addProperty("area", r.param("area") == null ? "" : r.param("area"));
            agent.addProperty("status", 2);
            synchronized (store) {
                JsonObject earlier = store.find("referral_agents", "user_id", userId);
                if (earlier != null && earlier.get("status").getAsInt() == 1) throw new ApiError(1, "您已是经纪人");
                if (earlier != null && earlier.get("status").getAsInt() == 2) throw new ApiError(2, "申请正在审核中，请勿重复提交");
                store.remove("referral_agents", "user_id", userId);
                store.add("referral_agents", agent);
            }
            return null;
        });

        // ---- QR codes (ScanResultPresent): sign in at work or join a company; joining counts once ----
        s.route("/user/scan", r -> {
            String userId = text(r.user(), "user_id");
            String qr = r.need("qr_code");
            JsonObject code = store.find("referral_qr_codes", "qr_code", qr);
            if (code == null) throw new ApiError(1, "无效的二维码");
            synchronized (store) {
                if ("entry".equals(text(code, "kind"))) {
                    for (JsonObject scan : store.findAll("referral_scans", "user_id", userId)) {
                        if (qr.equals(text(scan, "qr_code"))) throw new ApiError(2, "您已入职" + text(code, "ente_name"));
                    }
                }
                JsonObject scan = new JsonObject();
                scan.addProperty("user_id", userId);
                scan.addProperty("qr_code", qr);
                scan.addProperty("kind", text(code, "kind"));
                scan.addProperty("time", System.currentTimeMillis() / 1000);
                store.add("referral_scans", scan);
            }
            return null;
        });

        // ---- the home feed's marquee of referral rewards (MainJobFragment.initdata, TemplateBean) ----
        s.route("/index/notice", r -> {
            r.user();
            return store.list("referral_notices");
        });

        // ---- the member-level and earning-strategy pages (MemberActivity, StrategyActivity) ----
        for (JsonElement e : store.list("referral_pages")) {
            JsonObject p = e.getAsJsonObject();
            s.route(text(p, "path"), r -> LoginEndpoints.page(text(p, "title"), text(p, "body")));
        }
    }

    /** The user's invite code, given on first use (the same rule as /user/my_info). */
    private static String codeOf(Store store, JsonObject user) {
        synchronized (store) {
            if (text(user, "my_invite_code").isEmpty()) {
                user.addProperty("my_invite_code", "AD" + (100000 + Long.parseLong(text(user, "user_id"))));
            }
            return text(user, "my_invite_code");
        }
    }

    private static List<JsonObject> invitees(Store store, String code) {
        return store.findAll("referral_people", "from_invite_code", code);
    }

    private static int nextCount(Store store, List<JsonObject> people) {
        int n = 0;
        for (JsonObject p : people) n += invitees(store, text(p, "my_invite_code")).size();
        return n;
    }

    private static float settledSum(Store store, JsonObject user) {
        float sum = 0;
        for (JsonObject o : store.findAll("referral_settled", "owner_id", text(user, "user_id"))) {
            sum += o.get("settlement_fee").getAsFloat();
        }
        return sum;
    }

    private static boolean matches(JsonObject p, String search) {
        String s = search.toUpperCase(Locale.ROOT);
        return text(p, "my_invite_code").toUpperCase(Locale.ROOT).contains(s)
                || text(p, "nick_name").contains(search) || text(p, "real_name").contains(search);
    }

    /** A person as a row (IncomeBean / InvitedUserBean): count is how many they invited. */
    private static JsonObject row(Store store, JsonObject p) {
        JsonObject out = p.deepCopy();
        out.addProperty("count", String.valueOf(invitees(store, text(p, "my_invite_code")).size()));
        if (!text(p, "company").isEmpty()) {
            JsonObject ente = new JsonObject();
            ente.addProperty("name", text(p, "company"));
            out.add("ente_info", ente);
        }
        return out;
    }

    private static String text(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static int number(String v, int fallback) {
        try {
            return v == null ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
