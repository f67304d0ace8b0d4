// Stand-in backend (stands in for the app's servers): one request, with its parameters taken alike from
// the query, a form-urlencoded body or a multipart body (text parts are params, file parts are files).
package standin.backend;

import com.google.gson.JsonObject;

import java.util.Map;

public class Request {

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

    /** The parameter, or ApiError "missing field" when it is absent or empty. */
    public String need(String name) throws ApiError {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw new ApiError(1, "missing field: " + name);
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
        if (ak == null || ak.isEmpty()) throw new ApiError(401, "not logged in (no ak)");
        JsonObject u = store.userByAk(ak);
        if (u == null) throw new ApiError(401, "session expired, please log in again");
        return u;
    }
}
