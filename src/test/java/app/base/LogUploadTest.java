/*
 * Runs LogUploadManager, LogUploader, TokenFetcher and BaseLogUploader against one LocalLogService
 * started for the whole class. Before each test, reset reinitialises the shared singleton manager
 * with CONFIG and no token. It replaces the auth callbacks with a recorder that stores tokens or
 * error codes in authEvents. It also clears the logs the service has received and restores the
 * token lifetime. Results use status 1 for delivered, 2 for a failure that may carry a code and
 * message, and 3 for an expired token.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elnolin.log.http.upload.LogUploader;
import com.elnolin.log.http.upload.SlsLog;
import com.elnolin.nezha.bean.AppConfig;
import com.elnolin.nezha.bean.LogData;
import com.elnolin.nezha.bean.SLSAuth;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;
import logservice.LocalLogService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Upload to the local log service and its token gateway (stubs/logservice) over HTTPS. */
public class LogUploadTest {
    /**
     * The local service is started with this key and secret, so tokens fetched under CONFIG are
     * accepted.
     */
    private static final AppConfig CONFIG = new AppConfig("app-1", "secret-1");
    private static LocalLogService service;
    /**
     * The manager is a shared singleton, so anything a test leaves in it carries over unless reset
     * overwrites it.
     */
    private final LogUploadManager manager = LogUploadManager.instance;
    private final List<Object> authEvents = new ArrayList<>();

    @BeforeClass
    public static void startService() throws Exception {
        service = LocalLogService.start(CONFIG.getAppKey(), CONFIG.getAppSecret());
    }

    @AfterClass
    public static void stopService() {
        service.stop();
    }

    @Before
    public void reset() {
        manager.init(CONFIG, null);
        // Drops the callbacks that earlier tests registered before adding this test's recorder.
        manager.authCallbacks = null;
        manager.addAuthCallback(new AuthCallback<SLSAuth>() {
            @Override
            public void onSuccess(SLSAuth auth) {
                authEvents.add(auth);
            }

            @Override
            public void onFailure(String errCode, String msg) {
                authEvents.add(errCode);
            }
        });
        service.received.clear();
        // One hour, restored because some tests shorten or negate the lifetime.
        service.tokenLifetimeMillis = 3600_000L;
    }

    private static LogData logData(String value) {
        Map<String, String> logs = new LinkedHashMap<>();
        logs.put("event", value);
        // This null value must not be sent: the upload test expects only the "event" pair.
        logs.put("dropped", null);
        Map<String, String> tags = new HashMap<>();
        tags.put("platform", "android");
        return new LogData("apm", "device-1", tags, logs);
    }

    /**
     * Builds credentials aimed at the local service's project, endpoint and logstore, with the key
     * id, secret and token chosen by the caller.
     */
    private static SLSAuth auth(String keyId, String secret, String token) {
        SLSAuth auth = new SLSAuth();
        auth.setAccessKeyId(keyId);
        auth.setAccessKeySecret(secret);
        auth.setSecurityToken(token);
        auth.setProject(LocalLogService.PROJECT);
        auth.setEndpoint("https://" + LocalLogService.ENDPOINT);
        auth.setLogstore(LocalLogService.LOGSTORE);
        return auth;
    }

    @Test
    public void uploadFetchesTokenThenDeliversSignedLogGroup() {
        // Counts from the current total, because tokens issued by earlier tests stay counted on
        // the shared service.
        int issued = service.tokensIssued;
        assertEquals(1, manager.tryUpload(logData("enter")).getStatus());
        assertEquals(1, manager.tryUpload(logData("exit")).getStatus());
        // One token for both sends; the callbacks hear of it.
        assertEquals(issued + 1, service.tokensIssued);
        assertEquals(1, authEvents.size());
        assertEquals("app-monitor.logvendor.example", ((SLSAuth) authEvents.get(0)).buildHost());

        SlsLog.LogGroup group = service.received.get(0);
        assertEquals("apm", group.getTopic());
        assertEquals("device-1", group.getSource());
        assertEquals("platform", group.getLogTags(0).getKey());
        assertEquals("android", group.getLogTags(0).getValue());
        assertEquals(1, group.getLogsCount());
        SlsLog.Log log = group.getLogs(0);
        // One content pair only: the "dropped" key with its null value was left out.
        assertEquals(1, log.getContentsCount());
        assertEquals("event", log.getContents(0).getKey());
        assertEquals("enter", log.getContents(0).getValue());
        // Log time is in seconds, so the current milliseconds are divided by 1000 and allowed up
        // to a minute of drift.
        assertTrue(Math.abs(log.getTime() - System.currentTimeMillis() / 1000) < 60);
        assertEquals("exit", service.received.get(1).getLogs(0).getContents(0).getValue());
    }

    @Test
    public void unknownTokenIsExpiredThenRefreshedAndResent() {
        SLSAuth stale = auth("STS.unknown", "x", "y");
        Result<Void> res = new LogUploader(stale).send(logData("a"));
        // A direct send with a token the service does not know reports 3 without an error code.
        // LogUploader itself does not refresh the token.
        assertEquals(3, res.getStatus());
        assertNull(res.getErrCode());

        // The manager holds the same stale token but refreshes it: the upload is delivered and a
        // new auth object replaces the stale one.
        manager.init(CONFIG, stale);
        assertEquals(1, manager.tryUpload(logData("b")).getStatus());
        assertFalse(manager.auth == stale);
        assertEquals(1, service.received.size());
    }

