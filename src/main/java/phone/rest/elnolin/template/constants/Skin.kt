/*
 * Keep-annotated data class describing a skin option, with helpers that read its nullable Int
 * flags.
 */
package phone.rest.elnolin.template.constants

import android.annotation.SuppressLint
import androidx.annotation.Keep

@SuppressLint("PrimitiveTypeCheck")
@Keep
data class Skin(
    val type: Int,
    val title: String?,
    val followWeather: Int?,
    val iconUrl: String?,
    val dayNightMode: Int?,
    val resourceUrl: String?,
    val nightResourceUrl: String?,
    val otherBackgroudOfDay: String?,
    val otherBackgroudOfNight: String?,
    var isDefault: Boolean = false
) {

    fun isDayNightMode(): Boolean {
        // Null counts as false, and only 1 enables day-night mode.
        return dayNightMode != null && dayNightMode == 1
    }

    fun isFollowWeather(): Boolean {
        // True only for 0 or 1, while null or any other value gives false.
        return followWeather != null && followWeather == 0 || followWeather != null && followWeather == 1
    }

    fun isVideo(): Boolean {
        return type == 0
    }
}
