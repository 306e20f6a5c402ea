/*
 * Compresses a byte array with java.util.zip.Deflater at its default settings, which gives
 * zlib-format output.
 */
package app.base;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

public class DeflateUtil {

    public static byte[] deflate(byte[] byteInput) {
        Deflater compresser = new Deflater();
        compresser.reset();
        compresser.setInput(byteInput);
        compresser.finish();
        // Sized to the input length as a first guess; the stream grows if the compressed output
        // turns out larger.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(byteInput.length);
        try {
            byte[] buf = new byte[1024];
            // Drains the deflater 1 KB at a time; because finish() was called, the loop ends once
            // all compressed bytes are written.
            while (!compresser.finished()) {
                int i = compresser.deflate(buf);
                bos.write(buf, 0, i);
            }
            // If an exception is thrown before this line, the method returns the original
            // uncompressed input.
            byteInput = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        compresser.end();
        return byteInput;
    }
}
