// Stand-in backend (stands in for the app's servers): the endpoints of the main screens — the home feed
// (banners, lives), the company list with its filters, the cities and the search over companies and jobs.
// The catalogue is data-main.json: banners, lives, companies, jobs, cities and the choice lists ("choices",
// one list per name); a user's followed companies are the records {user_id, ente_id} of "ente_favorites".
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MainEndpoints {

    private MainEndpoints() {
    }

    static void addAll(StandInServer s) {
        Store store = s.store();

        // ---- home feed (MainJobPresent) ----
        s.route("/index/banner_list", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : store.list("banners")) {
                JsonObject b = e.getAsJsonObject();
                if (r.param("type") == null || r.param("type").equals(b.get("type").getAsString())) out.add(b);
            }
            return out;
        });

        // Lives by live_status (0 upcoming, 1 live, 2 history; -1 or absent: all) and by company (ente_id).
        s.route("/index/live_list", r -> {
            r.user();
            String status = r.param("live_status");
            String enteId = r.param("ente_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : store.list("lives")) {
                JsonObject l = e.getAsJsonObject();
                if (status != null && !status.isEmpty() && !status.equals("-1")
                        && !status.equals(l.get("status").getAsString())) continue;
                if (enteId != null && !enteId.isEmpty() && !enteId.equals(l.get("ente_id").getAsString())) continue;
                out.add(l);
            }
            return page(r, out);
        });

        // ---- companies (MainCompanyPresenter), filtered by the values of the choice lists ----
        s.route("/ente/index", r -> {
            String userId = r.user().get("user_id").getAsString();
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : store.list("companies")) {
                JsonObject c = e.getAsJsonObject();
                if (!matches(r.param("industry"), c, "industry") || !matches(r.param("scale"), c, "scale")
                        || !matches(r.param("salary"), c, "avg_salary")) continue;
                out.add(withFavorite(store, userId, c));
            }
            return listOf(page(r, out));
        });

        // ---- choice lists (TypeChoosePop) ----
        for (String name : store.object("choices").keySet()) {
            s.route("/choose/" + name, r -> store.object("choices").getAsJsonArray(name));
        }

        // ---- search (SearchFragment): cities, then companies and jobs by keyword or by city ----
        s.route("/index/city", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : store.list("cities")) out.add(e.getAsJsonObject());
            return listOf(page(r, out));
        });

        // A keyword finds companies by name or industry and jobs by name; a city finds those located there.
        s.route("/common/search", r -> {
            String userId = r.user().get("user_id").getAsString();
            String key = r.param("key");
            String city = r.param("city");
            if (isEmpty(key) && isEmpty(city)) throw new ApiError(1, "请输入搜索内容");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : store.list("companies")) {
                JsonObject c = e.getAsJsonObject();
                boolean hit = isEmpty(key) ? city.equals(text(c, "city"))
                        : text(c, "name").contains(key) || text(c, "industry").contains(key);
                if (!hit) continue;
                JsonObject result = new JsonObject();
                result.addProperty("result_type", "ente");
                result.addProperty("name", text(c, "name"));
                result.addProperty("city", text(c, "city"));
                result.add("result_ente", withFavorite(store, userId, c));
                out.add(result);
            }
            for (JsonElement e : store.list("jobs")) {
                JsonObject j = e.getAsJsonObject();
                boolean hit = isEmpty(key) ? city.equals(text(j, "work_addr_city")) : text(j, "name").contains(key);
                if (!hit) continue;
                JsonObject recr = j.deepCopy();
                JsonObject ente = store.find("companies", "id", text(j, "ente_id"));
                recr.add("ente_info", ente == null ? new JsonObject() : ente.deepCopy());
                JsonObject result = new JsonObject();
                result.addProperty("result_type", "recr");
                result.addProperty("name", text(j, "name"));
                result.addProperty("city", text(j, "work_addr_city"));
                result.add("result_recr", recr);
                out.add(result);
            }
            return listOf(page(r, out));
        });

        // ---- the page a link banner opens ----
        s.route("/pages/banner/job_safety", r -> LoginEndpoints.page("求职防骗指南",
                "入职前不交任何押金、服装费或体检费；请通过平台核实企业信息，签订正式劳动合同。"));
    }

    /** The company with had_favorite for this user (1 when ente_favorites holds the pair). */
    static JsonObject withFavorite(Store store, String userId, JsonObject company) {
        JsonObject c = company.deepCopy();
        boolean followed = false;
        for (JsonObject f : store.findAll("ente_favorites", "user_id", userId)) {
            if (text(c, "id").equals(text(f, "ente_id"))) followed = true;
        }
        c.addProperty("had_favorite", followed ? 1 : 0);
        return c;
    }

    /** The records of page `page` (from 1) of size `page_size` (20 when absent). */
    static List<JsonObject> page(Request r, List<JsonObject> all) {
        int page = Math.max(1, number(r.param("page"), 1));
        int size = Math.max(1, number(r.param("page_size"), 20));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject listOf(List<JsonObject> records) {
        JsonArray list = new JsonArray();
        for (JsonObject o : records) list.add(o);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static boolean matches(String wanted, JsonObject record, String field) {
        return isEmpty(wanted) || wanted.equals(text(record, field));
    }

    private static String text(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static int number(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
