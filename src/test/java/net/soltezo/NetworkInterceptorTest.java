/*
 * Sends one real HTTP request to a loopback server through an OkHttp interceptor chain built by
 * hand. In that chain NetworkInterceptor sits where OkHttp's connect step would be, and a
 * recording interceptor after it shows that a connection was opened. The second test checks that
 * RouteBlacklist keeps routes by equality, so equal routes are stored once.
 */
package net.soltezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Address;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.http.BridgeInterceptor;
import okhttp3.internal.http.CallServerInterceptor;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.http.RetryAndFollowUpInterceptor;

import org.junit.Test;

public class NetworkInterceptorTest {

    @Test
    public void requestGetsItsResponseThroughTheOpenedExchange() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets a 200 reply with the fixed-length body "pong".
        server.createContext("/", ex -> {
            byte[] body = "pong".getBytes();
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        List<Route> routes = new ArrayList<>();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + "/ping").build();
        // The chain OkHttp builds for a call, with this interceptor in the place of its own connect step.
        List<Interceptor> interceptors = List.of(new RetryAndFollowUpInterceptor(client),
                new BridgeInterceptor(client.cookieJar()), NetworkInterceptor.INSTANCE, chain -> {
                    // This runs after NetworkInterceptor, so the connection it reads must already
                    // be open; the route it records is checked at the end.
                    routes.add(chain.connection().route());
                    return chain.proceed(chain.request());
                }, new CallServerInterceptor(false));
        RealCall call = new RealCall(client, request, false);
        // The chain starts at index 0 with no exchange yet, using 10-second connect, read and
        // write timeouts in milliseconds.
        try (Response response = new RealInterceptorChain(call, interceptors, 0, null, request, 10_000, 10_000, 10_000)
                .proceed(request)) {
            assertEquals(200, response.code());
            assertEquals("pong", response.body().string());
        } finally {
            server.stop(0);
        }
        // The recorded route points at the port the server was given.
        assertEquals(server.getAddress().getPort(), routes.get(0).socketAddress().getPort());
    }

    @Test
    public void blacklistKeepsOneEntryPerRoute() {
        OkHttpClient client = new OkHttpClient();
        // The null SSL socket factory, hostname verifier and certificate pinner make this a
        // plain-HTTP address. With a null proxy, the client's proxy selector is used.
        Address address = new Address("127.0.0.1", 80, client.dns(), client.socketFactory(), null, null, null,
                client.proxyAuthenticator(), null, client.protocols(), client.connectionSpecs(), client.proxySelector());
        Route route = new Route(address, Proxy.NO_PROXY, new InetSocketAddress("127.0.0.1", 80));
        // A separate object, but equal to route because it has the same address, proxy and socket
        // address, so the blacklist keeps one entry.
        Route same = new Route(address, Proxy.NO_PROXY, new InetSocketAddress("127.0.0.1", 80));
        // This route differs only in port, so it does not match the failed route.
        Route other = new Route(address, Proxy.NO_PROXY, new InetSocketAddress("127.0.0.1", 81));
        RouteBlacklist blacklist = new RouteBlacklist();
        blacklist.addFailedRoute(route);
        blacklist.addFailedRoute(same);
        assertEquals(1, blacklist.routes.size());
        assertTrue(blacklist.isFailedRoute(same));
        assertFalse(blacklist.isFailedRoute(other));
        // Removing by an equal route clears the stored entry.
        blacklist.removeRoute(route);
        assertFalse(blacklist.isFailedRoute(route));
    }
}
