/*
 * Runs upload passes over the .nlog files against a local log service that is started before and
 * stopped after each test, with the uploader cleared. The first test sets up a closed older file,
 * an open newer file, a file that is not a log, and an expired copy. A pass sends the newest file
 * first and deletes the closed, invalid and expired files. It keeps the open file, marked
 * incomplete, and the next pass sends only what was added since. The second test shows three
 * failed tries with expired tokens, after which the pass stops and leaves the file. The third
 * shows an oversized file reported to the uploader and an unparsable record sent as its own log.
 */
package apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elnolin.android.apm.base.NezhaConfig;
import com.elnolin.android.apm.base.internal.InternalNezhaContext;
import com.elnolin.nezha.bean.LogData;
import com.elnolin.nezha.storage.MapFailedPolicy;
import com.elnolin.nezha.storage.NezhaByteBuffer;
import com.elnolin.uploadsls.LogProcessor;
import log.storage.MmapLogCodecKt;
import logservice.LocalLogService;
import record.UploadRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** An upload pass over the .nlog files, to the local log service. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apm.sandbox")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UploadPassTest {
    private Application app;
    private File dir;
    private LocalLogService service;

    @Before
    public void start() throws Exception {
        app = Apm.start();
        dir = NezhaConfig.INSTANCE.getLogDir();
        service = LocalLogService.start(Apm.APP_ID, Apm.SECRET);
    }

    @After
    public void stop() {
        service.stop();
        InternalNezhaContext.INSTANCE.setUploader(null);
    }

    @Test
    public void passUploadsNewestFirstDeletesDoneAndBadFilesAndResumes() throws Exception {
        NezhaByteBuffer older = new NezhaByteBuffer(dir, MapFailedPolicy.REMOTE);
        older.write(MmapLogCodecKt.encodeLogMap(Map.of("n", "a1")));
        older.write(MmapLogCodecKt.encodeLogMap(Map.of("n", "a2")));
        File closed = Apm.nlogFiles(dir)[0];
        try (RandomAccessFile rf = new RandomAccessFile(closed, "rw")) {
            rf.seek(16);
            // Setting the flag byte at offset 16 to 1 marks this file as closed, as rotation does.
            rf.write(1);
        }
        // The older modification time keeps this file ordered before the newer one.
        closed.setLastModified(System.currentTimeMillis() - 60_000);
        Thread.sleep(2);
        NezhaByteBuffer newer = new NezhaByteBuffer(dir, MapFailedPolicy.REMOTE);
        newer.mapFile(true);
        newer.write(MmapLogCodecKt.encodeLogMap(Map.of("n", "b1")));
        File open = Apm.nlogFiles(dir)[1];
        File invalid = new File(dir, "invalid.nlog");
        Files.write(invalid.toPath(), "not a log file".getBytes());
        File expired = new File(dir, "expired.nlog");
        // The copy has valid content, so only its age makes the pass delete it, and its b1 is
        // never sent.
        Files.copy(open.toPath(), expired.toPath());
        expired.setLastModified(System.currentTimeMillis() - 3 * 86_400_000L);

        Apm.uploadPass();
        List<String> sent = new ArrayList<>();
        Apm.received(service).forEach(log -> sent.add(log.get("n")));
        // The newer file's record comes first; within a file, records keep their written order.
        assertEquals(List.of("b1", "a1", "a2"), sent);
        // One token serves the whole pass.
        assertEquals(1, service.tokensIssued);
        assertFalse(closed.exists() || invalid.exists() || expired.exists());
        assertTrue(open.exists());
        // The open file has an upload record that is not completed, since it can still be written
        // to.
        assertFalse(UploadRecord.Companion.find(app, open.getName()).isCompleted());

        newer.write(MmapLogCodecKt.encodeLogMap(Map.of("n", "b2")));
        Apm.uploadPass();
        assertEquals(4, service.received.size());
        // The second pass sends only b2; b1 is not resent, so the total is 4.
        assertEquals("b2", Apm.received(service).get(3).get("n"));
    }

    @Test
    public void failedUploadsAreRetriedThreeTimesThenThePassStops() throws Exception {
        assertThrows(IllegalStateException.class, () -> LogProcessor.INSTANCE.readUploadLog(app, dir));
        new NezhaByteBuffer(dir, MapFailedPolicy.REMOTE).write(MmapLogCodecKt.encodeLogMap(Map.of("n", "1")));
        File file = Apm.nlogFiles(dir)[0];
        service.tokenLifetimeMillis = -1_000; // every token is expired when issued
        long begin = System.nanoTime();
        Apm.uploadPass();
        // Three failed tries take at least 3 s in total.
        assertTrue(System.nanoTime() - begin >= 3_000_000_000L);
        assertEquals(3, service.tokensIssued);
        assertTrue(file.exists());
        // No upload record is kept for a file that was never sent.
        assertNull(UploadRecord.Companion.find(app, file.getName()));
    }

    @Test
    public void oversizedFilesAndBadSizesAreReportedAsTheirOwnLogs() throws Exception {
        List<LogData> reported = new ArrayList<>();
        InternalNezhaContext.INSTANCE.setUploader(new RecordingListener(reported));
        File big = new File(dir, "big.nlog");
        try (RandomAccessFile rf = new RandomAccessFile(big, "rw")) {
            // One byte more than the 5 MiB size of a log file.
            rf.setLength(5 * 1024 * 1024 + 1);
        }
        NezhaByteBuffer buffer = new NezhaByteBuffer(dir, MapFailedPolicy.REMOTE);
        buffer.mapFile(true);
        byte[] bad = MmapLogCodecKt.encodeLogMap(Map.of("n", "x"));
        // In the frame layout rebuilt in LogFileTest, the 16-byte start marker is followed by the
        // key's 4-byte length, whose last byte, at index 19, holds 1 for the key "n".
        bad[16 + 3] = 0; // the key's length becomes 0
        buffer.write(bad);
        buffer.write(MmapLogCodecKt.encodeLogMap(Map.of("n", "ok")));

        Apm.uploadPass();
        // The oversized file goes to the uploader, not to the service.
        assertEquals(1, reported.size());
        assertEquals("uploadLogError", reported.get(0).getLogs().get("__logType__"));
        assertEquals(big.getAbsolutePath(), reported.get(0).getLogs().get("file_path"));
        List<Map<String, String>> sent = Apm.received(service);
        assertEquals(2, sent.size());
        // The parse failure is sent to the service as its own log with its cause, and the valid
        // record after it still arrives.
        assertEquals("file_parse_failure", sent.get(0).get("__logType__"));
        assertEquals("integer size exceed. size=0", sent.get(0).get("cause"));
        assertEquals("ok", sent.get(1).get("n"));
    }
}
