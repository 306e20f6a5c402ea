package app.imagesize

import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException

object ImageSizeReader {

    /**
     * Parse errors reach the caller; the safe variants below map them to 0.
     */
    @Throws(IOException::class)
    fun readSize(imgData: ByteArray): Int {
        val parserResult = ExifInterface(ByteArrayInputStream(imgData))
        return parserResult.rotationDegrees
    }

    /**
     * Any Exception gives 0, so 0 cannot be told apart from a failed read.
     */
    fun readSizeSafe(_bytes: ByteArray): Int {
        try {
            return readSize(_bytes)
        } catch (e: Exception) {
        }
        return 0
    }

    /**
     * Reads by absolute path. A missing file or parse error also gives 0.
     */
    fun readSizeFromFile(file: File): Int {
        try {
            val parserResult = ExifInterface(file.absolutePath)
            return parserResult.rotationDegrees

        } catch (e: Exception) {
        }
        return 0
    }


}
