// Stand-in backend (stands in for the app's servers): the attendance endpoints of SignInActivity. Sign-ins and
// sign-outs are kept in the collection "attendance", one record per user, day (the backend's clock) and kind
// ("punch" or "receipt"); the company, its hours, the shift and the post come from the object "attendance_rules".
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class AttendanceEndpoints {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final String NORMAL = "正常";

    private AttendanceEndpoints() {
    }

    static void addAll(StandInServer s) {
        Store store = s.store();

        // The month's records of one kind (SignBean): the rules' fields, today's date, and the days in "sign".
        s.route("/attendance/month", r -> {
            String userId = r.user().get("user_id").getAsString();
            String month = r.need("month");
            String type = r.need("type");
            JsonObject m = store.object("attendance_rules").deepCopy();
            m.addProperty("date", LocalDateTime.now().format(DAY));
            m.addProperty("year", month.substring(0, 4));
            m.addProperty("month", month.substring(5));
            m.addProperty("type", type);
            JsonArray sign = new JsonArray();
            for (JsonObject o : store.findAll("attendance", "user_id", userId)) {
                if (type.equals(o.get("type").getAsString()) && o.get("date").getAsString().startsWith(month + "-")) {
                    sign.add(o.deepCopy());
                }
            }
            m.add("sign", sign);
            return m;
        });

        // Today's sign-in (SignInBean); refused when today already has one.
        s.route("/attendance/sign_in", r -> {
            String userId = r.user().get("user_id").getAsString();
            String type = r.need("type");
            JsonObject rules = store.object("attendance_rules");
            LocalDateTime now = LocalDateTime.now();
            synchronized (store) {
                if (today(store, userId, type, now) != null) throw new ApiError(1, "今天已签到");
                String time = now.format(TIME);
                JsonObject rec = new JsonObject();
                rec.addProperty("user_id", userId);
                rec.addProperty("type", type);
                rec.addProperty("date", now.format(DAY));
                rec.addProperty("start", time);
                rec.addProperty("start_status", time.compareTo(rules.get("up").getAsString()) <= 0 ? NORMAL : "迟到");
                rec.addProperty("end", "");
                rec.addProperty("end_status", "");
                store.add("attendance", rec);
                return reply(rec, rules);
            }
        });

        // Today's sign-out (SignInBean); refused before today's sign-in and after today's sign-out.
        s.route("/attendance/sign_out", r -> {
            String userId = r.user().get("user_id").getAsString();
            String type = r.need("type");
            JsonObject rules = store.object("attendance_rules");
            LocalDateTime now = LocalDateTime.now();
            synchronized (store) {
                JsonObject rec = today(store, userId, type, now);
                if (rec == null) throw new ApiError(1, "今天还未签到");
                if (!rec.get("end").getAsString().isEmpty()) throw new ApiError(1, "今天已签退");
                String time = now.format(TIME);
                rec.addProperty("end", time);
                rec.addProperty("end_status", time.compareTo(rules.get("down").getAsString()) >= 0 ? NORMAL : "早退");
                return reply(rec, rules);
            }
        });
    }

    private static JsonObject today(Store store, String userId, String type, LocalDateTime now) {
        String day = now.format(DAY);
        for (JsonObject o : store.findAll("attendance", "user_id", userId)) {
            if (type.equals(o.get("type").getAsString()) && day.equals(o.get("date").getAsString())) return o;
        }
        return null;
    }

    private static JsonObject reply(JsonObject rec, JsonObject rules) {
        JsonObject o = new JsonObject();
        o.addProperty("type", rec.get("type").getAsString());
        o.addProperty("start", rec.get("start").getAsString());
        o.addProperty("end", rec.get("end").getAsString());
        o.add("up", rules.get("up"));
        o.add("down", rules.get("down"));
        return o;
    }
}
