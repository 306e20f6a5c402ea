/*
 * Uploads queued .nlog log files from a directory one region at a time, resuming each file from a
 * saved byte position. readUploadLog is the entry point. It refuses the main thread and admits one
 * run at a time through the uploading flag. It then prunes expired files and stale records and
 * passes each file, newest first, to processFile. processFile checks size and header, then
 * repeatedly asks findLogRange for the next marker-bounded region. It decodes that region's
 * length-prefixed key/value pairs into a map, uploads it with up to three attempts, and saves the
 * file pointer in an UploadRecord after each success.
 */
package com.elnolin.uploadsls

import android.content.Context
import android.os.Looper
import com.elnolin.android.apm.base.internal.InternalNezhaContext
import com.elnolin.android.apm.base.utils.StorageUtils
import com.elnolin.nezha.bean.LogData
import app.convert.PLATFORM_TAGS
import app.convert.readBytesString
import app.convert.toUploadErrorLog
import layout.LogLayout
import apm.monitor.DebugLog
import record.UploadRecord
import app.base.LogUploadManager
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

internal object LogProcessor {

    /**
     * Makes a second concurrent readUploadLog call return at once instead of reading the same
     * files; cleared in the finally block.
     */
    private val uploading = AtomicBoolean(false)

    // 调试输出中已解析的日志区间个数
    private var parsedSegmentCount = 0

