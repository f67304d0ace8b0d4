// Stand-in backend (stands in for the app's servers): a reply sent as plain bytes (APK, PDF, uploaded files),
// with optional extra headers.
package standin.backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class Raw {

    public final String contentType;
    public final byte[] bytes;
    /** Extra response headers (e.g. the ETag of a stored upload). */
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Raw(String contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public Raw header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
