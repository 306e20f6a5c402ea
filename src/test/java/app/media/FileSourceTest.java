/*
 * Builds FileSource objects through FileSource.Factory.create from a map of schema, source and an
 * optional suffix. Each one is read to completion with runBlocking. The asset opener passed to the
 * factory opens the path as an ordinary file, so the asset schema needs no packaged assets.
 * Schemas 1, 2 and 3 give asset, local-file and raw-byte sources. Schema 0, an unknown 7 or no
 * schema read the source as a URL from a local HTTP server.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import com.jarvan.fluwx.io.WeChatAssetFile;
import com.jarvan.fluwx.io.WeChatFileFile;
import com.jarvan.fluwx.io.WeChatNetworkFile;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileSourceTest {
    private final byte[] content = "image-bytes".getBytes();

    private FileSource create(Object schema, Object source, String suffix) {
        Map<String, Object> params = new HashMap<>();
        // A null schema or suffix is left out of the map so that the factory's defaults are used.
        if (schema != null) params.put("schema", schema);
        params.put("source", source);
        if (suffix != null) params.put("suffix", suffix);
        return FileSource.Factory.create(params, path -> {
            try {
                // Opens the path read-only, with a descriptor covering the whole content length.
                return new AssetFileDescriptor(ParcelFileDescriptor.open(new File(path),
                        ParcelFileDescriptor.MODE_READ_ONLY), 0, content.length);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    static byte[] read(FileSource source) throws InterruptedException {
        // Calls the suspending readBytes from blocking test code. The lambda is the coroutine body
        // and receives the scope and continuation.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> source.readBytes(cont));
    }

    @Test
    public void eachSchemaReadsItsSource() throws Exception {
        File file = File.createTempFile("src", ".png");
        Files.write(file.toPath(), content);
        FileSource asset = create(1, file.getPath(), ".png");
        assertTrue(asset instanceof WeChatAssetFile);
        assertArrayEquals(content, read(asset));
        assertEquals(".png", asset.getSuffix());
        FileSource local = create(2, file.getPath(), null);
        assertTrue(local instanceof WeChatFileFile);
        assertArrayEquals(content, read(local));
        // Without a given suffix the local-file source reports ".jpeg".
        assertEquals(".jpeg", local.getSuffix());
        FileSource raw = create(3, content, null);
        assertTrue(raw instanceof ByteArraySource);
        assertArrayEquals(content, read(raw));
        // The raw schema with a source that is not a byte array reads as empty bytes.
        assertArrayEquals(new byte[0], read(create(3, "text", null)));
    }

    @Test
    public void networkAndUnknownSchemaReadTheUrl() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img", ex -> {
            ex.sendResponseHeaders(200, content.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(content);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/img";
            for (Object schema : new Object[] {0, 7, null}) {
                FileSource source = create(schema, url, null);
                assertTrue(source instanceof WeChatNetworkFile);
                assertArrayEquals(content, read(source));
            }
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0);
        }
    }
}
