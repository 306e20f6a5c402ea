package app.convert

import java.io.RandomAccessFile

fun RandomAccessFile.readBytesString(length: Int): String {
    val b = ByteArray(length)
    // A single read can fill fewer than length bytes near end of file. Only the bytes read are
    // decoded, so at end of file the result is "".
    val count = read(b)
    return String(b, 0, maxOf(count, 0), Charsets.UTF_8)
}
