/*
 * Reads the EXIF rotation in degrees from image bytes or a file with ExifInterface; the safe
 * variants turn any exception into 0, so callers cannot tell an unrotated image from an unreadable
 * one.
 */
package app.imagesize

import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException

object ImageRotationReader {

    @Throws(IOException::class)
    fun readRotation(imgData: ByteArray): Int {
        val parserResult = ExifInterface(ByteArrayInputStream(imgData))
        return parserResult.rotationDegrees
    }

    fun readRotationSafe(imgData: ByteArray): Int {
        try {
            return readRotation(imgData)
        } catch (e: Exception) {
        }
        return 0
    }

    fun readRotationFromFile(file: File): Int {
        try {
            val parserResult = ExifInterface(file.absolutePath)
            return parserResult.rotationDegrees

        } catch (e: Exception) {
        }
        return 0
    }


}
