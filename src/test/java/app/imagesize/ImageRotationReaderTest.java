/*
 * Checks that ImageRotationReader reads a 90-degree rotation from a small JPEG, both as bytes and
 * from a temporary file, and that the safe and file readers give 0 for truncated data or a missing
 * file.
 */
package app.imagesize;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageRotationReaderTest {
    /** A JPEG start with one EXIF entry: orientation 6 (rotate 90). */
    static final byte[] JPEG = bytes(0xFF, 0xD8, 0xFF, 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
            'M', 'M', 0, 0x2A, 0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0,
            0xFF, 0xD9);

    static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        // Each int is narrowed to a byte, so values above 127, such as 0xFF, keep their bit
        // pattern as negative bytes.
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return b;
    }

    @Test
    public void readsRotationFromBytesAndFile() throws Exception {
        assertEquals(90, ImageRotationReader.INSTANCE.readRotation(JPEG));
        assertEquals(90, ImageRotationReader.INSTANCE.readRotationSafe(JPEG));
        File file = File.createTempFile("exif", ".jpg");
        Files.write(file.toPath(), JPEG);
        assertEquals(90, ImageRotationReader.INSTANCE.readRotationFromFile(file));
    }

    @Test
    public void badDataAndMissingFileGiveZero() {
        // A segment cut off after its header: the safe reader returns 0 instead of failing.
        assertEquals(0, ImageRotationReader.INSTANCE.readRotationSafe(bytes(0xFF, 0xD8, 0xFF, 0xE1, 0x7F)));
        // A path that does not exist also gives 0.
        assertEquals(0, ImageRotationReader.INSTANCE.readRotationFromFile(new File("/nonexistent/a.jpg")));
    }
}
