/*
 * Stand-in for the log service (the LogGroup endpoint that LogUploader posts to) and its token
 * gateway (the host that TokenFetcher asks for an SLS token). Neither can be had, so this is a small
 * working local replacement: one HTTPS server on 127.0.0.1 that plays both hosts, reached through
 * a CONNECT proxy on 127.0.0.1 that the JVM's own https.proxyHost/https.proxyPort settings name.
 * Its certificate (covering *.logvendor.example) is made by the JDK's keytool at start and trusted
 * through the JVM's default HTTPS socket factory.
 */
package logservice;

import com.elnolin.log.http.upload.SlsLog;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class LocalLogService {
    /** Domain of both hosts: the gateway TokenFetcher names and the log host project.endpoint. */
    public static final String ENDPOINT = "logvendor.example";
    public static final String PROJECT = "app-monitor";
    public static final String LOGSTORE = "nezha";
    private static final char[] PASS = "changeit".toCharArray();
    private static File keyStore;

    private final String appKey;
    private final String appSecret;
    /** How long an issued token stays valid. */
    public volatile long tokenLifetimeMillis = 3600_000L;
    /** Issued tokens by access key id. */
    private final Map<String, Map<String, Object>> tokens = new ConcurrentHashMap<>();
    /** Every LogGroup the log endpoint accepted, in arrival order. */
    public final List<SlsLog.LogGroup> received = new CopyOnWriteArrayList<>();
    /** How many tokens the gateway has issued. */
    public volatile int tokensIssued;

    private HttpsServer server;
    private ServerSocket proxy;
    private SSLSocketFactory previousFactory;

    private LocalLogService(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    /**
     * Starts the service for an app's key and secret and points this JVM's HTTPS connections at it
     * (https.proxyHost/https.proxyPort and the default HTTPS socket factory) until stop().
     */
    public static synchronized LocalLogService start(String appKey, String appSecret) throws Exception {
        LocalLogService service = new LocalLogService(appKey, appSecret);
        // The first TLS provider of the JVM: under Robolectric that is Conscrypt, where JSSE fails.
        SSLContext context = SSLContext.getInstance("TLS");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore())) {
            ks.load(in, PASS);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS);
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        trust.load(null, null);
        trust.setCertificateEntry("log-service", ks.getCertificate("log-service"));
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        service.server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        service.server.setHttpsConfigurator(new HttpsConfigurator(context));
        service.server.setExecutor(Executors.newCachedThreadPool(r -> daemon(r, "log-service")));
        service.server.createContext("/", service::handle);
        service.server.start();
        service.proxy = new ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
        daemon(service::acceptTunnels, "log-service-proxy").start();

        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(service.proxy.getLocalPort()));
        service.previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        return service;
    }

    /** The PKCS12 keystore with the service's key and certificate, made once per JVM. */
    private static synchronized File keyStore() throws Exception {
        if (keyStore == null) {
            File file = File.createTempFile("log-service", ".p12");
            file.delete();
            file.deleteOnExit();
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "log-service", "-keyalg", "EC",
                    "-validity", "30", "-dname", "CN=" + ENDPOINT,
                    "-ext", "SAN=dns:*." + ENDPOINT + ",dns:localhost,ip:127.0.0.1",
                    "-keystore", file.getPath(), "-storetype", "PKCS12",
                    "-storepass", "changeit", "-keypass", "changeit").redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed: " + out);
            }
            keyStore = file;
        }
        return keyStore;
    }

    public void stop() {
        server.stop(0);
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
    }

    /**
     * Requests are routed by path alone. The Host that the client names is never checked, so any
     * project host reaches the one logstore here. The real service takes the project from the
     * request's host name.
     */
    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/logstores/" + LOGSTORE + "/shards/lb")) {
                putLogs(exchange, path, body);
            } else if (path.equals("/") && "POST".equals(exchange.getRequestMethod())) {
                issueToken(exchange);
            } else {
                reply(exchange, 404, error("NotFound", path));
            }
        } catch (Exception e) {
            reply(exchange, 500, error("InternalServerError", String.valueOf(e)));
        }
    }

    /** The gateway: checks app_key and the md5 sign of the query's parameters, then issues a token. */
    private void issueToken(HttpExchange exchange) throws Exception {
        Map<String, String> params = new TreeMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("sign") && !e.getValue().isEmpty()) {
                signed.append(e.getKey()).append(e.getValue());
            }
        }
        String sign = hex(MessageDigest.getInstance("MD5").digest((signed + appSecret).getBytes(StandardCharsets.UTF_8)));
        Map<String, Object> resp = new HashMap<>();
        if (!appKey.equals(params.get("app_key")) || !sign.equals(params.get("sign"))) {
            resp.put("code", 0);
            resp.put("errorCode", "ERR_SIGN");
            resp.put("message", "app_key or sign does not match");
        } else {
            long now = System.currentTimeMillis();
            Map<String, Object> auth = new HashMap<>();
            auth.put("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
            auth.put("AccessKeySecret", UUID.randomUUID().toString());
            auth.put("SecurityToken", UUID.randomUUID().toString());
            auth.put("Project", PROJECT);
            auth.put("Endpoint", ENDPOINT);
            auth.put("Logstore", LOGSTORE);
            auth.put("CreateTime", now);
            auth.put("Expiration", Instant.ofEpochMilli(now + tokenLifetimeMillis).toString());
            auth.put("StatusCode", 200);
            tokens.put((String) auth.get("AccessKeyId"), auth);
            tokensIssued++;
            resp.put("code", 1);
            resp.put("data", Collections.singletonMap("data", auth));
        }
        reply(exchange, 200, resp);
    }

    /** The log endpoint: token, Content-MD5 and HMAC-SHA1 signature checks, then the LogGroup. */
    private void putLogs(HttpExchange exchange, String path, byte[] body) throws Exception {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String keyId = authorization == null || !authorization.startsWith("LOG ") || !authorization.contains(":")
                ? "" : authorization.substring(4, authorization.lastIndexOf(':'));
        Map<String, Object> token = tokens.get(keyId);
        if (token == null || !String.valueOf(token.get("SecurityToken")).equals(exchange.getRequestHeaders().getFirst("x-acs-security-token"))
                || Instant.parse((String) token.get("Expiration")).isBefore(Instant.now())) {
            reply(exchange, 401, error("Unauthorized", "the security token is unknown or expired"));
            return;
        }
        String md5 = hex(MessageDigest.getInstance("MD5").digest(body)).toUpperCase();
        if (!md5.equals(exchange.getRequestHeaders().getFirst("Content-MD5"))) {
            reply(exchange, 400, error("InvalidContentMD5", "Content-MD5 does not match the body"));
            return;
        }
        // The signed text: method, md5, type, date, the sorted x-log-/x-acs- headers, the resource.
        StringBuilder signString = new StringBuilder("POST\n").append(md5).append('\n')
                .append(exchange.getRequestHeaders().getFirst("Content-Type")).append('\n')
                .append(exchange.getRequestHeaders().getFirst("Date")).append('\n');
        Map<String, String> headers = new TreeMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> {
            String lower = name.toLowerCase();
            if (lower.startsWith("x-log-") || lower.startsWith("x-acs-")) {
                headers.put(lower, values.get(0));
            }
        });
        headers.forEach((name, value) -> signString.append(name).append(':').append(value).append('\n'));
        signString.append(path);
        // The Date header only enters the signed text and is never compared with the clock, so a
        // stale request still passes here. The real log service rejects a request whose Date is
        // too far from its own time.
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(((String) token.get("AccessKeySecret")).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String signature = Base64.getEncoder().encodeToString(mac.doFinal(signString.toString().getBytes(StandardCharsets.UTF_8)));
        if (!authorization.equals("LOG " + keyId + ":" + signature)) {
            reply(exchange, 403, error("SignatureNotMatch", "the request signature does not match"));
            return;
        }
        byte[] raw;
        try {
            // The body is always inflated as zlib deflate, and x-log-compresstype is ignored. The
            // real service also accepts lz4 and chooses the decompression by that header.
            raw = inflate(body);
        } catch (Exception e) {
            raw = null;
        }
        if (raw == null || !String.valueOf(raw.length).equals(exchange.getRequestHeaders().getFirst("x-log-bodyrawsize"))) {
            reply(exchange, 400, error("PostBodyInvalid", "the body does not inflate to x-log-bodyrawsize bytes"));
            return;
        }
        received.add(SlsLog.LogGroup.PARSER.parseFrom(raw));
        reply(exchange, 200, null);
    }

    private static byte[] inflate(byte[] data) throws Exception {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!inflater.finished()) {
            int n = inflater.inflate(buf);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new IOException("truncated deflate data");
            }
            out.write(buf, 0, n);
        }
        inflater.end();
        return out.toByteArray();
    }

    private static Map<String, Object> error(String code, String message) {
        Map<String, Object> error = new HashMap<>();
        error.put("errorCode", code);
        error.put("errorMessage", message);
        return error;
    }

    private static void reply(HttpExchange exchange, int status, Object json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** Tunnels each CONNECT, whatever host it names, to the HTTPS server. */
    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                daemon(() -> tunnel(client), "log-service-tunnel").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client; Socket upstream = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            List<String> lines = new ArrayList<>();
            StringBuilder line = new StringBuilder();
            for (int ch; (ch = in.read()) != -1; ) {
                if (ch == '\n') {
                    String l = line.toString().trim();
                    if (l.isEmpty()) {
                        break;
                    }
                    lines.add(l);
                    line.setLength(0);
                } else {
                    line.append((char) ch);
                }
            }
            OutputStream out = c.getOutputStream();
            if (lines.isEmpty() || !lines.get(0).startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            Thread back = daemon(() -> pipe(upstream, c), "log-service-tunnel");
            back.start();
            pipe(c, upstream);
            back.join();
        } catch (Exception ignored) {
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }
}
