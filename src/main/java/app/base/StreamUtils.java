/*
 * Small stream helpers: a null check with a message, and reading a whole stream as UTF-8 text.
 */
package app.base;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

/**
 * 工具类
 */
public class StreamUtils {

    public static void requireNotNull(Object obj, String msg) {
        // Throws NullPointerException carrying msg when obj is null.
        Objects.requireNonNull(obj, msg);
    }

    public static String readStream(InputStream input) {
        BufferedReader reader = null;
        try {
            // 将输入流转化为字符流
            reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            String line;
            StringBuilder sb = new StringBuilder();
            // readLine strips line endings, so multi-line input comes back joined with no
            // newlines; for example, "a\nb" yields "ab".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException; fetchToken treats this null as an empty body.
        return null;
    }
}
