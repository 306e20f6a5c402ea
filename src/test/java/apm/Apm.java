package apm;

import android.app.Application;

import apm.monitor.ActivityTracker;
import app.zennelix.NezhaInitializer;
import belvaren.FpsMonitor;
import com.elnolin.android.apm.base.NezhaConfig;
import com.elnolin.android.apm.base.bean.AppInfo;
import com.elnolin.android.apm.base.internal.InternalNezhaContext;
import com.elnolin.log.http.upload.SlsLog;
import com.elnolin.nezha.storage.MapFailedPolicy;
import com.elnolin.uploadsls.LogProcessor;
import com.elnolin.nezha.storage.NezhaByteBuffer;
import log.storage.ZenneLixWriter;
import logservice.LocalLogService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test support: starts the SDK as a fresh process would (config for this test's application and
 * NezhaInitializer.init), and reads the records of the .nlog files back.
 * The APM test classes share one sandbox of their own (@Config(instrumentedPackages = "apm.sandbox"),
 * which names no class) so that other areas' tests leave no SDK state in it, and run without
 * Conscrypt, which would break the JDK's TLS for the local log service.
 */
public final class Apm {
    public static final String APP_ID = "apm-app";
    public static final String SECRET = "apm-secret";

    public static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Frames come only when a test moves the clock (FpsMonitor re-posts itself every frame).
        ShadowChoreographer.setPaused(true);
        // State a new process would not have: the last test's log dir, init flag and listeners.
        set(NezhaConfig.class, "logDir", null);
        set(NezhaInitializer.class, "initialized", false);
        set(ActivityTracker.class, "startedActivities", 0);
        ((java.util.concurrent.atomic.AtomicInteger) get(ActivityTracker.class, "liveActivities")).set(0);
        ((Collection<?>) get(ActivityTracker.class, "listeners")).clear();
        FpsMonitor.INSTANCE.stop();
        ((Collection<?>) get(FpsMonitor.class, "listeners")).clear();
        InternalNezhaContext.INSTANCE.getNetworkListeners().clear();
        AppInfo.INSTANCE.setForeground(false);
        NezhaConfig.INSTANCE.toBuilder().setContext(app).setAppId(APP_ID).setAppSecret(SECRET)
                .setLogEnabled(true).build();
        NezhaInitializer.INSTANCE.init(NezhaConfig.INSTANCE);
        ZenneLixWriter.buffer = new NezhaByteBuffer(NezhaConfig.INSTANCE.getLogDir(), MapFailedPolicy.REMOTE);
        return app;
    }

    static Object get(Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /** Sets a field of an object, or a static field when owner is a class. */
    static void set(Object owner, String name, Object value) throws Exception {
        Field f = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    public static File[] nlogFiles(File dir) {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".nlog"));
        Arrays.sort(files);
        return files;
    }

    /** Every record of the log dir's .nlog files, oldest file first. */
    public static List<Map<String, String>> records() throws Exception {
        List<Map<String, String>> records = new ArrayList<>();
        for (File file : nlogFiles(NezhaConfig.INSTANCE.getLogDir())) {
            ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
            int end = b.getInt(8);
            b.position(17);
            while (b.position() < end) {
                b.position(b.position() + "\n--fire-start--\n".length());
                Map<String, String> record = new HashMap<>();
                while (b.get(b.position()) != '\n') {
                    String key = string(b);
                    record.put(key, string(b));
                }
                b.position(b.position() + "\n--fire-end--\n".length());
                records.add(record);
            }
        }
        return records;
    }

    /** The contents of the first log of each group the log service received, in arrival order. */
    public static List<Map<String, String>> received(LocalLogService service) {
        List<Map<String, String>> logs = new ArrayList<>();
        for (SlsLog.LogGroup group : service.received) {
            Map<String, String> log = new HashMap<>();
            group.getLogs(0).getContentsList().forEach(c -> log.put(c.getKey(), c.getValue()));
            logs.add(log);
        }
        return logs;
    }

    /** Runs an upload pass on a thread of its own, as UploadService does. */
    public static void uploadPass() throws Exception {
        Thread pass = new Thread(() -> LogProcessor.INSTANCE.readUploadLog(
                RuntimeEnvironment.getApplication(), NezhaConfig.INSTANCE.getLogDir()));
        pass.start();
        pass.join(60_000);
    }

    private static String string(ByteBuffer b) {
        byte[] bytes = new byte[b.getInt()];
        b.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
