package app.convert

import java.io.RandomAccessFile

fun RandomAccessFile.readBytesString(length: Int): String {
    val b = ByteArray(length)
    // A single read can fill fewer than length bytes near end of file. The unfilled tail stays
    // zero and is decoded too.
    read(b)
    return String(b, Charsets.UTF_8)
}
