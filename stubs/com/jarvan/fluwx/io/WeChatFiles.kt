// Stand-in for the WeChat plugin's file sources (com.jarvan.fluwx.io, not served by a registry):
// small working replacements of the three sources that app.media.FileSource.create hands out.
package com.jarvan.fluwx.io

import android.content.res.AssetFileDescriptor
import app.media.FileSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/** Reads the bytes behind a URL. */
class WeChatNetworkFile(val source: String, override val suffix: String) : FileSource {
    override suspend fun readBytes(): ByteArray =
        withContext(Dispatchers.IO) { URL(source).openStream().use { it.readBytes() } }
}

/** Reads an asset through its AssetFileDescriptor. */
class WeChatAssetFile(val source: AssetFileDescriptor, override val suffix: String) : FileSource {
    override suspend fun readBytes(): ByteArray =
        withContext(Dispatchers.IO) { source.createInputStream().use { it.readBytes() } }
}

/** Reads a local file. */
class WeChatFileFile(val source: File, override val suffix: String) : FileSource {
    override suspend fun readBytes(): ByteArray = withContext(Dispatchers.IO) { source.readBytes() }
}
