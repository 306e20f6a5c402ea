package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * Named key-value stores kept on this device, each one a private SharedPreferences file.
 * [init] hands in the application context before any store is opened.
 */
class KeyValueStore private constructor(private val preferences: SharedPreferences?) {

    fun open(name: String): KeyValueStore = of(name)

    fun getString(key: String, defaultValue: String?): String? =
        preferences!!.getString(key, defaultValue)

    fun putString(key: String, value: String?): KeyValueStore {
        preferences!!.edit().putString(key, value).apply()
        return this
    }

    companion object {
        private lateinit var context: Context

        @JvmStatic
        val instance = KeyValueStore(null)

        @JvmStatic
        fun init(context: Context) {
            this.context = context.applicationContext ?: context
        }

        @JvmStatic
        fun of(name: String): KeyValueStore =
            KeyValueStore(context.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
