/*
 * Keeps one shared wrapper over a private SharedPreferences file for reading and writing Long
 * values. getInstance creates it under a lock on the first call, and later calls ignore their
 * context. The preferences are opened lazily from the application context.
 */
package com.ralsavel.android.downloader.util

import android.content.Context
import android.content.SharedPreferences

class SpHelper private constructor(context: Context) {
    companion object {

        private var instance: SpHelper? = null

        @Synchronized
        fun getInstance(context: Context): SpHelper {
            if (instance == null) {
                instance = SpHelper(context)
            }
            return instance ?: throw UninitializedPropertyAccessException("spUtils")
        }
    }

    private val sp: SharedPreferences by lazy {
        context.applicationContext.getSharedPreferences("dfire_download_sp", Context.MODE_PRIVATE)
    }

    fun getLong(key: String, def: Long): Long {
        return sp.getLong(key, def)
    }

    fun putLong(key: String, value: Long): SpHelper {
        // apply writes asynchronously, and returning this lets puts chain.
        sp.edit().putLong(key, value).apply()
        return this
    }


}
