package layout

/**
 * Layout of a .nlog file. The header is the magic "firebabe", the written size (int), the
 * expected size (int) and a flag byte (1: the file is closed); each record follows, framed by
 * "\n--fire-start--\n" and "\n--fire-end--\n".
 */
object LogLayout {
    private const val MAGIC = "firebabe"
    const val magicLength = 8
    const val endLength = 14

    fun magicBytes(): ByteArray = MAGIC.toByteArray(Charsets.UTF_8)

    /** Where the written size starts, right after the magic. */
    fun headerPosition(): Int = magicLength

    fun headerSize(): Int = magicLength + 4 + 4 + 1

    /** Bytes read to check the magic. */
    fun bufferSize(): Int = magicLength

    fun trailerSize(): Int = endLength
}
