// Stand-in backend (stands in for the app's servers): the endpoints of the profile screens — my profile,
// resume (education and career records), real name and ID photos, phone change, feedback — and the OSS
// bucket with its STS token: the app PUTs uploads path-style to /<bucket>/<key>; they are stored and
// served back at GET /<bucket>/<key> and at GET /<key> (the file host's address for the same object).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

final class ProfileEndpoints {

    /** The bucket named by the app's manifest (meta-data BucketName). */
    static final String BUCKET = "anydoor";
    /** Every object key starts with this (see profile_oss_paths). */
    static final String KEY_ROOT = "upload/";

    /** Fields of my_info_save kept as sent (when not empty); "education" is stored as education_title. */
    private static final String[] SAVED = {"signature", "nick_name", "gender", "contact_phone", "birthday",
            "hr_province", "hr_city", "id_type", "health_status", "job_seeking_city", "id_card",
            "other_contact_relation", "other_contact_tel"};
    /** Profile fields counted by info_rate, with the resume's education and career. */
    private static final String[] RATED = {"head_img", "nick_name", "signature", "gender", "birthday", "hr_province",
            "id_type", "health_status", "education_title", "other_contact_tel", "real_name", "id_card"};

    private ProfileEndpoints() {
    }

    static void addAll(StandInServer s) {
        Store store = s.store();

        // ---- my profile ----
        s.route("/user/my_info", r -> {
            JsonObject u = r.user();
            synchronized (store) {
                if (!u.has("my_invite_code")) {
                    u.addProperty("my_invite_code", "AD" + (100000 + Long.parseLong(u.get("user_id").getAsString())));
                }
            }
            JsonObject info = u.deepCopy();
            info.remove("pay_password");
            if (!info.has("is_auth")) info.addProperty("is_auth", "0");
            for (String f : new String[]{"id_card_front", "id_card_back"}) {
                info.addProperty(f, fileUrl(r, text(u, f)));
            }
            info.addProperty("head_img", fileUrl(r, text(u, "head_img")));
            if (info.get("head_img").getAsString().isEmpty()) info.remove("head_img");
            String uid = u.get("user_id").getAsString();
            info.addProperty("info_rate", String.valueOf(infoRate(store, u)));
            if ("1".equals(r.param("get_all"))) {
                info.add("education", mine(store, "profile_educations", uid));
                info.add("career", mine(store, "profile_careers", uid));
            }
            return info;
        });

        s.route("/user/my_info_save", r -> {
            JsonObject u = r.user();
            String gender = r.param("gender");
            if (gender != null && !gender.isEmpty() && !gender.matches("[12]")) throw new ApiError(1, "性别不正确");
            String tel = r.param("other_contact_tel");
            if (tel != null && !tel.isEmpty() && !tel.matches("\\d{7,12}")) throw new ApiError(1, "紧急联系人电话格式不正确");
            String head = r.param("head_img");
            if (head != null && !head.isEmpty() && !head.startsWith("http")
                    && store.find("profile_objects", "key", head) == null) {
                throw new ApiError(1, "头像未上传");
            }
            synchronized (store) {
                // Empty values leave a field as it is: the ID screen saves id_card alone with the others empty.
                for (String f : SAVED) {
                    String v = r.param(f);
                    if (v != null && !v.isEmpty()) u.addProperty(f, v);
                }
                // The avatar arrives as its object key and is kept as the address it is served at, which
                // every screen showing this user's avatar loads.
                if (head != null && !head.isEmpty()) u.addProperty("head_img", fileUrl(r, head));
                String education = r.param("education");
                if (education != null && !education.isEmpty()) u.addProperty("education_title", education);
                String birthday = r.param("birthday");
                if (birthday != null && birthday.matches("-?\\d+")) {
                    u.addProperty("birthday_format", format("yyyy-MM-dd", birthday));
                }
            }
            return null;
        });

        // ---- choice lists of the profile (TypeChoosePresent) ----
        s.route("/choose/health_status", r -> store.list("profile_health_status"));
        s.route("/choose/user_education", r -> store.list("profile_user_education"));

        // ---- resume: education ----
        s.route("/education/my_list", r -> page(r, mine(store, "profile_educations", r.user().get("user_id").getAsString())));
        s.route("/education/save", r -> {
            JsonObject u = r.user();
            JsonObject e = own(store, "profile_educations", u, r.param("id"), "教育经历不存在");
            String school = r.need("graduate_school");
            String subject = r.need("subject");
            String education = r.need("education");
            String year = r.need("graduate_year");
            if (!year.matches("-?\\d+")) throw new ApiError(1, "毕业年份不正确");
            synchronized (store) {
                e.addProperty("graduate_school", school);
                e.addProperty("subject", subject);
                e.addProperty("education", education);
                e.addProperty("graduate_year", year);
                e.addProperty("graduate_year_format", format("yyyy/MM", year));
                if (!e.has("id")) store.add("profile_educations", e);
            }
            return e;
        });
        s.route("/education/remove", r -> {
            own(store, "profile_educations", r.user(), r.need("id"), "教育经历不存在");
            store.remove("profile_educations", "id", r.need("id"));
            return null;
        });

        // ---- resume: work experience ----
        s.route("/career/my_list", r -> page(r, mine(store, "profile_careers", r.user().get("user_id").getAsString())));
        s.route("/career/save", r -> {
            JsonObject u = r.user();
            JsonObject c = own(store, "profile_careers", u, r.param("id"), "工作经历不存在");
            String company = r.need("company_name");
            String position = r.need("position");
            String work = r.need("career_work");
            String entry = r.need("entry_time");
            String leave = r.need("leave_time");
            if (!entry.matches("-?\\d+") || !leave.matches("-?\\d+")) throw new ApiError(1, "时间格式不正确");
            if (Long.parseLong(leave) < Long.parseLong(entry)) throw new ApiError(1, "离职时间不能早于入职时间");
            synchronized (store) {
                c.addProperty("company_name", company);
                c.addProperty("position", position);
                c.addProperty("career_work", work);
                c.addProperty("entry_time", entry);
                c.addProperty("leave_time", leave);
                c.addProperty("entry_time_format", format("yyyy.MM", entry));
                c.addProperty("leave_time_format", format("yyyy.MM", leave));
                if (!c.has("id")) store.add("profile_careers", c);
            }
            return c;
        });
        s.route("/career/remove", r -> {
            own(store, "profile_careers", r.user(), r.need("id"), "工作经历不存在");
            store.remove("profile_careers", "id", r.need("id"));
            return null;
        });

        // ---- real name and ID ----
        s.route("/user/auth", r -> {
            // The bank-card real-name check posts the same path with its own fields.
            if (r.param("cardNo") != null) return WorkEndpoints.bankAuth(store, r);
            JsonObject u = r.user();
            String idCard = r.need("id_card").toUpperCase(Locale.US);
            String name = r.need("realname");
            if (!validIdCard(idCard)) throw new ApiError(1, "身份证号码不正确");
            synchronized (store) {
                u.addProperty("id_card", idCard);
                u.addProperty("real_name", name);
                // Submitted for review; an account already verified stays verified.
                if (!"2".equals(text(u, "is_auth"))) u.addProperty("is_auth", "1");
            }
            JsonObject reply = u.deepCopy();
            reply.remove("pay_password");
            return reply;
        });
        s.route("/user/id_card_image", r -> {
            JsonObject u = r.user();
            String front = r.need("front");
            String back = r.need("back");
            if (store.find("profile_objects", "key", front) == null || store.find("profile_objects", "key", back) == null) {
                throw new ApiError(1, "身份证照片未上传");
            }
            synchronized (store) {
                u.addProperty("id_card_front", front);
                u.addProperty("id_card_back", back);
            }
            return null;
        });

        // ---- change phone: SMS code (type 3) to the new number and the pay password ----
        s.route("/user/change_mobile", r -> {
            JsonObject u = r.user();
            String mobile = r.need("mobile");
            if (!mobile.matches("1\\d{10}")) throw new ApiError(1, "手机号格式不正确");
            if (!store.checkSmsCode(mobile, "3", r.need("verify_code"))) throw new ApiError(3, "验证码错误");
            WalletEndpoints.checkPayPassword(u, r.need("pay_password"));
            synchronized (store) {
                JsonObject other = store.find("users", "mobile_phone", mobile);
                if (other != null && other != u) throw new ApiError(1, "该手机号已被使用");
                u.addProperty("mobile_phone", mobile);
            }
            return null;
        });

        // ---- feedback ----
        s.route("/suggestions/add", r -> {
            JsonObject u = r.user();
            JsonObject sug = new JsonObject();
            sug.addProperty("user_id", u.get("user_id").getAsString());
            sug.addProperty("title", "");
            sug.addProperty("contents", r.need("contents"));
            String images = r.param("images_url") == null ? "" : r.param("images_url");
            for (String key : images.split("\\|")) {
                if (!key.isEmpty() && store.find("profile_objects", "key", key) == null) throw new ApiError(1, "图片未上传");
            }
            sug.addProperty("images_url", images);
            long now = System.currentTimeMillis() / 1000;
            sug.addProperty("created_time", String.valueOf(now));
            sug.addProperty("created_time_formart", format("yyyy-MM-dd HH:mm", String.valueOf(now)));
            sug.addProperty("op_contents", "");
            sug.addProperty("op_status", "0");
            store.add("profile_suggestions", sug);
            return null;
        });
        s.route("/suggestions/mylist", r -> {
            JsonArray mine = mine(store, "profile_suggestions", r.user().get("user_id").getAsString());
            JsonArray newestFirst = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject o = mine.get(i).getAsJsonObject();
                List<String> urls = new ArrayList<>();
                for (String key : text(o, "images_url").split("\\|")) {
                    if (!key.isEmpty()) urls.add(fileUrl(r, key));
                }
                o.addProperty("images_url", String.join("|", urls));
                newestFirst.add(o);
            }
            return page(r, newestFirst);
        });

