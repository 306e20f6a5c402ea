/*
 * Reports space on the internal data partition and on primary external storage. Each result is a
 * pair of available bytes and total bytes, computed from StatFs block counts times the block size.
 */
package app.perf

import android.os.Environment
import android.os.StatFs
import java.io.File

object StorageInfo {
    fun getInternalStorage():Pair<Long,Long>{
        val rootDir =Environment.getDataDirectory()
        return getStorage(rootDir)
    }

    fun getExternalStorage():Pair<Long,Long>{
        val rootDir =Environment.getExternalStorageDirectory()
        return getStorage(rootDir)
    }

    fun getStorage(file:File):Pair<Long,Long>{
        val path: String = file.getPath()
        val statFs = StatFs(path)
        val blockSize: Long = statFs.getBlockSizeLong()
        val blockCount: Long = statFs.getBlockCountLong()
        val availableCount: Long = statFs.getAvailableBlocksLong()
        // Available blocks are those usable by apps, so 4096-byte blocks with 1000 available give
        // 4,096,000 bytes.
        val usableSize = blockSize * availableCount
        val totalSize = blockSize * blockCount
        return Pair(usableSize,totalSize)
    }

}
