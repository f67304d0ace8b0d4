// Stand-in backend (stands in for the app's servers): the endpoints, one `s.route(path, r -> ...)` each.
// Later issues add theirs here, grouped by the screens that call them.
package standin.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class Endpoints {

    private Endpoints() {
    }

    static void addAll(StandInServer s) {
        Store store = s.store();

        // ---- version check and APK download (VersionCheckPresent) ----
        s.route("/client_version/get_latest_apk", r -> {
            JsonObject v = store.object("version").deepCopy();
            v.addProperty("download_url", r.url("/download/anydoor.apk"));
            return v;
        });
        s.route("/download/anydoor.apk", r -> new Raw("application/vnd.android.package-archive", placeholderApk()));

        LoginEndpoints.addAll(s);
        AttendanceEndpoints.addAll(s);
        MainEndpoints.addAll(s);
        CompanyEndpoints.addAll(s);
        LiveEndpoints.addAll(s);
        MessageEndpoints.addAll(s);
        ProfileEndpoints.addAll(s);
        WalletEndpoints.addAll(s);
        EarningsEndpoints.addAll(s);
        ReferralEndpoints.addAll(s);
        WorkEndpoints.addAll(s);
    }

    /** Not a real APK: the app's signature check refuses it, which is the expected path. */
    private static byte[] placeholderApk() {
        StringBuilder b = new StringBuilder();
        while (b.length() < 64 * 1024) b.append("stand-in backend: placeholder for the app's APK download\n");
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }
}
