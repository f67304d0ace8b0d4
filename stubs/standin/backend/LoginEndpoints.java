// Stand-in backend (stands in for the app's servers): log in and the IM message relay.
// Users sign in by mobile number and SMS code (the code is printed on the console); a WeChat
// authorisation that no account holds yet answers without an ak, so the app asks for a phone to bind.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

final class LoginEndpoints {

    private LoginEndpoints() {
    }

    static void addAll(StandInServer s) {
        Store store = s.store();

        s.route("/common/get_verify_code", r -> {
            String mobile = r.need("mobile_phone");
            if (!mobile.matches("1\\d{10}")) throw new ApiError(1, "手机号格式不正确");
            store.sendSmsCode(mobile, r.param("type") == null ? "1" : r.param("type"));
            return null;
        });

        s.route("/login", r -> {
            if (r.param("mobile_token") != null) throw new ApiError(2, "一键登录不可用，请用手机号登录");
            String mobile = r.need("mobile_phone");
            String code = r.need("verify_code");
            if (!store.checkSmsCode(mobile, "1", code)) throw new ApiError(3, "验证码错误");
            JsonObject user = store.login(mobile);
            String authId = r.param("login_auth_id");
            if (authId != null && !authId.isEmpty()) {
                JsonObject auth = store.find("wx_auths", "login_auth_id", authId);
                if (auth == null) throw new ApiError(4, "授权已失效，请重新授权");
                user.addProperty("wx_openid", auth.get("openid").getAsString());
                user.addProperty("auth_unionid", r.param("auth_unionid"));
            }
            return user;
        });

        s.route("/login/auth_login", r -> {
            String openid = r.need("openid");
            JsonObject user = store.find("users", "wx_openid", openid);
            if (user != null) return store.login(user.get("mobile_phone").getAsString());
            JsonObject auth = store.find("wx_auths", "openid", openid);
            if (auth == null) {
                auth = new JsonObject();
                auth.addProperty("openid", openid);
                auth.addProperty("login_auth_id", UUID.randomUUID().toString().replace("-", ""));
                auth.addProperty("auth_unionid", "union-" + openid);
                store.add("wx_auths", auth);
            }
            JsonObject unbound = new JsonObject();
            unbound.addProperty("ak", "");
            unbound.addProperty("login_auth_id", auth.get("login_auth_id").getAsString());
            unbound.addProperty("auth_unionid", auth.get("auth_unionid").getAsString());
            return unbound;
        });

        // ---- the agreements shown from the login screen ----
        s.route("/Public/bank_agrt.pdf", r -> new Raw("application/pdf", onePagePdf("Bank collection and payment agreement")));
        s.route("/Public/bank_agreement.pdf", r -> new Raw("application/pdf", onePagePdf("Bank account agreement")));
        s.route("/pages/standard_services/service_provision", r -> page("服务协议", "Stand-in text of the service agreement."));
        s.route("/pages/standard_services/user_agreement", r -> page("隐私政策", "Stand-in text of the privacy policy."));

        // ---- IM relay for the IM stand-in (see EMChatManager): sessions and the queue per addressee ----
        // /im/send (queued per addressee, chat-room and group messages fanned out) is in LiveEndpoints.
        s.route("/im/login", r -> {
            synchronized (store) {
                store.remove("im_sessions", "user", r.need("user"));
                JsonObject session = new JsonObject();
                session.addProperty("user", r.need("user"));
                session.addProperty("session", r.need("session"));
                store.list("im_sessions").add(session);
            }
            return null;
        });
        s.route("/im/receive", r -> {
            String user = r.need("user");
            JsonObject latest = store.find("im_sessions", "user", user);
            if (latest != null && !latest.get("session").getAsString().equals(r.param("session"))) {
                throw new ApiError(206, "该账号已在其他设备登录");
            }
            if (store.find("im_removed", "user", user) != null) {
                throw new ApiError(207, "该账号已被移除");
            }
            JsonArray out = new JsonArray();
            synchronized (store) {
                for (JsonObject q : store.findAll("im_queue", "user", user)) {
                    out.add(q.get("msg"));
                }
                store.remove("im_queue", "user", user);
            }
            return out;
        });
    }

    static Raw page(String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body + "</p></body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A minimal one-page PDF (the viewer stand-in counts its pages). */
    static byte[] onePagePdf(String title) {
        // Draws a blank page, since the title sits only in a PDF comment line and there is no xref
        // table, so the agreement routes above serve no agreement text, unlike the real agreement
        // documents they imitate.
        String pdf = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\n"
                + "% " + title + "\ntrailer << /Root 1 0 R >>\n%%EOF\n";
        return pdf.getBytes(StandardCharsets.US_ASCII);
    }
}
