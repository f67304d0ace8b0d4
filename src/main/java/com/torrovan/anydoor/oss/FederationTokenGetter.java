/*
 * Fetches temporary OSS credentials from the app server and turns them into a FederationToken,
 * either by GET with the ak in the query string (getToken) or by POST with it form-encoded in the
 * body (getTokenPost). Both methods follow the same flow: read the whole response as UTF-8, take
 * its data object, pull AccessKeyId, AccessKeySecret, SecurityToken and Expiration, log the parsed
 * expiry and build the token. Each method is static, keeps no state, blocks on network I/O, and
 * returns null instead of throwing when either the request or the JSON parsing fails.
 */
package com.torrovan.anydoor.oss;

import com.alibaba.sdk.android.common.auth.FederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.orhanobut.logger.Logger;
import com.torrovan.anydoor.base.MyApplication;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import net.meltefen.http.HttpClient;
import net.meltefen.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FederationTokenGetter {

    /**
     * Any IOException, including the one HttpURLConnection raises from getInputStream for an HTTP
     * error status, leaves jsonText null and makes this method return null.
     */
    public static FederationToken getToken() {

        // The ak is appended as is, without URL encoding, and the whole string passes through
        // HttpClient.url before being opened.
        String appserverUrl = HttpClient.url("https://api.backend.example/oss/sts_token" + "?ak=" + MyApplication.getInstance().getAk());

        String jsonText = null;

        try {
            URL stsUrl = new URL(appserverUrl);
            HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();
            // Opening the input stream sends the request; no method is set, so HttpURLConnection
            // uses its default of GET.
            InputStream input = conn.getInputStream();
            jsonText = IOUtils.readStreamAsString(input, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null means the request failed; returning here keeps the JSON step from parsing a null
        // string.
        if (jsonText == null) {
            return null;
        }
        try {

            // A missing data object or any missing key throws JSONException, caught below, so
            // partial credentials are never returned.
            JSONObject jsonObjs = new JSONObject(jsonText).getJSONObject("data");

            String ak = jsonObjs.getString("AccessKeyId");
            String sk = jsonObjs.getString("AccessKeySecret");
            String token = jsonObjs.getString("SecurityToken");
            String expiration = jsonObjs.getString("Expiration");

            // Expiration is parsed with the UTC pattern yyyy-MM-dd'T'HH:mm:ss'Z' only for this log
            // line, which shows its getTime() value; the token itself receives the raw string.
            Logger.i("expireTime = " + DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss'Z'", expiration).getTime());
            FederationToken federationToken = new FederationToken(ak, sk, token, expiration);
            return federationToken;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when JSON parsing failed.
        return null;
    }


    /**
     * Same result as getToken, but the ak travels in a POST body rather than in the URL.
     */
    public static FederationToken getTokenPost() {
        String appserverUrl = HttpClient.url("https://api.backend.example/oss/sts_token/");

        String jsonText = null;

        try {

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ak" + "=");
            // URLEncoder turns the ak into form data, so an ak of "a b" is sent as ak=a+b and
            // every char is ASCII, which the writeBytes call below relies on since it keeps only
            // each char's low byte.
            stringBuilder.append(URLEncoder.encode(MyApplication.getInstance().getAk(), "utf-8"));


            URL stsUrl = new URL(appserverUrl);
            HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();

            // These settings must come before connect(), because the method and request properties
            // can no longer be changed once the connection is open.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.connect();

            // The body is written and closed before getInputStream, which completes the request
            // and reads the reply.
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.writeBytes(stringBuilder.toString());
            dos.flush();
            dos.close();

            InputStream input = conn.getInputStream();
            jsonText = IOUtils.readStreamAsString(input, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Same null guard as in getToken.
        if (jsonText == null) {
            return null;
        }

        try {
            // Parsing mirrors getToken exactly, so both methods accept the same response shape.
            JSONObject jsonObjs = new JSONObject(jsonText).getJSONObject("data");

            String ak = jsonObjs.getString("AccessKeyId");
            String sk = jsonObjs.getString("AccessKeySecret");
            String token = jsonObjs.getString("SecurityToken");
            String expiration = jsonObjs.getString("Expiration");

            Logger.i("expireTime = " + DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss'Z'", expiration).getTime());
            FederationToken federationToken = new FederationToken(ak, sk, token, expiration);
            return federationToken;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
