// Stand-in backend (stands in for the app's servers' database and SMS gateway): the live data, loaded from
// the classpath resource /standin/backend/data.json. Each top-level member is a collection (a JsonArray of
// records, e.g. "users") or a single object (e.g. "version").
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class Store {

    private final JsonObject data;
    private final Random random = new Random();

    /** Loads data.json, then each data-<part>.json that its "parts" names (their members added to the data). */
    public Store() {
        data = read("data.json");
        if (data.has("parts")) {
            for (JsonElement part : data.getAsJsonArray("parts")) {
                JsonObject more = read("data-" + part.getAsString() + ".json");
                for (String key : more.keySet()) data.add(key, more.get(key));
            }
        }
    }

    private static JsonObject read(String name) {
        InputStream in = Store.class.getResourceAsStream("/standin/backend/" + name);
        if (in == null) throw new IllegalStateException("resource /standin/backend/" + name + " not on the class path");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- generic helpers ----

    /** The collection of that name (created empty when absent). */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The single object of that name (created empty when absent), e.g. "version". */
    public synchronized JsonObject object(String name) {
        if (!data.has(name)) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    /** The first record of the collection whose field equals value (compared as text), or null. */
    public synchronized JsonObject find(String collection, String field, String value) {
        List<JsonObject> all = findAll(collection, field, value);
        return all.isEmpty() ? null : all.get(0);
    }

    public synchronized List<JsonObject> findAll(String collection, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement v = o.get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) out.add(o);
        }
        return out;
    }

    /** Adds the record; gives it an "id" first when it has none. */
    public synchronized JsonObject add(String collection, JsonObject record) {
        if (!record.has("id")) record.addProperty("id", nextId(collection, "id"));
        list(collection).add(record);
        return record;
    }

    /** Copies the members of changes into the record whose field equals value; returns it, or null. */
    public synchronized JsonObject update(String collection, String field, String value, JsonObject changes) {
        JsonObject o = find(collection, field, value);
        if (o != null) {
            for (String k : changes.keySet()) o.add(k, changes.get(k));
        }
        return o;
    }

    /** Removes every record whose field equals value; true when one was removed. */
    public synchronized boolean remove(String collection, String field, String value) {
        List<JsonObject> gone = findAll(collection, field, value);
        for (JsonObject o : gone) list(collection).remove(o);
        return !gone.isEmpty();
    }

    /** One more than the largest numeric value of field in the collection (1 when none). */
    public synchronized String nextId(String collection, String field) {
        long max = 0;
        for (JsonElement e : list(collection)) {
            JsonElement v = e.getAsJsonObject().get(field);
            try {
                if (v != null && !v.isJsonNull()) max = Math.max(max, Long.parseLong(v.getAsString()));
            } catch (NumberFormatException ignored) {
                // non-numeric ids do not count
            }
        }
        return String.valueOf(max + 1);
    }

    // ---- users and sessions ----

    public synchronized JsonObject userByAk(String ak) {
        return find("users", "ak", ak);
    }

    /** Signs in by mobile number: creates the user on first login, then gives a fresh ak (and im_info once). */
    public synchronized JsonObject login(String mobile) {
        JsonObject u = find("users", "mobile_phone", mobile);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("user_id", nextId("users", "user_id"));
            u.addProperty("mobile_phone", mobile);
            u.addProperty("nick_name", mobile);
            u.addProperty("is_auth", "0");
            u.addProperty("not_set_password", "1");
            list("users").add(u);
        }
        u.addProperty("ak", UUID.randomUUID().toString().replace("-", ""));
        if (!u.has("im_info")) {
            JsonObject im = new JsonObject();
            im.addProperty("username", "im" + u.get("user_id").getAsString());
            im.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            u.add("im_info", im);
        }
        return u;
    }

    // ---- SMS codes (the SMS gateway: the code is printed on the console) ----

    public synchronized String sendSmsCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject rec = null;
        for (JsonObject o : findAll("sms_codes", "mobile", mobile)) {
            if (type.equals(o.get("type").getAsString())) rec = o;
        }
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("mobile", mobile);
            rec.addProperty("type", type);
            list("sms_codes").add(rec);
        }
        rec.addProperty("code", code);
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    public synchronized boolean checkSmsCode(String mobile, String type, String code) {
        for (JsonObject o : findAll("sms_codes", "mobile", mobile)) {
            if (type.equals(o.get("type").getAsString()) && o.get("code").getAsString().equals(code)) return true;
        }
        return false;
    }
}
