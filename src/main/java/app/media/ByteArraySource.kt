/*
 * Wraps an in-memory byte array as a FileSource and rejects any other source type at construction.
 */
package app.media

class ByteArraySource(
    val source : Any,
    override val suffix: String)
    : FileSource {

    init {
        if (source !is ByteArray) {
            throw IllegalArgumentException("source should be String but it's ${source::class.java.name}")
        }
    }

    private var bytes: ByteArray = source as ByteArray

    /**
     * Returns the wrapped array itself, not a copy.
     */
    override suspend fun readBytes(): ByteArray {
        return bytes
    }
}
