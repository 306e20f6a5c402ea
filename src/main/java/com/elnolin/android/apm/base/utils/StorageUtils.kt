/*
 * Prunes old log files: deleteExpiredLogs looks only at the top level of the directory and deletes
 * the .nlog files whose age reaches NezhaConfig.expiredDays.
 */
package com.elnolin.android.apm.base.utils

import com.elnolin.android.apm.base.NezhaConfig
import java.io.File

object StorageUtils {
    @JvmField
    val PERMISSIONS =
        arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")


    // A modification time in the future also counts as expired
    private fun isOlderThanRetention(lastModified: Long): Boolean {
        val diff = System.currentTimeMillis() - lastModified
        // Retention is counted in milliseconds. For example, expiredDays 7 gives 604,800,000, so a
        // file modified exactly 7 days ago already counts as expired.
        return diff < 0 || diff >= NezhaConfig.expiredDays * 24 * 60 * 60 * 1000
    }

    @JvmStatic
    fun deleteExpiredLogs(logDir: File) {
        try {
            logDir.walk().maxDepth(1)
                .filter { it.isFile && it.extension == "nlog" && isOlderThanRetention(it.lastModified()) }
                .forEach { it.delete() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
