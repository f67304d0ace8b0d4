// Stand-in backend (stands in for the app's servers): one request, with its parameters taken alike from
// the query, a form-urlencoded body or a multipart body (text parts are params, file parts are files).
package standin.backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class Request {

    /** The refusal for a missing field the user fills in; a field the app fills itself is named. */
    private static final Map<String, String> ASK = new HashMap<>();

    static {
        String[] asks = {"realname", "请输入姓名", "name", "请输入姓名", "real_name", "请输入姓名",
                "id_card", "请输入身份证号", "idNo", "请输入身份证号", "cardNo", "请输入银行卡号",
                "mobile", "请输入手机号", "mobile_phone", "请输入手机号", "verify_code", "请输入验证码",
                "pay_password", "请输入支付密码", "money", "请输入金额", "amount", "请输入金额",
                "recharge_amount", "请输入充值金额", "account", "请输入账户", "contents", "请输入反馈内容",
                "from_invite_code", "请输入邀请码", "education", "请填写学历", "subject", "请填写学科专业",
                "graduate_school", "请填写毕业学校", "graduate_year", "请填写毕业年份",
                "company_name", "请填写公司名称", "position", "请填写职位名称", "career_work", "请填写工作内容",
                "entry_time", "请填写入职时间", "leave_time", "请填写离职时间", "expected_quit_date", "请选择离职日期",
                "shop_name", "请输入店铺名称", "province", "请选择所在地区", "city", "请选择所在地区",
                "front", "请上传身份证正面照片", "back", "请上传身份证反面照片", "positive", "请上传身份证正面照片",
                "reverse", "请上传身份证反面照片", "license", "请上传营业执照"};
        for (int i = 0; i < asks.length; i += 2) ASK.put(asks[i], asks[i + 1]);
    }

    private final String method;
    private final String path;
    private final String host;
    private final Map<String, String> params;
    private final Map<String, byte[]> files;
    private final byte[] body;
    private final Store store;

    Request(String method, String path, String host, Map<String, String> params, Map<String, byte[]> files,
            byte[] body, Store store) {
        this.method = method;
        this.path = path;
        this.host = host;
        this.params = params;
        this.files = files;
        this.body = body;
        this.store = store;
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    /** The Host header the app sent, e.g. 127.0.0.1:8086. */
    public String host() {
        return host;
    }

    /** A URL on this server as the app reaches it, e.g. url("/download/anydoor.apk"). */
    public String url(String path) {
        return "http://" + host + path;
    }

    public String param(String name) {
        return params.get(name);
    }

    /** The parameter, or ApiError (what the user has to fill in, else 缺少参数) when it is absent or empty. */
    public String need(String name) throws ApiError {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw new ApiError(1, ASK.getOrDefault(name, "缺少参数：" + name));
        return v;
    }

    public Map<String, String> params() {
        return params;
    }

    public Map<String, byte[]> files() {
        return files;
    }

    /** The raw request body (e.g. the bytes of a PUT upload). */
    public byte[] body() {
        return body;
    }

    /** The user whose session is param `ak`; ApiError 401 when it is missing or unknown. */
    public JsonObject user() throws ApiError {
        String ak = params.get("ak");
        if (ak == null || ak.isEmpty()) throw new ApiError(401, "请先登录");
        JsonObject u = store.userByAk(ak);
        if (u == null) throw new ApiError(401, "登录已失效，请重新登录");
        return u;
    }
}
