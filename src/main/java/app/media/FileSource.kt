/*
 * Defines a byte source with a file suffix and builds one from a parameter map. The schema entry
 * chooses a network, asset, local-file or in-memory implementation.
 */
package app.media

import android.content.res.AssetFileDescriptor
import com.jarvan.fluwx.io.WeChatAssetFile
import com.jarvan.fluwx.io.WeChatFileFile
import com.jarvan.fluwx.io.WeChatNetworkFile
import java.io.File

interface FileSource {

    suspend fun readBytes(): ByteArray

    val suffix: String

    companion object Factory {
        // schema: 0 network, 1 asset, 2 local file, 3 raw bytes; any other value is treated as network
        fun create(
            params: Map<String, Any>,
            assetFileDescriptor: (String) -> AssetFileDescriptor
        ): FileSource {
            val suffix = (params["suffix"] as String?) ?: ".jpeg"
            // A missing or non-Int schema falls back to 0, and a missing suffix falls back to
            // ".jpeg".
            val schema = params["schema"] as? Int ?: 0
            val source = params["source"] as? String ?: ""
            return when (schema) {
                0 -> {
                    WeChatNetworkFile(source, suffix)
                }
                1 -> {
                    WeChatAssetFile(assetFileDescriptor(source), suffix)
                }
                2 -> {
                    WeChatFileFile(File(source), suffix)
                }
                3 -> {
                    // For raw bytes the source entry is a ByteArray, so the String read above is
                    // "" and the array is read again here. A missing array becomes an empty one.
                    val bytes = params["source"] as? ByteArray ?: ByteArray(0)
                    ByteArraySource(bytes, suffix)
                }
                else -> {
                    WeChatNetworkFile(source, suffix)
                }
            }
        }
    }
}