    @Test
    public void tokenExpiredAgainAfterRefreshIsReturnedAsExpired() {
        // A negative lifetime makes every issued token already expired. The refreshed token fails
        // too, so status 3 is returned and nothing arrives.
        service.tokenLifetimeMillis = -1000;
        assertEquals(3, manager.tryUpload(logData("a")).getStatus());
        assertTrue(service.received.isEmpty());
    }

    @Test
    public void otherErrorsAreFailuresWithCodeAndMessage() {
        // A token from the gateway, sent with a wrong key secret: the signature fails.
        SLSAuth good = new TokenFetcher(CONFIG).fetchToken().getData();
        SLSAuth badKey = auth(good.getAccessKeyId(), "wrong", good.getSecurityToken());
        Result<Void> res = new LogUploader(badKey).send(logData("a"));
        // A signature error is status 2 and carries the service's error code and message.
        assertEquals(2, res.getStatus());
        assertEquals("SignatureNotMatch", res.getErrCode());
        assertTrue(res.getErrMessage().contains("signature"));

        // A wrong app secret: the gateway refuses, the callbacks hear the code, no token is kept.
        manager.init(new AppConfig("app-1", "wrong"), null);
        Result<Void> refused = manager.tryUpload(logData("b"));
        assertEquals(2, refused.getStatus());
        assertEquals("ERR_SIGN", refused.getErrCode());
        assertEquals("ERR_SIGN", authEvents.get(0));
        // A refused fetch leaves no token stored in the manager.
        assertNull(manager.auth);
        assertTrue(service.received.isEmpty());
    }

    @Test
    public void errorPageThatIsNotJsonOrNoBodyIsAFailure() throws Exception {
        // Reflection reaches the service's private HttpServer so an extra route can be added.
        java.lang.reflect.Field server = LocalLogService.class.getDeclaredField("server");
        server.setAccessible(true);
        // What a proxy in between may answer: an HTML page, or no body at all.
        ((HttpServer) server.get(service)).createContext("/logstores/proxy", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] page = exchange.getRequestURI().getPath().startsWith("/logstores/proxy-page/")
                    ? "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8) : new byte[0];
            // Passing -1 as the length tells HttpServer that no body follows.
            exchange.sendResponseHeaders(502, page.length == 0 ? -1 : page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        for (String logstore : new String[]{"proxy-page", "proxy-empty"}) {
            SLSAuth auth = auth("k", "s", "t");
            auth.setLogstore(logstore);
            Result<Void> res = new LogUploader(auth).send(logData("a"));
            // Neither answer has a JSON error code, so both give status 2 with a null code.
            assertEquals(2, res.getStatus());
            assertNull(res.getErrCode());
        }
    }

    @Test
    public void signIsMd5OfSortedNonEmptyParamsAndSecret() throws Exception {
        // Expected sign: keys sorted, the empty "c" and the "sign" entry skipped, each key
        // followed by its value, then the secret. Here that is "a1b2" plus "s", hashed with MD5.
        TokenFetcher fetcher = new TokenFetcher(CONFIG);
        fetcher.headers.put("b", "2");
        fetcher.headers.put("sign", "old");
        fetcher.headers.put("c", "");
        fetcher.headers.put("a", "1");
        byte[] md5 = MessageDigest.getInstance("MD5").digest("a1b2s".getBytes(StandardCharsets.UTF_8));
        // "%032x" pads the hex digest to 32 digits so leading zeros are kept.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), fetcher.sign("s"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void uploadBeforeInitThrows() {
        // Without a config, tryUpload throws IllegalArgumentException instead of sending.
        manager.config = null;
        manager.tryUpload(logData("a"));
    }

    @Test
    public void failedLogIsCachedAndResentAfterNextSuccess() throws Exception {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        // A single-thread pool runs submitted tasks in order, so the tasks below act as barriers.
        BaseLogUploader uploader = new BaseLogUploader(CONFIG, null, pool) { };
        // The wrong secret makes the token fetch fail, so "first" is cached.
        manager.init(new AppConfig("app-1", "wrong"), null);
        uploader.uploadLog(logData("first"));
        // Submitting the re-init to the pool keeps it behind the upload of "first".
        pool.submit(() -> manager.init(CONFIG, null)).get(5, TimeUnit.SECONDS);
        uploader.uploadLog(logData("second"));
        // Each empty task waits for everything queued before it. The second barrier also covers
        // work queued while the first one ran, such as the resend of "first".
        pool.submit(() -> { }).get(5, TimeUnit.SECONDS);
        pool.submit(() -> { }).get(5, TimeUnit.SECONDS);
        pool.shutdown();
        assertEquals(2, service.received.size());
        // "first" arrives after "second": cached logs are resent only after a later successful
        // send.
        assertEquals("first", service.received.get(1).getLogs(0).getContents(0).getValue());
        assertTrue(uploader.pendingLogs.isEmpty());
    }

    @Test
    public void cacheKeepsOneCopyAndDropsFiftyOldestAtHundred() {
        // No executor is passed, yet the uploader holds one, which is shut down at the end.
        BaseLogUploader uploader = new BaseLogUploader(CONFIG, null, null) { };
        LogData first = logData("0");
        uploader.cacheLog(first);
        // Caching the same object twice keeps a single copy.
        uploader.cacheLog(first);
        assertEquals(1, uploader.pendingLogs.size());
        for (int i = 1; i < 100; i++) {
            uploader.cacheLog(logData(String.valueOf(i)));
        }
        // The loop leaves 100 entries, "0" to "99". Adding "100" drops the 50 oldest, leaving 50
        // plus the new one, 51 in all, and "0" is gone.
        uploader.cacheLog(logData("100"));
        assertEquals(51, uploader.pendingLogs.size());
        assertFalse(uploader.pendingLogs.contains(first));
        uploader.executor.shutdown();
    }
}
