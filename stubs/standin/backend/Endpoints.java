// Stand-in backend (stands in for the app's servers): the endpoints, one `s.route(path, r -> ...)` each.
// They are grouped by the screens that call them.
package standin.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

final class Endpoints {

    /** The pictures the data names, by path: a plain placeholder of pictures/ for each kind. */
    private static final String[][] PICTURES = {
            {"/banner/[^/]+\\.png", "banner.png"},
            {"/live/\\d+/cover\\.png", "live-cover.png"},
            {"/ente/\\d+/logo\\.png", "company-logo.png"},
            {"/ente/\\d+/head\\.png", "company-head.png"},
            {"/im/[^/]+\\.png", "im-avatar.png"},
            {"/user/\\d+\\.png", "user-avatar.png"},
            {"/referral/(share[^/]*|template/\\d+)\\.png", "referral.png"},
    };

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

        // ---- the pictures the data names (banners, covers, logos, avatars, share and poster pictures) ----
        for (String[] picture : PICTURES) {
            byte[] png = picture(picture[1]);
            s.routeMatching(picture[0], r -> new Raw("image/png", png));
        }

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

    /** A date format in China time (GMT+8): the servers' zone, in which the data's seconds were written. */
    static SimpleDateFormat chinaTime(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format;
    }

    private static byte[] picture(String name) {
        try (InputStream in = Endpoints.class.getResourceAsStream("/standin/backend/pictures/" + name)) {
            if (in == null) throw new IllegalStateException("resource /standin/backend/pictures/" + name + " not on the class path");
            return StandInServer.readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Not a real APK: the app's signature check refuses it, which is the expected path. */
    private static byte[] placeholderApk() {
        StringBuilder b = new StringBuilder();
        while (b.length() < 64 * 1024) b.append("stand-in backend: placeholder for the app's APK download\n");
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }
}
