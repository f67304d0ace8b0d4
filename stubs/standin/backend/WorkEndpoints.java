// Stand-in backend (stands in for the app's servers and the 253.com OCR API): the endpoints of the work
// screens. Electronic contracts ("work_contracts": type 0 labour, 1 promotion, 2 manpower, each with its
// PDF path and sign id) and their signing; real-name verification (an OCR that recognises nothing and
// answers success with empty fields, the bank SMS code and /user/auth); employment and resignation
// ("work_employments", "work_resign", "work_resignations"); the city list ("work_cities").
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WorkEndpoints {

    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private WorkEndpoints() {
    }

    static void addAll(StandInServer s) {
        Store store = s.store();

        // ---- electronic contracts ----
        s.route("/contract/contract_list", r -> {
            String userId = r.user().get("user_id").getAsString();
            String type = r.need("type");
            int page = Math.max(1, Integer.parseInt(r.need("page")));
            int size = r.param("page_size") == null ? 15 : Integer.parseInt(r.param("page_size"));
            JsonArray list = new JsonArray();
            List<JsonObject> mine = store.findAll("work_contracts", "user_id", userId);
            mine.removeIf(c -> !type.equals(c.get("type").getAsString()));
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                JsonObject c = mine.get(i).deepCopy();
                for (String field : new String[]{"contract", "m_contract"}) {
                    if (c.has(field)) c.addProperty(field, r.url(c.get(field).getAsString()));
                }
                list.add(c);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("page", page);
            reply.add("list", list);
            return reply;
        });
        s.route("/contract/sign_contract", r -> sign(store, r, "0", "sign_id"));
        s.route("/contract/sign_promotion_contract", r -> sign(store, r, "1", "sign_id"));
        s.route("/contract/sign_manpower_contract", r -> sign(store, r, "2", "m_sign_id"));
        // Each contract's PDF, as signed so far.
        for (JsonElement e : store.list("work_contracts")) {
            for (String field : new String[]{"contract", "m_contract"}) {
                JsonObject c = e.getAsJsonObject();
                if (!c.has(field)) continue;
                String signField = field.equals("contract") ? "sign_id" : "m_sign_id";
                s.route(c.get(field).getAsString(), r -> new Raw("application/pdf", LoginEndpoints.onePagePdf(
                        "Contract " + c.get("id").getAsString() + " with " + c.get("ente_name").getAsString()
                                + (signed(c, signField) ? ", signed: " + c.get(signField).getAsString() : ", not signed"))));
            }
        }

        // ---- real-name verification (/user/auth: see bankAuth) ----
        // The OCR API (its own envelope, code "200000" for success): no text is recognised here, so every
        // field comes back empty for the user to fill in on the next step.
        s.route("/open/i/ocr/id-ocr-cl", r -> ocr(r, "1".equals(r.param("ocrType"))
                ? new String[]{"issuingAuthority", "issuingDate", "expiryDate"}
                : new String[]{"cardNum", "name", "address", "sex", "birth", "nation"}));
        s.route("/open/i/ocr/bankcard", r -> ocr(r, new String[]{"cardNum"}));

        // ---- my company and resigning ----
        // get_info=1: the employment, the staff and supervisor, the reasons and the note. Otherwise an
        // application to quit on expected_quit_date (today or later) for the reasons given, with the ask
        // value as sent; one at a time.
        s.route("/user/resign", r -> {
            String userId = r.user().get("user_id").getAsString();
            JsonObject employment = store.find("work_employments", "user_id", userId);
            if ("1".equals(r.param("get_info"))) {
                JsonObject info = store.object("work_resign").deepCopy();
                info.add("ente_info", employment == null ? null : employment.get("ente_info"));
                info.add("sup_info", employment == null ? null : employment.get("sup_info"));
                return info;
            }
            String date = r.need("expected_quit_date");
            r.need("reasons[]");
            JsonArray reasons = new JsonArray();
            for (String reason : values(r, "reasons[]")) reasons.add(reason);
            if (employment == null) throw new ApiError(1, "未入职不能提交离职申请");
            try {
                if (LocalDate.parse(date).isBefore(LocalDate.now())) throw new ApiError(1, "离职日期不能早于今天");
            } catch (DateTimeParseException e) {
                throw new ApiError(1, "离职日期格式不正确");
            }
            synchronized (store) {
                if (store.find("work_resignations", "user_id", userId) != null) {
                    throw new ApiError(1, "离职申请已提交，请等待审核");
                }
                JsonObject application = new JsonObject();
                application.addProperty("user_id", userId);
                application.addProperty("ente_id", employment.getAsJsonObject("ente_info").get("id").getAsString());
                application.addProperty("expected_quit_date", date);
                application.add("reasons", reasons);
                application.addProperty("ask", r.param("ask"));
                application.addProperty("status", "0");
                store.add("work_resignations", application);
            }
            return null;
        });

        // ---- intention city ----
        s.route("/common/getCityList", r -> store.list("work_cities"));
    }

    /**
     * /user/auth of the bank-card real-name check (RealNameAuthentication2Activity: name, idNo, cardNo,
     * mobile...). Without code: checks the form, sends the bank's SMS code to the card's phone and answers
     * its sequence. With code and code_seq: checks them, then the user is verified (is_auth "2").
     * The profile's EditFragment posts the same path with id_card and realname, so ProfileEndpoints'
     * /user/auth hands a request carrying cardNo to this method.
     */
    static Object bankAuth(Store store, Request r) throws ApiError {
        JsonObject user = r.user();
        String userId = user.get("user_id").getAsString();
        String name = r.need("name");
        String idNo = r.need("idNo");
        String cardNo = r.need("cardNo");
        String mobile = r.need("mobile");
        if (!idNo.matches("\\d{17}[\\dXx]")) throw new ApiError(1, "身份证号格式不正确");
        if (!cardNo.matches("\\d{12,19}")) throw new ApiError(1, "银行卡号格式不正确");
        if (!mobile.matches("1\\d{10}")) throw new ApiError(1, "手机号格式不正确");
        String code = r.param("code");
        synchronized (store) {
            if (code == null || code.isEmpty()) {
                String seq = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                store.remove("work_auth_requests", "user_id", userId);
                JsonObject req = new JsonObject();
                req.addProperty("user_id", userId);
                req.addProperty("seq", seq);
                req.addProperty("mobile", mobile);
                store.add("work_auth_requests", req);
                store.sendSmsCode(mobile, "bank_auth");
                LocalDateTime now = LocalDateTime.now();
                JsonObject flow = new JsonObject();
                flow.addProperty("RETCODE", "0000");
                flow.addProperty("RETMSG", "发送成功");
                flow.addProperty("SMS_SEQ", seq);
                flow.addProperty("SEND_TIME", now.format(SECOND));
                flow.addProperty("VALID_TIME", now.plusMinutes(5).format(SECOND));
                return flow;
            }
            JsonObject req = store.find("work_auth_requests", "user_id", userId);
            if (req == null || !req.get("seq").getAsString().equals(r.param("code_seq"))
                    || !req.get("mobile").getAsString().equals(mobile)) {
                throw new ApiError(1, "验证码已失效，请重新获取");
            }
            if (!store.checkSmsCode(mobile, "bank_auth", code)) throw new ApiError(1, "验证码错误");
            store.remove("work_auth_requests", "user_id", userId);
            user.addProperty("is_auth", "2");
            user.addProperty("real_name", name);
            user.addProperty("id_card", idNo);
            JsonObject auth = new JsonObject();
            for (String field : new String[]{"name", "idNo", "cardNo", "mobile", "address", "gender", "issuedby",
                    "birth", "race", "front", "back", "issuingDate", "expiryDate"}) {
                auth.addProperty(field, r.param(field));
            }
            user.add("real_name_auth", auth);
            return null;
        }
    }

    private static boolean signed(JsonObject contract, String signField) {
        String id = contract.has(signField) ? contract.get(signField).getAsString() : "";
        return !id.isEmpty() && !"0".equals(id);
    }

    /** Signs the user's contract `id` of that type; refused when there is none or it is signed already. */
    private static Object sign(Store store, Request r, String type, String signField) throws ApiError {
        String userId = r.user().get("user_id").getAsString();
        String id = r.need("id");
        synchronized (store) {
            JsonObject contract = null;
            for (JsonObject c : store.findAll("work_contracts", "id", id)) {
                if (userId.equals(c.get("user_id").getAsString()) && type.equals(c.get("type").getAsString())) {
                    contract = c;
                }
            }
            if (contract == null) throw new ApiError(1, "合同不存在");
            if (signed(contract, signField)) throw new ApiError(1, "合同已签署");
            contract.addProperty(signField, "s-" + id);
            contract.addProperty("sign_client", r.param("client"));
        }
        return null;
    }

    /** Every value of a repeated multipart field (the request's params keep the last one only). */
    private static List<String> values(Request r, String name) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("name=\"" + Pattern.quote(name) + "\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r]*)\r\n")
                .matcher(new String(r.body(), StandardCharsets.UTF_8));
        while (m.find()) out.add(m.group(1));
        return out;
    }

    private static Raw ocr(Request r, String[] fields) {
        JsonObject reply = new JsonObject();
        String image = r.param("image");
        if (image == null || image.isEmpty()) {
            reply.addProperty("code", "500000");
            reply.addProperty("message", "请上传图片");
        } else {
            JsonObject data = new JsonObject();
            for (String field : fields) data.addProperty(field, "");
            reply.addProperty("code", "200000");
            reply.addProperty("message", "成功");
            reply.add("data", data);
        }
        return new Raw("application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }
}