        // ---- OSS: object-key prefixes, the STS token, the bucket ----
        s.route("/oss/bucket_path", r -> {
            r.user();
            return store.object("profile_oss_paths");
        });
        s.route("/oss/sts_token", r -> {
            JsonObject u = r.user();
            JsonObject token = new JsonObject();
            token.addProperty("AccessKeyId", "STS.standin" + u.get("user_id").getAsString());
            token.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("SecurityToken", UUID.randomUUID().toString().replace("-", ""));
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            token.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
            return token;
        });
        s.routePrefix("/" + BUCKET + "/", r -> {
            String key = r.path().substring(BUCKET.length() + 2);
            // This stub stores any PUT without checking a request signature or the STS token
            // issued above. OSS rejects an anonymous write unless the bucket's ACL grants public
            // write.
            if ("PUT".equals(r.method())) {
                // This stub refuses with a 400 any key outside upload/ and any empty body. OSS
                // itself accepts a zero-byte PutObject.
                if (!key.startsWith(KEY_ROOT) || r.body().length == 0) throw new ApiError(400, "bad object: " + key);
                JsonObject obj = new JsonObject();
                obj.addProperty("key", key);
                obj.addProperty("data", Base64.getEncoder().encodeToString(r.body()));
                synchronized (store) {
                    store.remove("profile_objects", "key", key);
                    store.add("profile_objects", obj);
                }
                return new Raw("text/plain", new byte[0]).header("ETag", "\"" + md5(r.body()) + "\"");
            }
            return object(store, key);
        });
        s.routePrefix("/" + KEY_ROOT, r -> object(store, r.path().substring(1)));
    }

    // ---- helpers ----

    private static Raw object(Store store, String key) throws ApiError {
        JsonObject obj = store.find("profile_objects", "key", key);
        if (obj == null) throw new ApiError(404, "no such object: " + key);
        // Every object is served as image/jpeg, whatever bytes were uploaded. OSS answers a GET
        // with the Content-Type stored with the object at upload time.
        return new Raw("image/jpeg", Base64.getDecoder().decode(obj.get("data").getAsString()));
    }

    /** A stored object key as the address the app loads it from; URLs and "" stay as they are. */
    static String fileUrl(Request r, String key) {
        if (key.isEmpty() || key.startsWith("http")) return key;
        return r.url("/" + key);
    }

    private static String text(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** The records of the collection belonging to the user (copies). */
    private static JsonArray mine(Store store, String collection, String userId) {
        JsonArray out = new JsonArray();
        for (JsonObject o : store.findAll(collection, "user_id", userId)) out.add(o.deepCopy());
        return out;
    }

    /**
     * The user's record with that id for an update, or a new record for the user when id is empty;
     * ApiError when the id is not one of the user's records.
     */
    private static JsonObject own(Store store, String collection, JsonObject user, String id, String missing)
            throws ApiError {
        String uid = user.get("user_id").getAsString();
        if (id == null || id.isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", uid);
            return o;
        }
        JsonObject o = store.find(collection, "id", id);
        if (o == null || !uid.equals(text(o, "user_id"))) throw new ApiError(1, missing);
        return o;
    }

    /** One page (params page, page_size) of the list. */
    private static JsonArray page(Request r, JsonArray all) {
        int page = Math.max(1, number(r.param("page"), 1));
        int size = Math.max(1, number(r.param("page_size"), 20));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }

    private static int number(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String format(String pattern, String seconds) {
        return Endpoints.chinaTime(pattern).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /** Percentage of the profile filled in: the RATED fields, one education, one career. */
    private static int infoRate(Store store, JsonObject u) {
        int filled = 0;
        for (String f : RATED) {
            if (!text(u, f).isEmpty()) filled++;
        }
        String uid = u.get("user_id").getAsString();
        if (!store.findAll("profile_educations", "user_id", uid).isEmpty()) filled++;
        if (!store.findAll("profile_careers", "user_id", uid).isEmpty()) filled++;
        return filled * 100 / (RATED.length + 2);
    }

    /** 18-digit resident ID number: digits, a real birth date and the ISO 7064 check character. */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        SimpleDateFormat birth = new SimpleDateFormat("yyyyMMdd", Locale.US);
        birth.setLenient(false);
        try {
            Date d = birth.parse(id.substring(6, 14));
            if (d.after(new Date())) return false;
        } catch (java.text.ParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
