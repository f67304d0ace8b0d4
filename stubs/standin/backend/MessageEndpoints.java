// Stand-in backend (stands in for the app's servers): the endpoints of the message screens. IM user and group
// info for the conversation list and notifications, the groups an IM user has joined (the IM stand-in's group
// sync; data-message.json `im_group_members`), and the answers to the offer messages (entry: report or
// not; resignation: quit or stay). The offer messages themselves (data-message.json `im_seed`) are queued for
// their addressee when the server starts, as the server's notice senders would have sent them; the IM relay
// (/im/send, /im/receive) is LoginEndpoints'.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;

final class MessageEndpoints {

    private MessageEndpoints() {
    }

    static void addAll(StandInServer s) {
        Store store = s.store();

        // The seeded notices, sent `minutes_ago` before the start.
        for (JsonElement e : store.list("im_seed")) {
            JsonObject seed = e.getAsJsonObject();
            JsonObject msg = seed.getAsJsonObject("msg").deepCopy();
            msg.addProperty("time", System.currentTimeMillis() - seed.get("minutes_ago").getAsLong() * 60000);
            JsonObject queued = new JsonObject();
            queued.addProperty("user", seed.get("user").getAsString());
            queued.add("msg", msg);
            store.add("im_queue", queued);
        }

        // One IM user (an app user by im_info.username, or a notice/company account of im_accounts) as ImUser;
        // its shown name and avatar also as list[0].nick_name/.icon (the notification's reading).
        s.route("/im_user/get_user_info", r -> {
            r.user();
            String imName = r.need("user_id");
            JsonObject info = imUser(store, imName);
            if (info == null) throw new ApiError(1, "用户不存在");
            JsonObject row = new JsonObject();
            row.addProperty("nick_name", text(info, "real_name").isEmpty() ? text(info, "nick_name") : text(info, "real_name"));
            row.addProperty("icon", text(info, "head_img"));
            JsonArray list = new JsonArray();
            list.add(row);
            info.add("list", list);
            return info;
        });

        s.route("/im_group/get_group_info", r -> {
            r.user();
            JsonObject group = store.find("im_groups", "groupid", r.need("im_groupid"));
            if (group == null) throw new ApiError(1, "群组不存在");
            return group.deepCopy();
        });

        s.route("/im/groups", r -> {
            JsonArray out = new JsonArray();
            synchronized (store) {
                for (JsonObject m : store.findAll("im_group_members", "user", r.need("user"))) {
                    JsonObject group = store.find("im_groups", "groupid", text(m, "groupid"));
                    JsonObject row = new JsonObject();
                    row.addProperty("groupid", text(group, "groupid"));
                    row.addProperty("groupname", text(group, "groupname"));
                    out.add(row);
                }
            }
            return out;
        });

        // accept_type 1 agrees, 2 refuses; each notice is answered once.
        s.route("/cusr_status/update_entry_accept_status", r ->
                answer(store, r, "entry_offers", "signup_id", "报到通知不存在", "该报到通知已处理"));
        s.route("/cusr_status/update_quit_accept_status", r ->
                answer(store, r, "quit_confirms", "employee_id", "离职确认不存在", "该离职确认已处理"));
    }

    private static Object answer(Store store, Request r, String collection, String key, String missing, String done)
            throws ApiError {
        JsonObject user = r.user();
        String type = r.need("accept_type");
        if (!type.equals("1") && !type.equals("2")) throw new ApiError(1, "accept_type 只能是 1 或 2");
        synchronized (store) {
            JsonObject notice = store.find(collection, key, r.need(key));
            if (notice == null || !text(notice, "user_id").equals(text(user, "user_id"))) throw new ApiError(2, missing);
            if (!text(notice, "accept_type").equals("0")) throw new ApiError(3, done);
            notice.addProperty("accept_type", type);
            notice.addProperty("accept_time", Endpoints.chinaTime("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        return null;
    }

    /** The IM user as ImUser, or null: an app user (nick name falling back to the mobile) or an IM account. */
    private static JsonObject imUser(Store store, String imName) {
        synchronized (store) {
            for (JsonElement e : store.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!u.has("im_info") || !imName.equals(text(u.getAsJsonObject("im_info"), "username"))) continue;
                JsonObject info = new JsonObject();
                info.addProperty("user_id", text(u, "user_id"));
                info.addProperty("im_name", imName);
                info.addProperty("login_name", text(u, "mobile_phone"));
                info.addProperty("mobile_phone", text(u, "mobile_phone"));
                info.addProperty("real_name", text(u, "real_name"));
                info.addProperty("nick_name", text(u, "nick_name").isEmpty() ? text(u, "mobile_phone") : text(u, "nick_name"));
                info.addProperty("head_img", text(u, "head_img").isEmpty()
                        ? store.object("im_defaults").get("head_img").getAsString() : text(u, "head_img"));
                info.addProperty("user_type", "0");
                info.addProperty("ente_id", "");
                info.addProperty("contact_name", "");
                return info;
            }
            JsonObject account = store.find("im_accounts", "im_name", imName);
            return account == null ? null : account.deepCopy();
        }
    }

    private static String text(JsonObject o, String name) {
        JsonElement v = o.get(name);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
