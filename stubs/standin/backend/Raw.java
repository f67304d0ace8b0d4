// Stand-in backend (stands in for the app's servers): a reply sent as plain bytes (APK, PDF, uploaded files).
package standin.backend;

public class Raw {

    public final String contentType;
    public final byte[] bytes;

    public Raw(String contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
