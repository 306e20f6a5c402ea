/*
 * Appends byte arrays to a memory-mapped .nlog file of 5242880 bytes and switches to a fresh file
 * when the current one is invalid, incomplete or too full. write maps a file lazily through
 * mapFile, which reuses the newest .nlog in the directory or creates one through FILE_CREATOR.
 * checkHeader then reads magic, actualSize, expectedSize and flag into fields that write and
 * appendLog rely on. rotate sets the old file's flag byte, forces it to storage, drops the buffer,
 * maps a new file and checks its header strictly. Only write is synchronized.
 */
package com.elnolin.nezha.storage

import log.storage.appendLog
import log.storage.getBytesString
import log.storage.isOutOfRange
import com.elnolin.android.apm.base.NezhaConfig
import com.elnolin.android.apm.base.bean.SystemInfo
import com.elnolin.nezha.storage.exception.AvailableSpaceExceedException
import com.elnolin.nezha.storage.exception.MapFailedException
import constants.NezhaConstants
import layout.LogLayout
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.Locale

class NezhaByteBuffer constructor(
    val dirFile: File,//文件所在目录
    val policy: MapFailedPolicy
) {
    /**
     * The directory must exist before chooseFile walks it or a new file is created in it.
     */
    init {
        dirFile.also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
    }

    /**
     * Null until mapFile succeeds, and again for a moment inside rotate; getByteBuffer throws
     * while it is null.
     */
    private var byteBuffer: ByteBuffer? = null
    /**
     * Set to 5242880 on each successful mapping; write subtracts actualSize from it to get free
     * space.
     */
    private var mappedSize: Long = 0L
    /**
     * 3 at first and after a failed mapping, 1 after a successful one.
     */
    var state: Int = 3

    @Throws(AvailableSpaceExceedException::class)
    private fun chooseFile(isCreate: Boolean = false): File {
        if (isCreate) {
            return FILE_CREATOR.createLogFile(dirFile)
        }
        // 取目录下最近修改的 nlog 文件
        var logFile: File? = null
        dirFile.walk().maxDepth(1)
            .filter {
                it.isFile && it.extension == "nlog"
            }.fold(-1L) { newestTime, it ->
                val lastModified = it.lastModified()
                if (newestTime < lastModified) {
                    logFile = it
                    lastModified
                } else {
                    newestTime
                }
            }
        // A created File does not exist on disk yet; mapFile's createNewFile makes it.
        return logFile ?: FILE_CREATOR.createLogFile(dirFile)
    }

    fun flush() {
        (byteBuffer as? MappedByteBuffer)?.force()
    }


    @Throws(AvailableSpaceExceedException::class, MapFailedException::class, IOException::class)
    fun mapFile(wrapAround: Boolean = false) {
        val file = chooseFile(wrapAround)
        if (NezhaConstants.DEBUG) {
            println(file.absolutePath)
        }
        // rotate clears byteBuffer before calling, so its call gets past this early return.
        if (byteBuffer != null) return
        // True only when the file was absent, which decides both sizing and header writing.
        val isNewFile = file.createNewFile()

        RandomAccessFile(file, "rw").use {
            // New files get 5242880 bytes; existing files are mapped at whatever length they
            // already have.
            if (isNewFile) it.setLength(5242880L)
            try {
                val mappedByteBuffer = it
                    .channel
                    .map(FileChannel.MapMode.READ_WRITE, 0, it.length())
                mappedByteBuffer.position(0)
                mappedSize = 5242880L
                state = 1
                this.byteBuffer = mappedByteBuffer
                if (isNewFile) {
                    // Existing files keep their header, which checkHeader reads later.
                    writeHeader()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                state = 3
                throw MapFailedException(e.javaClass.simpleName + " " + e.message)
            }
        }
    }

    /**
     * 环绕
     * 已拿到可写地址
     */
    @Throws(AvailableSpaceExceedException::class, MapFailedException::class, IOException::class)
    private fun rotate() {
        // magicLength + 8 is the flag byte, after the magic and the two size ints.
        getByteBuffer()
            .position(LogLayout.magicLength + 8)
        // 旧文件写入过期标记
        getByteBuffer()
            .put(1.toByte())
        flush()
        byteBuffer = null
        this.mapFile(true)
        // Strict mode makes a bad new file throw instead of starting another rotation.
        validateHeader()
    }

    /**
     * 检查 header 是否合法
     */
    @Throws(AvailableSpaceExceedException::class, MapFailedException::class, IOException::class)
    fun checkHeader(isStrategy: Boolean = false) {
        // Reading stops just past the flag byte.
        getByteBuffer().position(0)
        val magic = getBytesString(getByteBuffer(), LogLayout.magicLength)

        if ("firebabe" != magic) {
            if (isStrategy) {
                throw IllegalStateException("非法日志文件")
            }
            if (NezhaConstants.DEBUG) {
                println("日志文件不合法，创建新文件....")
            }
            /**
             *  目录下直接放入了文件， 或者byteBuffer不合法
             */
            rotate()
            return
        } else {
            // Same order as writeHeader: int, int, byte, in ByteBuffer's default big-endian order.
            actualSize = getByteBuffer().int
            expectedSize = getByteBuffer().int
            flag = getByteBuffer().get()
            if (isOutOfRange(actualSize, 5242880)
                || isOutOfRange(expectedSize, 5242880)
            ) {
                if (isStrategy) {
                    throw IllegalStateException("actualSize or expectedSize 超过合法范围")
                }

                if (NezhaConstants.DEBUG) {
                    println("日志文件 actualSize=$actualSize or expectedSize=$expectedSize 不合法，创建新文件....")
                }
                // After rotate, the fields hold the new file's values, because validateHeader
                // reread them.
                rotate()
            }
        }

    }

    @Throws(AvailableSpaceExceedException::class, MapFailedException::class, IOException::class)
    fun validateHeader() {
        checkHeader(true)
    }

    /**
     * Offset where written data ends, header included; -1 until a header is read.
     */
    private var actualSize: Int = -1

    private var expectedSize: Int = -1

    private var flag: Byte = -1

    private fun getByteBuffer(): ByteBuffer {
        return byteBuffer ?: throw IllegalStateException("you must init byteBuffer with invoking initByteBuffer")
    }

    @Synchronized
    @Throws(AvailableSpaceExceedException::class, MapFailedException::class, IOException::class)
    fun write(byteArray: ByteArray) {
        if (byteBuffer == null) {
            mapFile()
        }
        // This compares against the whole mapping's limit, not against the space that is left.
        if (byteArray.size > getByteBuffer().limit()) {
            throw IllegalStateException("log size exceed max limit 5242880")
        }
        checkHeader()
        // Header only, nothing appended yet, so the end-marker check is skipped.
        if (LogLayout.headerSize() == actualSize) {
            appendLog(getByteBuffer(), byteArray, actualSize, expectedSize)
            return
        }
        // Unequal sizes mean an earlier append did not finish.
        if (actualSize != expectedSize) {
            if (NezhaConstants.DEBUG) {
                println("日志文件不完整 实际大小与期望大小不一致")
            }
            rotate()
        } else {
            // For example, actualSize 1000 with endLength 14 reads bytes 986 to 999, where the
            // last appended end marker should be.
            getByteBuffer()
                .position(actualSize - LogLayout.endLength)
            if (getBytesString(getByteBuffer(), LogLayout.endLength) != "\n--fire-end--\n") {
                if (NezhaConstants.DEBUG) {
                    println("日志文件不完整 结尾不是 LOG_END, 新建新文件")
                }
                rotate()
            }
        }

        // For example, 5242880 - 5242000 = 880 bytes remain, so a 1000-byte array triggers rotate.
        val remain = mappedSize - actualSize
        if (byteArray.size > remain) {
            if (NezhaConstants.DEBUG) {
                println("日志剩余容量不够(需要：${byteArray.size}, 但剩余：$remain)，创建新文件")
            }
            rotate()
        }
        appendLog(getByteBuffer(), byteArray, actualSize, expectedSize)
    }

    // header: magic + actualSize + expectedSize + 有效标记
    private fun writeHeader() {
        getByteBuffer()
            .put(LogLayout.magicBytes())
            .putInt(LogLayout.headerSize())
            .putInt(LogLayout.headerSize())
            .put(0.toByte())
    }


    /**
     * Synchronized on the companion, so concurrent file creations run one at a time.
     */
    companion object FILE_CREATOR {
        @Synchronized
        @Throws(AvailableSpaceExceedException::class)
        private fun createLogFile(dir: File): File {
            val availablePercentage = SystemInfo.romAvailablePercentage()
            // A reading of 0 or below does not block creation.
            if (availablePercentage > 0
                && availablePercentage <= NezhaConfig.availableSpacePercentThreshold
            ) {
                throw AvailableSpaceExceedException(
                    "AvailableSpaceExceedException $availablePercentage/${NezhaConfig.availableSpacePercentThreshold}"
                )
            }
            val timeMillis = System.currentTimeMillis()
            // For example, the name looks like yyyyMMdd-1700000000000.nlog, with the date taken
            // from the same millisecond value.
            val fileName =
                SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(timeMillis) + "-" + timeMillis + ".nlog"
            val file = File(dir, fileName)
            if (file.exists()) {
                // On a name clash it uses millis + 1 without checking again whether that name
                // exists.
                return File(
                    dir,
                    SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(timeMillis + 1) + "-" + (timeMillis + 1) + ".nlog"
                )
            } else {
                return file
            }
        }
    }
}
