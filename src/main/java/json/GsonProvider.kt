package json

import com.google.gson.Gson

/**
 * The one Gson instance that the app's JSON readers share.
 */
object GsonProvider {

    private val gson = Gson()

    @JvmStatic
    fun gson(): Gson = gson
}
