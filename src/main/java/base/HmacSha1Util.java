/*
 * Computes a keyed signature of a text, and turns any failure of the JDK crypto provider into a
 * checked SignatureException that the caller must handle.
 */
package base;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SignatureException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA1 of a text with a key, both UTF-8, returned as Base64.
 */
public class HmacSha1Util {

    public static String sign(String data, String key) throws SignatureException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            // GeneralSecurityException covers both a missing HmacSHA1 algorithm and a key that
            // init rejects; the cause is kept for the caller.
            throw new SignatureException("HMAC-SHA1 failed: " + e.getMessage(), e);
        }
    }
}
