/*
 * Uploads one log record to a log service over HTTPS. buildLogGroup turns a LogData into a
 * protobuf LogGroup. send serializes and deflates it, takes the MD5 of the compressed bytes, signs
 * a canonical string and POSTs the body. The signed string and the request headers must agree:
 * buildSignString repeats the MD5, content type, date, raw size, compression and signature method
 * that send sets, so changing one side alone breaks authentication. Credentials, host and path all
 * come from the one SLSAuth held by the uploader.
 */
package com.elnolin.log.http.upload;

import com.elnolin.nezha.bean.LogData;
import com.elnolin.nezha.bean.SLSAuth;
import com.elnolin.nezha.bean.SLSError;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SignatureException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import base.HmacSha1Util;
import app.base.Md5Util;
import app.base.DeflateUtil;
import app.base.Result;
import app.base.StreamUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class LogUploader {
    /**
     * Public and final, so the reference never changes after construction, but the SLSAuth it
     * points to has setters and is read again on every send.
     */
    public final SLSAuth auth;

    public LogUploader(SLSAuth auth) {
        StreamUtils.requireNotNull(auth, "SLSAuth can't be null");
        this.auth = auth;
    }

    /**
     * Source and topic are set only when non-null, because generated protobuf setters throw
     * NullPointerException on null.
     */
    public static SlsLog.LogGroup buildLogGroup(LogData logData) {
        SlsLog.LogGroup.Builder builder = SlsLog.LogGroup.newBuilder();
        if (logData.getSource() != null) {
            builder.setSource(logData.getSource());
        }
        if (logData.getTopic() != null) {
            builder.setTopic(logData.getTopic());
        }
        Map<String, String> logMap = logData.getLogs();
        // Every log field goes into a single Log with one timestamp. A null or empty map adds no
        // Log at all, so the group then carries only source, topic and tags.
        if (logMap != null && !logMap.isEmpty()) {
            SlsLog.Log.Builder logBuilder = SlsLog.Log.newBuilder();
            // Whole seconds since the epoch, truncated to int; for example 1700000000123 ms
            // becomes 1700000000.
            logBuilder.setTime((int) (System.currentTimeMillis() / 1000L));
            for (Map.Entry<String, String> entry : logMap.entrySet()) {
                // Entries with a null value are dropped silently, since setValue would reject
                // null; their keys are not sent.
                if (entry.getValue() == null) {
                    continue;
                }
                logBuilder.addContents(
                        SlsLog.Log.Content.newBuilder()
                                .setKey(entry.getKey())
                                .setValue(entry.getValue())
                                .build()
                );
            }
            builder.addLogs(logBuilder.build());
        }
        Map<String, String> tagMap = logData.getTags();
        if (tagMap!= null && !tagMap.isEmpty()) {
            // Each tag becomes one LogTag, in the map's iteration order.
            for (Map.Entry<String, String> entry : tagMap.entrySet()) {
                builder.addLogTags(
                        SlsLog.LogTag.newBuilder()
                                .setKey(entry.getKey())
                                .setValue(entry.getValue())
                                .build()
                );
            }
        }
        return builder.build();
    }

    /**
     * The US locale keeps day and month names in English whatever the device locale is, and GMT is
     * forced so the time does not depend on the device zone. A new formatter is made per call
     * because SimpleDateFormat is not thread-safe.
     */
    public static String gmtDate() {
        DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date();
        return format.format(date);
    }

    /**
     * Builds the header value as "LOG ", the key id, a colon, then the signature.
     */
    public final String authorization(String signString) {
        String signature = sign(signString);
        return "LOG " + auth.getAccessKeyId() + ":" + signature;
    }

    /**
     * HMAC-SHA1 of the string, keyed by the access key secret. If signing fails, the trace is
     * printed and null is returned.
     */
    public final String sign(String signString) {
        try {
            return HmacSha1Util.sign(signString, auth.getAccessKeySecret());
        } catch (SignatureException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fixed layout: method, MD5, content type and date, each on its own line. Then come the signed
     * x- headers in ascending name order, and last the resource path with no trailing newline.
     */
    public final String buildSignString(String md5, String contentType, String date, long rawLen) {
        StringBuilder builder = new StringBuilder();
        builder.append("POST\n");
        builder.append(md5).append("\n");
        builder.append(contentType).append("\n");
        builder.append(date).append("\n");
        // The same token is also sent as a request header in send.
        builder.append("x-acs-security-token:").append(auth.getSecurityToken()).append("\n");
        builder.append("x-log-apiversion:0.6.0").append("\n");
        builder.append("x-log-bodyrawsize:").append(rawLen).append("\n");
        builder.append("x-log-compresstype:deflate").append("\n");
        builder.append("x-log-signaturemethod:hmac-sha1").append("\n");
        // Must equal the path that SLSAuth.buildUrl puts in the request URL.
        builder.append("/logstores/").append(auth.getLogstore()).append("/shards/lb");
        return builder.toString();
    }

    /**
     * Returns success only on HTTP 200. An error code of "Unauthorized" maps to expired, so the
     * caller can tell stale credentials from other failures. An IOException, or an error body that
     * is not JSON, maps to failure carrying its message.
     */
    public Result<Void> send(LogData logData) {
        HttpURLConnection connection = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) (new URL(auth.buildUrl()).openConnection());
            connection.setRequestMethod("POST");
            // 序列化
            byte[] raw = buildLogGroup(logData).toByteArray();
            // 压缩
            byte[] compressRaw = DeflateUtil.deflate(raw);
            // md5
            String md5 = Md5Util.md5Bytes(compressRaw);
            // compressLen
            int compressLen = compressRaw.length;
            // The uncompressed size is reported in x-log-bodyrawsize and is also part of the
            // signed string.
            int rawLen = raw.length;
            // default GMT date
            String date = gmtDate();
            // Each of these values is both sent as a header and, where signed, passed to
            // buildSignString, so the two stay identical.
            String contentType = "application/x-protobuf";
            // Content-Length is the compressed size, because the deflated bytes are what gets
            // written as the body.
            String contentLength = String.valueOf(compressLen);
            String blockRawSize = String.valueOf(rawLen);
            String compressType = "deflate";
            String signatureMethod = "hmac-sha1";
            connection.setRequestProperty("Content-Type", contentType);
            connection.setRequestProperty("Content-Length", contentLength);
            connection.setRequestProperty("Content-MD5", md5);
            connection.setRequestProperty("Date", date);
            connection.setRequestProperty("Host", auth.buildHost());
            connection.setRequestProperty("x-log-apiversion", "0.6.0");
            connection.setRequestProperty("x-log-bodyrawsize", blockRawSize);
            connection.setRequestProperty("x-log-compresstype", compressType);
            connection.setRequestProperty("x-log-signaturemethod", signatureMethod);
            // Reuses the single date taken above for both the Date header and the signature.
            // Calling gmtDate again could fall in a different second and make the signature
            // mismatch.
            connection.setRequestProperty("Authorization", authorization(buildSignString(md5, contentType, date, rawLen)));

            // Setting this header after Authorization is harmless; the order of setRequestProperty
            // calls does not enter the signature.
            connection.setRequestProperty("x-acs-security-token", auth.getSecurityToken());
            connection.setUseCaches(false);
            connection.setDoInput(true);
            // doOutput must be true before getOutputStream, or HttpURLConnection refuses to open
            // it for writing.
            connection.setDoOutput(true);
            out = connection.getOutputStream();
            out.write(compressRaw);
            out.flush();
            // getResponseCode completes the request and reads the status. Only exactly 200 counts
            // as success; any other code goes to the error branch.
            if (connection.getResponseCode() == 200) {
                return Result.success(null);
            } else {
                // getErrorStream can return null when the server sent no body, hence the null
                // check.
                InputStream errorStream = connection.getErrorStream();
                String body = errorStream == null ? null : StreamUtils.readStream(errorStream);
                // A missing or empty error body gives a failure with neither code nor message.
                if (body == null || body.isEmpty()) {
                    return Result.failure(null, null);
                }
                // Gson fills SLSError by field name. A body that is not valid JSON throws
                // JsonParseException, which the catch below turns into a failure.
                SLSError error = new Gson().fromJson(body, SLSError.class);
                if ("Unauthorized".equals(error.getErrorCode())) {
                    return Result.expired(error.getErrorMessage());
                }
                return Result.failure(error.getErrorCode(), error.getErrorMessage());
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            return Result.failure(null, e.getMessage());
        } finally {
            // Both resources are null-checked because an exception can occur before either is
            // assigned. The stream is closed before the connection is disconnected.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
