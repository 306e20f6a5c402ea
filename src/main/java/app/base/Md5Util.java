/*
 * Computes MD5 digests and renders bytes as uppercase hexadecimal, two characters per byte.
 */
package app.base;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "A", "B", "C", "D", "E", "F"};

    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte aData : data) {
            sb.append(byteToHex(aData));
        }
        return sb.toString();
    }

    public static String byteToHex(byte b) {
        // High nibble, then low nibble; masking avoids sign extension, so byte -1 (0xFF) gives 15
        // and 15, which is "FF".
        return HEX_DIGITS[(b & 0xF0) >> 4] + HEX_DIGITS[b & 0x0F];
    }

    public static String md5Text(String srcStr) {
        // Uses the platform default charset, so non-ASCII text can hash differently on different
        // platforms.
        return md5Bytes(srcStr.getBytes());
    }

    public static String md5Bytes(byte[] byData) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(byData);
            return toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the runtime has no MD5 provider.
        return null;
    }
}
