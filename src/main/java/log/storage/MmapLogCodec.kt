/*
 * Encodes a log map into a framed, length-prefixed byte record and writes records into a buffer,
 * updating two header ints with the end of the written data.
 */
package log.storage

import layout.LogLayout
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * The int at headerPosition()+4 gets offset plus record size, and the int at headerPosition() gets
 * position plus size; e.g. position 100, offset 500 and a 20-byte record give 520 and 120.
 */
fun appendLog(buffer: ByteBuffer, mapByteArray: ByteArray, position: Int, offset: Int) {
  buffer.apply {
    position(LogLayout.headerPosition() + 4)
    putInt(offset + mapByteArray.size)
    position(position)
    put(mapByteArray)                 //MapData
    val endPosition = buffer.position()
    position(LogLayout.headerPosition())
    putInt(position + mapByteArray.size)     //WrotePosition
    // Leaves the buffer just after the record rather than in the header.
    position(endPosition)
  }
}

fun intToBytes(value: Int): ByteArray {
  // Uses ByteBuffer's default big-endian order, so 258 becomes 0, 0, 1, 2.
  return ByteBuffer.allocate(Int.SIZE_BYTES).putInt(value).array()
}

fun getBytesString(buffer: ByteBuffer, length: Int): String {
  return ByteArray(length)
    .apply { buffer.get(this) }
    .let { String(it, Charsets.UTF_8) }
}

fun encodeLogMap(map: Map<String, String?>): ByteArray {
  val os = ByteArrayOutputStream()
  os.write("\n--fire-start--\n".toByteArray(Charsets.UTF_8))
  // Entries with null or empty values are dropped (the upload parser takes no 0 length); each entry
  // is a 4-byte key length, key, 4-byte value length, then value.
  map.forEach { (key, value) ->
    if (value.isNullOrEmpty()) return@forEach
    val byteKey = key.toByteArray(Charsets.UTF_8)
    os.write(intToBytes(byteKey.size))
    os.write(byteKey)
    val byteValue = value.toByteArray(Charsets.UTF_8)
    os.write(intToBytes(byteValue.size))
    os.write(byteValue)
  }
  os.write("\n--fire-end--\n".toByteArray(Charsets.UTF_8))
  return os.toByteArray()
}

/**
 * Zero or negative sizes count as out of range, as does anything above maxRange.
 */
fun isOutOfRange(size: Int, maxRange: Int) = size <= 0 || size > maxRange
