/*
 * Computes the lowercase hex MD5 digest of a string's UTF-8 bytes, always 32 characters. It
 * returns an empty string for null input or when MD5 is unavailable.
 */
package app.perf

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Util {
    fun md5(string: String?): String {
        string?.apply {
            try {
                val md = MessageDigest.getInstance("MD5")
                val bytes: ByteArray = md.digest(toByteArray())
                val result = StringBuilder(2 * bytes.size)
                for (aByte in bytes) {
                    // Masking makes the byte unsigned, so -1 becomes 255 ("ff").
                    val abyte = aByte.toInt() and 0xff
                    // Pads single-digit values so 0x0a becomes "0a" and every byte takes two
                    // characters.
                    if (abyte < 16) {
                        result.append("0")
                    }
                    result.append(Integer.toHexString(abyte))
                }
                return result.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }

        }
        return ""
    }
}