    /**
     * Any Exception from a file, including the retry-exhausted IllegalStateException, is printed
     * and ends the whole pass, so the remaining files wait for the next call.
     */
    fun readUploadLog(context: Context, dir: File) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalStateException("不能在主线程中上传日志")
        }

        // compareAndSet lets exactly one caller in; a caller that loses only prints a message in
        // debug mode.
        if (uploading.compareAndSet(false, true)) {
            try {
                if (DebugLog.isDebugMode()) {
                    UploadRecord.loadAll(context).forEach { println(it) }
                    dir.walk().maxDepth(1)
                        .filter { it.isFile }
                        .filter { it.extension == "nlog" }
                        .forEach { println(it.name) }
                }

                // Expired files are removed before listing, so they are not uploaded and their
                // records fall out in the pruning step below.
                StorageUtils.deleteExpiredLogs(dir)

                // 所有的 nlog 日志文件
                val logFiles = (dir.walk().maxDepth(1)
                    .filter { it.isFile }
                    .filter { it.extension == "nlog" }
                    .sortedWith(NewestFirstComparator()) // 较新的文件，被移到上传队列前面
                    .toList())

                // 清除无效文件的上传记录
                UploadRecord.loadAll(context)
                    .filter { !logFiles.any { file -> file.name == it.fileName } }
                    .forEach { it.remove(context) }

                // 逐个上传每个日志文件的内容
                logFiles.forEach { logFile ->
                    processFile(context, logFile)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Cleared even on failure; otherwise every later call would be rejected as already
                // running.
                uploading.set(false)
            }
        } else if (DebugLog.isDebugMode()) {
            println("上传日志正在运行中")
        }
    }

    @Throws(IOException::class)
    fun processFile(context: Context, file: File) {
        // 超过 5MB 的文件不解析，只上报错误
        if (file.length() > 5242880L) {
            if (DebugLog.isDebugMode()) {
                println(">>>>>>>>>>>>>>>>>>>>>>> ${file.name} 文件大小超过最大值")
            }
            //错误上报
            val internalErrorData = HashMap<String, String>()
            // Oversized files are reported and returned from without being deleted, so they are
            // reported again on each pass until removed elsewhere.
            internalErrorData["errorType"] = "文件大小超过最大值[${file.length()}:5242880]"
            internalErrorData["file_path"] = file.absolutePath
            // uploader may be null, in which case the report is skipped.
            InternalNezhaContext.uploader?.onLogData(internalErrorData.toUploadErrorLog())
            return
        }

        if (DebugLog.isDebugMode()) {
            println(">>>>>>>>>>>>>>>>>>>>>>>读取 ${file.name}")
        }
        // Record keyed by file name; null means nothing uploaded yet, so reading starts right
        // after the header.
        val uploadRecord = UploadRecord.find(context, file.name)
        if (uploadRecord?.isCompleted == true) {
            // The record is removed only if the delete succeeds, so a failed delete repeats this
            // branch on the next pass.
            if (file.delete()) { uploadRecord.remove(context) }
            if (DebugLog.isDebugMode()) { println("已经上传完毕，无需上传，直接删除") }
            return
        }
        var completed = false
        // use closes the file before the deletion at the end of this method.
        RandomAccessFile(file, "r").use { rf ->
            // 校验文件有效性
            val header = ByteArray(LogLayout.bufferSize())
            // The header is the first LogLayout.bufferSize() bytes decoded with the default
            // charset; a mismatch marks the file completed, so it is deleted without uploading
            // anything.
            rf.read(header)
            val headerStr = String(header)
            if (DebugLog.isDebugMode()) { println(headerStr) }
            if (headerStr != "firebabe") {
                if (DebugLog.isDebugMode()) { println("非法文件") }
                completed = true
            } else {
                // realSize and expectedSize are only printed; the flag byte decides whether the
                // file may be finished once no complete region remains.
                val realSize = rf.readInt()
                val expectedSize = rf.readInt()
                val flag = rf.readByte()
                if (DebugLog.isDebugMode()) { println("flag=${flag.toInt()}, actualSize=$realSize, expectedSize=$expectedSize") }

                // 上次上传的位置
                if ((uploadRecord?.position ?: 0L) > 0) {
                    if (DebugLog.isDebugMode()) { println("~~~~~~~从 ${uploadRecord?.position} 位置开始上传") }
                    // Resumes from the pointer saved after the last uploaded region, so earlier
                    // regions are not sent again; for example, a record at 4096 makes findLogRange
                    // scan from byte 4096.
                    rf.seek(uploadRecord?.position ?: 0L)
                }
                // Loops while at least one unread byte remains; each iteration consumes at most
                // one region.
                while (rf.filePointer <= rf.length() - 1) {
                    val logRange = findLogRange(rf, file.absolutePath)
                    if (logRange == null) {
                        // Without flag 1 the loop just stops and the saved position stays where it
                        // was, so a trailing partial region is scanned again on a later pass.
                        if (flag.toInt() == 1) {
                            completed = true
                            // Saved as completed so that if the delete fails, the next pass
                            // deletes the file without parsing it again.
                            UploadRecord().apply {
                                position = rf.filePointer
                                fileName = file.name
                                isCompleted = true
                                save(context)
                            }
                        }
                        break
                    }

                    val (startPos, endPos) = logRange
                    // Gives the limit of pair data inside the region; for example, if start were
                    // 100, end 180 and trailerSize() 15, pairs are read only while the pointer
                    // plus 4 is at most 165.
                    val endPosWithoutTrailer = endPos - LogLayout.trailerSize()

                    // After parsing, the pointer sits before the trailer, and the next
                    // findLogRange call skips that end marker because its own startPos is still
                    // -1.
                    rf.seek(startPos)

                    val logEntry = HashMap<String, String>()
                    if (DebugLog.isDebugMode()) {
                        parsedSegmentCount++
                        println(
                            "${file.name} 文件的第 $parsedSegmentCount 个日志区间：" +
                                    "startPosition=$startPos ~ endPosition=$endPosWithoutTrailer"
                        )
                    }
                    // Strings alternate between key and value; a key left without a value at the
                    // region's end is dropped.
                    var key: String? = null

                    // 每项由 4 字节长度加内容组成，键和值交替出现
                    while (rf.filePointer + 4 <= endPosWithoutTrailer) {
                        val size = rf.readInt()
                        // A length outside 1 to 524287 makes the region untrustworthy, so it is
                        // reported, the partial map is cleared, and the region is skipped without
                        // saving a position.
                        val isRightSize = size in 1 until 524288
                        if (!isRightSize) {
                            if (DebugLog.isDebugMode()) {
                                println("----integer size exceed right range. size=$size")
                            }
                            reportParseFailure(
                                invalidSize = size,
                                entryCount = logEntry.size,
                                fileName = file.name,
                            )
                            logEntry.clear()
                            break
                        }
                        val value = rf.readBytesString(size)
                        if (key == null) { key = value } else { logEntry[key] = value; key = null }
                    }
                    // Empty maps, from cleared or pair-less regions, are not uploaded and leave
                    // the saved position unchanged.
                    if (logEntry.isNotEmpty()) {
                        var retryCount = 0
                        while (retryCount < 3) {
                            // Status 1 counts as success; 2 and 3 wait a second and retry. For
                            // example, three failures in a row throw after about 3 s, aborting
                            // this file and, through readUploadLog's catch, the rest of the pass.
                            when (LogUploadManager.instance.tryUpload(LogData(PLATFORM_TAGS, logEntry)).status) {
                                1 -> {
                                    with (UploadRecord()) {
                                        fileName = file.name
                                        // Saving the pointer right after each success is what lets
                                        // resumption skip exactly the regions already uploaded.
                                        position = rf.filePointer
                                        save(context)
                                    }
                                    if (DebugLog.isDebugMode()) { println("记录上传位置：${rf.filePointer}") }
                                    break
                                }

                                2,
                                3 -> {
                                    if (DebugLog.isDebugMode()) { println("上传出错，1s 后重试") }
                                    try { Thread.sleep(1000) } catch (e: InterruptedException) { e.printStackTrace() }
                                    retryCount++
                                    if (retryCount >= 3) { throw IllegalStateException("重试 $retryCount 次，依然失败，暂停上传") }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (completed) {
            // The record is removed only when the delete succeeds; a completed record left behind
            // triggers deletion on the next pass.
            if (file.delete()) {
                uploadRecord?.remove(context)
            }
            if (DebugLog.isDebugMode()) {
                println("上传完毕，删除文件: ${file.name}")
            }
        }
    }

    /**
     * 查找日志区间。
     * @return Pair<startPos, endPos> 代表某段实际日志内容在文件中起止位置
     */
    @Throws(IOException::class)
    fun findLogRange(rf: RandomAccessFile, filePath: String): Pair<Long, Long>? {
        // Reads lines from the current pointer. A start marker stores the pointer after it, and an
        // end marker seen after a start stores the pointer after it. The first such pair ends the
        // scan. A second start marker before any end replaces the first one.
        var lineNumber = 0

        // 按行读取时标记不含换行符
        val startMarker = "\n--fire-start--\n".replace("\n", "")
        val endMarker = "\n--fire-end--\n".replace("\n", "")

        var startPos = -1L
        var endPos = -1L

        while (rf.filePointer < rf.length()) {
            try {
                ++lineNumber

                val line = rf.readLine()

                when (line) {
                    startMarker -> {
                        startPos = rf.filePointer
                    }

                    endMarker -> {
                        if (startPos != -1L) {
                            endPos = rf.filePointer
                        }
                    }
                }

                // True only once both positions are set and the end follows the start; while
                // endPos is -1 the range 0..-1 is empty.
                if (startPos in 0..endPos) {
                    // 日志查找完毕
                    break
                }
            } catch (e: OutOfMemoryError) {
                // 附带日志所在行位置
                throw OOMWrapper("$filePath,lineNum=$lineNumber", e)
            }
        }

        // Returns null when the file ends before a start/end pair, leaving the pointer at end of
        // file.
        if (startPos < endPos && startPos != -1L && endPos != -1L) {
            return Pair(startPos, endPos)
        }

        return null
    }

    /**
     * Carries the file path and line count of an OutOfMemoryError; being a Throwable rather than
     * an Exception, it escapes readUploadLog's catch, though its finally still clears the flag.
     */
    class OOMWrapper(msg: String, e: Throwable) : Throwable(msg, e)

    /**
     * 按照 修改时间从新到旧 的顺序进行排列文件
     */
    class NewestFirstComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            // Arguments are swapped so the file with the larger lastModified sorts first.
            return o2.lastModified().compareTo(o1.lastModified())
        }
    }

    /**
     * 上报解析失败的详细日志，便于追踪
     */
    fun reportParseFailure(invalidSize: Int, entryCount: Int, fileName: String) {
        // Sent once with the returned status ignored, so a failed report is not retried.
        LogUploadManager.instance.tryUpload(
            LogData(
                PLATFORM_TAGS,
                mapOf(
                    "__logType__" to "file_parse_failure",
                    "failure_type" to "1",
                    "filename" to fileName,
                    "cause" to "integer size exceed. size=$invalidSize",
                    "logEntrySize" to "${entryCount}"
                ),
            )
        )
    }
}
