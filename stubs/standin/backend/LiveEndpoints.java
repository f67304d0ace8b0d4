// Stand-in backend (stands in for the app's servers): the endpoints of the live room. The lives (with
// their company and chat room id) are the main screens' `lives`, listed by MainEndpoints' /index/live_list;
// follows are its `ente_favorites`. What only the room needs (stream URLs, replays, the share card) is
// data-live.json's `live_rooms`, keyed by live id; its red packets are `live_red_papers` (grabs in
// `live_red_grabs`). A chat room's members are kept in `im_rooms`.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class LiveEndpoints {

    /** Fields of live_rooms that only /live/live_play gives out. */
    private static final String[] STREAMS = {"rtmp_url", "m3u8_url", "flv_url"};

    private LiveEndpoints() {
    }

    static void addAll(StandInServer s) {
        Store store = s.store();

        s.route("/index/live_detail", r -> {
            JsonObject user = r.user();
            JsonObject live = view(store, live(store, r.need("id")));
            String enteId = text(live.getAsJsonObject("ente_info"), "id");
            boolean followed = false;
            for (JsonObject f : store.findAll("ente_favorites", "user_id", text(user, "user_id"))) {
                followed |= text(f, "ente_id").equals(enteId);
            }
            live.getAsJsonObject("ente_info").addProperty("had_favorite", followed ? 1 : 0);
            return live;
        });

        // The stream is there while the live is on; a coming or ended live has none (its replays are in the detail).
        s.route("/live/live_play", r -> {
            r.user();
            JsonObject live = live(store, r.need("live_id"));
            JsonObject room = room(store, text(live, "id"));
            boolean on = "1".equals(text(live, "status"));
            JsonObject play = new JsonObject();
            for (String k : STREAMS) {
                play.addProperty(k, on && room.has(k) ? room.get(k).getAsString() : "");
            }
            for (String k : new String[]{"hx_chatroom_id", "start", "start_format", "status"}) {
                play.add(k, live.has(k) ? live.get(k) : JsonNull.INSTANCE);
            }
            play.addProperty("ente_id", text(live, "ente_id"));
            return play;
        });

        // A red packet is shown to a user who has not grabbed it while it has amounts left.
        s.route("/live/checkRed", r -> {
            JsonObject user = r.user();
            String liveId = r.need("id");
            JsonObject answer = new JsonObject();
            answer.addProperty("has_red_paper", 0);
            synchronized (store) {
                for (JsonObject red : store.findAll("live_red_papers", "live_id", liveId)) {
                    if (grab(store, red, user) == null && left(store, red)) {
                        answer.addProperty("has_red_paper", 1);
                        answer.addProperty("_id", text(red, "_id"));
                        answer.addProperty("image_data", text(red, "image_data"));
                        break;
                    }
                }
            }
            return answer;
        });

        // One grab per user: each grab takes the packet's next amount (in cents) and credits it to the
        // user's wallet balance (ewallet_balance, in yuan); when none is left red_paper is null.
        s.route("/live/robRedPaper", r -> {
            JsonObject user = r.user();
            String liveId = r.need("live_id");
            String id = r.need("id");
            JsonObject answer = new JsonObject();
            synchronized (store) {
                JsonObject red = null;
                for (JsonObject o : store.findAll("live_red_papers", "_id", id)) {
                    if (liveId.equals(text(o, "live_id"))) red = o;
                }
                if (red == null) throw new ApiError(1, "红包不存在");
                if (grab(store, red, user) != null) throw new ApiError(2, "您已经抢过这个红包了");
                if (!left(store, red)) {
                    answer.add("red_paper", JsonNull.INSTANCE);
                    return answer;
                }
                int cents = red.getAsJsonArray("amounts").get(grabs(store, red).size()).getAsInt();
                JsonObject g = new JsonObject();
                g.addProperty("red_id", id);
                g.addProperty("live_id", liveId);
                g.addProperty("user_id", text(user, "user_id"));
                g.addProperty("amount", cents);
                store.add("live_red_grabs", g);
                BigDecimal balance = user.has("ewallet_balance") ? user.get("ewallet_balance").getAsBigDecimal() : BigDecimal.ZERO;
                user.addProperty("ewallet_balance", balance.add(BigDecimal.valueOf(cents, 2)).setScale(2));
                answer.addProperty("red_paper", String.valueOf(cents));
            }
            return answer;
        });

        // The IM relay (LoginEndpoints' /im/send) with chat rooms and groups: a ChatRoom message's `to` is
        // the room id; its sender becomes a member of the room (im_rooms) and the message is queued for every
        // other member. A join_live message gets the room's member count as its memberCount attribute. A
        // GroupChat message's `to` is the group id; it is queued for the group's other members
        // (im_group_members). Other messages are queued for their `to` as LoginEndpoints does.
        s.route("/im/send", r -> {
            JsonObject msg = new JsonParser().parse(r.need("msg")).getAsJsonObject();
            String to = r.need("to");
            synchronized (store) {
                if ("GroupChat".equals(r.param("chat_type"))) {
                    String from = r.need("from");
                    for (JsonObject m : store.findAll("im_group_members", "groupid", to)) {
                        if (!from.equals(text(m, "user"))) queue(store, text(m, "user"), msg.deepCopy());
                    }
                    return null;
                }
                if (!"ChatRoom".equals(r.param("chat_type"))) {
                    queue(store, to, msg);
                    return null;
                }
                String from = r.need("from");
                List<JsonObject> members = store.findAll("im_rooms", "room", to);
                boolean member = false;
                for (JsonObject m : members) member |= from.equals(text(m, "user"));
                if (!member) {
                    JsonObject m = new JsonObject();
                    m.addProperty("room", to);
                    m.addProperty("user", from);
                    store.add("im_rooms", m);
                    members.add(m);
                }
                JsonObject attrs = msg.has("attributes") ? msg.getAsJsonObject("attributes") : new JsonObject();
                if ("join_live".equals(text(attrs, "contentType"))) {
                    attrs.addProperty("memberCount", String.valueOf(members.size()));
                    msg.add("attributes", attrs);
                }
                for (JsonObject m : members) {
                    if (!from.equals(text(m, "user"))) queue(store, text(m, "user"), msg.deepCopy());
                }
            }
            return null;
        });
    }

    private static void queue(Store store, String user, JsonObject msg) {
        JsonObject queued = new JsonObject();
        queued.addProperty("user", user);
        queued.add("msg", msg);
        store.add("im_queue", queued);
    }

    private static JsonObject live(Store store, String id) throws ApiError {
        JsonObject live = store.find("lives", "id", id);
        if (live == null) throw new ApiError(1, "直播不存在");
        return live;
    }

    private static JsonObject room(Store store, String liveId) {
        JsonElement room = store.object("live_rooms").get(liveId);
        return room != null && room.isJsonObject() ? room.getAsJsonObject() : new JsonObject();
    }

    /**
     * A live as the room reads it (LiveBean): the record with its company (ente_info, which the job sheet
     * reads by _id), its room's data (not the streams) and the chat room with its member count.
     */
    private static JsonObject view(Store store, JsonObject record) {
        synchronized (store) {
            JsonObject live = record.deepCopy();
            JsonObject ente = live.getAsJsonObject("ente_info");
            ente.addProperty("_id", text(ente, "id"));
            JsonObject room = room(store, text(live, "id"));
            for (String k : room.keySet()) {
                boolean stream = false;
                for (String st : STREAMS) stream |= st.equals(k);
                if (!stream && !live.has(k)) live.add(k, room.get(k).deepCopy());
            }
            String roomId = text(live, "hx_chatroom_id");
            if (roomId != null && !live.has("hx_chatroom")) {
                JsonObject chatroom = new JsonObject();
                chatroom.addProperty("id", roomId);
                chatroom.addProperty("name", text(live, "title"));
                chatroom.addProperty("affiliations_count", store.findAll("im_rooms", "room", roomId).size());
                live.add("hx_chatroom", chatroom);
            }
            return live;
        }
    }

    private static List<JsonObject> grabs(Store store, JsonObject red) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : store.findAll("live_red_grabs", "red_id", text(red, "_id"))) {
            if (text(red, "live_id").equals(text(g, "live_id"))) out.add(g);
        }
        return out;
    }

    private static JsonObject grab(Store store, JsonObject red, JsonObject user) {
        for (JsonObject g : grabs(store, red)) {
            if (text(user, "user_id").equals(text(g, "user_id"))) return g;
        }
        return null;
    }

    private static boolean left(Store store, JsonObject red) {
        return grabs(store, red).size() < red.getAsJsonArray("amounts").size();
    }

    private static String text(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() || !v.isJsonPrimitive() ? null : v.getAsString();
    }
}
