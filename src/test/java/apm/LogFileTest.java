/*
 * Checks the layout and rotation of the mapped .nlog files. A file starts with an 8-byte ASCII
 * magic, then two ints that both hold the end offset of the written content, then a flag byte at
 * offset 16 (8+4+4 = 16). Records start at offset 17, each framed by start and end markers with
 * length-prefixed keys and values. A write that finds a broken tail, a foreign header or too
 * little room sets the current file's flag to 1 and goes on in a new file. When free storage is
 * too low, the writer hands the record to the uploader instead of a file.
 */
package apm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.elnolin.android.apm.base.NezhaConfig;
import com.elnolin.android.apm.base.bean.CustomRecord;
import com.elnolin.android.apm.base.bean.SystemInfo;
import com.elnolin.android.apm.base.internal.InternalNezhaContext;
import com.elnolin.nezha.bean.LogData;
import com.elnolin.nezha.storage.MapFailedPolicy;
import com.elnolin.nezha.storage.NezhaByteBuffer;
import com.elnolin.nezha.storage.exception.AvailableSpaceExceedException;
import log.storage.MmapLogCodecKt;
import log.storage.ZenneLixWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Records framed into mapped .nlog files. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "apm.sandbox")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LogFileTest {
    /**
     * Each .nlog file is created at this full size, as the length check in the first test shows.
     */
    private static final int MIB5 = 5 * 1024 * 1024;
    private File dir;

    @Before
    public void start() throws Exception {
        Apm.start();
        dir = NezhaConfig.INSTANCE.getLogDir();
    }

    @After
    public void restore() {
        // Undoes what the no-space test sets on the shared singletons, so other tests see neither
        // the low storage figures nor the recording uploader.
        SystemInfo.INSTANCE.setRomAvailableSize(0);
        SystemInfo.INSTANCE.setRomTotalSize(0);
        InternalNezhaContext.INSTANCE.setUploader(null);
    }

    @Test
    public void writeLogFramesRecordsAfterTheHeader() throws Exception {
        Map<String, String> logs = new HashMap<>();
        logs.put("k", "v");
        ZenneLixWriter.INSTANCE.writeLog(new LogData(null, logs));
        ZenneLixWriter.INSTANCE.writeLog(new LogData(null, logs));
        // writeLog adds write_mode to the caller's own map, so the expected frame built below
        // includes it.
        assertEquals("1", logs.get("write_mode"));
        File[] files = Apm.nlogFiles(dir);
        assertEquals(1, files.length);
        assertEquals(MIB5, files[0].length());
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(files[0].toPath()));
        byte[] magic = new byte[8];
        b.get(magic);
        assertEquals("firebabe", new String(magic, StandardCharsets.US_ASCII));
        // Rebuilds the expected frame. Each key and value gets a 4-byte big-endian length, written
        // as three NUL chars and then a char holding the length. This matches only for lengths
        // below 128, where UTF-8 keeps that char to one byte.
        StringBuilder framed = new StringBuilder("\n--fire-start--\n");
        logs.forEach((k, v) -> framed.append("\0\0\0").append((char) k.length()).append(k).append("\0\0\0").append((char) v.length()).append(v));
        byte[] record = framed.append("\n--fire-end--\n").toString().getBytes(StandardCharsets.UTF_8);
        // Two identical records follow the 17-byte header, so for a 40-byte record the end offset
        // is 17 + 80 = 97, and both header ints must hold it.
        int end = 17 + 2 * record.length;
        assertEquals(end, b.getInt());
        assertEquals(end, b.getInt());
        assertEquals(0, b.get());
        byte[] second = new byte[record.length];
        // The second record begins right after the first, at 17 + record.length.
        b.position(17 + record.length);
        b.get(second);
        assertArrayEquals(record, second);
    }

    @Test
    public void badTailOrHeaderOrFullFileMovesToANewFileFlaggingTheOldOne() throws Exception {
        NezhaByteBuffer buffer = new NezhaByteBuffer(dir, MapFailedPolicy.REMOTE);
        byte[] record = MmapLogCodecKt.encodeLogMap(Map.of("k", "v"));
        buffer.write(record);
        File first = Apm.nlogFiles(dir)[0];
        try (RandomAccessFile rf = new RandomAccessFile(first, "rw")) {
            // The position is the second-to-last byte of the first record, inside its end marker,
            // so the next write finds a broken tail and rotates.
            rf.seek(17 + record.length - 2);
            rf.write('x'); // the end marker no longer ends the file's content
        }
        buffer.write(record);
        File[] files = Apm.nlogFiles(dir);
        assertEquals(2, files.length);
        // The first-listed file, the damaged one, is flagged 1, and the new file that took the
        // second record is still 0.
        assertEquals(List.of(1, 0), flags(files));

        // A record that does not fit in what is left of the file.
        Thread.sleep(2);
        // The value length is taken from record.length, so that this record, with its framing,
        // exceeds the room left in the second file.
        buffer.write(MmapLogCodecKt.encodeLogMap(Map.of("big", "x".repeat(MIB5 - 17 - 2 * record.length))));
        // The second file is now flagged as well, and the big record went to a third file.
        assertEquals(List.of(1, 1, 0), flags(Apm.nlogFiles(dir)));

        // A newer file with something else than a log header: a fresh buffer picks it, then rotates.
        File foreign = new File(dir, "99999999-1.nlog");
        Files.write(foreign.toPath(), new byte[64]);
        // Dating the foreign file a minute ahead makes it the newest, so the fresh buffer below
        // picks it.
        foreign.setLastModified(System.currentTimeMillis() + 60_000);
        Thread.sleep(2);
        new NezhaByteBuffer(dir, MapFailedPolicy.REMOTE).write(record);
        // The 64 zero bytes are not a log header, so the buffer sets the foreign file's flag byte
        // to 1 and writes to a new file.
        assertEquals(1, Files.readAllBytes(foreign.toPath())[16]);
        // Three files from before, the foreign one, and the one just created.
        assertEquals(5, Apm.nlogFiles(dir).length);
    }

    @Test
    public void noSpaceSendsTheRecordToTheUploaderWithTheFailure() throws Exception {
        // With only 100 of 1000 available, a direct buffer write is refused with
        // AvailableSpaceExceedException.
        SystemInfo.INSTANCE.setRomAvailableSize(100);
        SystemInfo.INSTANCE.setRomTotalSize(1000);
        assertThrows(AvailableSpaceExceedException.class,
                () -> new NezhaByteBuffer(dir, MapFailedPolicy.REMOTE).write(new byte[10]));
        List<LogData> uploaded = new ArrayList<>();
        InternalNezhaContext.INSTANCE.setUploader(new RecordingListener(uploaded));
        // Going through the writer, the same condition does not throw. The record reaches the
        // uploader with write_mode and mmapFailedType set, and no file is created.
        ZenneLixWriter.INSTANCE.onCustomRecord(new CustomRecord(Map.of("k", "v")));
        assertEquals(1, uploaded.size());
        Map<String, String> logs = uploaded.get(0).getLogs();
        assertEquals("v", logs.get("k"));
        assertEquals("3", logs.get("write_mode"));
        assertEquals("2", logs.get("mmapFailedType"));
        assertEquals(0, Apm.nlogFiles(dir).length);
    }

    /**
     * Reads the flag byte at offset 16 of each file, in the order the files are listed.
     */
    private static List<Integer> flags(File[] files) throws Exception {
        List<Integer> flags = new ArrayList<>();
        for (File f : files) {
            flags.add((int) Files.readAllBytes(f.toPath())[16]);
        }
        return flags;
    }
}
