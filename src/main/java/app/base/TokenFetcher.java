/*
 * Requests a new SLSAuth token from a fixed HTTPS gateway. buildUrl fills the shared headers map
 * with fixed device parameters, the app key, a timestamp and an MD5 signature, then puts every
 * entry into the query string. fetchToken POSTs the sign and app key both as a form body and as
 * request headers, then parses the JSON reply with Gson into a Result. Because sign reads the map,
 * the signature has to be computed after all other entries are in place.
 * LogUploadManager.refreshAuth builds a new instance for each fetch.
 */
package app.base;

import com.elnolin.nezha.bean.AppConfig;
import com.elnolin.nezha.bean.SLSAuth;
import com.elnolin.nezha.bean.SLSAuthResp;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TokenFetcher {

    public final AppConfig config;
    /**
     * Signed request parameters: putCommonParams fills them, and sign, buildUrl, buildSignString
     * and fetchToken read them.
     */
    public final Map<String, String> headers = new HashMap<>();

    public TokenFetcher(AppConfig config) {
        this.config = config;
    }

    public final String buildSignString() {
        // Form body holding only the signature and app key, in the shape
        // "sign=<sign>&app_key=<key>".
        return "sign=" + headers.get("sign") + "&app_key=" + headers.get("app_key");
    }

    public final void putCommonParams(String appkey, String appSecret) {
        headers.put("s_os", "harmony");
        headers.put("s_osv", "30");
        headers.put("s_apv", "1");
        headers.put("s_net", "4");
        headers.put("s_sc", "1440*3007");
        headers.put("s_br", "Huawei");
        // The device id is the uppercase MD5 hex of a fixed string, so it is the same on every
        // call.
        headers.put("s_did", Md5Util.md5Text("harmony-huawei"));
        headers.put("format", "json");

        headers.put("app_key", appkey);
        headers.put("v", "1");
        // The timestamp is in milliseconds and changes per call, so each fetch gets a new
        // signature.
        headers.put("timestamp", String.valueOf(System.currentTimeMillis()));
        headers.put("sign_method", "md5");

        // 接口 action
        headers.put("method", "com.dfire.bp.conf.OssTokenService.getTokenByApp");
        // Signed last so the signature covers every other parameter; sign also skips any "sign"
        // entry left over from an earlier call.
        headers.put("sign", sign(appSecret));
    }

    public final String sign(String secret) {
        StringBuilder headStrings = new StringBuilder();
        // Keys are sorted so the signature does not depend on HashMap iteration order.
        String[] keys = headers.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        for (String key : keys) {
            Object value = headers.get(key);
            // Skips the sign entry itself and null or empty values, and joins keys and values with
            // no separators; for example, a=1 and b=2 give "a1b2" before the secret is appended.
            if (!key.equals("sign") && value != null && !"".equals(value)) {
                headStrings.append(key).append(value);
            }
        }
        String signString = headStrings + secret;
        // md5Text returns uppercase hex, which is lowered here.
        return Md5Util.md5Text(signString).toLowerCase();
    }

    public final String buildUrl() {
        // Values are appended as they are, without URL encoding.
        putCommonParams(config.getAppKey(), config.getAppSecret());
        StringBuilder urlSb = new StringBuilder("https://gateway.logvendor.example/").append("?");
        Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            // Query order follows HashMap iteration; that order does not matter, because sign
            // sorts the keys itself.
            urlSb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // Drops the trailing '&' left by the loop.
        urlSb.deleteCharAt(urlSb.length() - 1);
        return urlSb.toString();
    }

    public Result<SLSAuth> fetchToken() {
        OutputStream output = null;
        try {
            String url = buildUrl();
            // buildUrl must run first, because it fills headers, which the request properties and
            // the body below read.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // 10-second connect and read timeouts bound how long refreshAuth, and the upload
            // thread waiting on it, can block.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestProperty("sign", headers.get("sign"));
            connection.setRequestProperty("app_key", headers.get("app_key"));
            byte[] outputStrBytes = buildSignString().getBytes(StandardCharsets.UTF_8);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Content-Length is the UTF-8 byte count, not the character count.
            connection.setRequestProperty("Content-Length", String.valueOf(outputStrBytes.length));
            connection.setRequestProperty("env", "publish");
            output = connection.getOutputStream();
            output.write(outputStrBytes);
            output.flush();
            // getResponseCode completes the request; only an HTTP 200 reply is parsed.
            int status = connection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == status) {
                String json = StreamUtils.readStream(connection.getInputStream());
                if (json == null || json.isEmpty()) {
                    return Result.failure(null, "json is empty");
                }

                SLSAuthResp authResp = new Gson().fromJson(json, SLSAuthResp.class);
                // Success needs a code of 1 and a non-null data wrapper; the token is the data
                // nested inside that wrapper.
                if (authResp.getCode() == 1 && authResp.getData() != null) {
                    return Result.success(authResp.getData().getData());
                } else {
                    return Result.failure(authResp.getErrorCode(), authResp.getMessage());
                }
            } else {
                String error = StreamUtils.readStream(connection.getErrorStream());
                // For a non-200 reply, the HTTP status becomes errCode and the error body, which
                // may be null, becomes the message.
                return Result.failure(String.valueOf(status), error);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception here, network or JSON parsing included, becomes a failure with a null
            // code.
            return Result.failure(null, ex.getMessage());
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
