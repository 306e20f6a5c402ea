/*
 * Keeps each record as one preferences entry keyed by file name, with the value
 * "position,isCompleted". save writes that format and parse reads it back for both find and
 * loadAll, so any change to the format must be made on both sides.
 */
package record

import android.content.Context
import android.content.SharedPreferences

/**
 * How far a .nlog file has been uploaded, kept on the device by file name.
 */
class UploadRecord {
    var fileName: String? = null
    var position: Long = 0L
    var isCompleted: Boolean = false

    fun save(context: Context) {
        preferences(context).edit().putString(fileName, "$position,$isCompleted").apply()
    }

    fun remove(context: Context) {
        preferences(context).edit().remove(fileName).apply()
    }

    override fun toString(): String = "UploadRecord(fileName=$fileName, position=$position, isCompleted=$isCompleted)"

    companion object {
        private fun preferences(context: Context): SharedPreferences =
            context.getSharedPreferences("nezha_upload_record", Context.MODE_PRIVATE)

        private fun parse(name: String, value: Any?): UploadRecord? {
            // A stored value that is not a String, or an absent one, gives no record instead of
            // throwing.
            val fields = (value as? String)?.split(",") ?: return null
            return UploadRecord().apply {
                fileName = name
                // Example: "1024,true" gives position 1024 and completed; a first part that is not
                // a number throws NumberFormatException.
                position = fields[0].toLong()
                // A missing second part reads as false, because toBoolean on null returns false.
                isCompleted = fields.getOrNull(1).toBoolean()
            }
        }

        fun loadAll(context: Context): List<UploadRecord> =
            preferences(context).all.mapNotNull { (name, value) -> parse(name, value) }

        fun find(context: Context, fileName: String): UploadRecord? =
            parse(fileName, preferences(context).getString(fileName, null))
    }
}
