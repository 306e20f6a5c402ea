/*
 * Supplies the wallpaper skin the user selected, falling back to a built-in default. selectedSkin
 * reads JSON from the selected_skin key of the WALLPAPER_THEME_INFO store and parses it into a
 * Skin with the shared Gson. When no value is stored, it returns DEFAULT_SKIN.
 */
package theme

import json.GsonProvider
import phone.rest.elnolin.template.constants.Skin
import storage.KeyValueStore

object SkinProvider {

    @JvmField
    val DEFAULT_SKIN = Skin(
        type = 0,
        title = "兔年视频",
        followWeather = 2,
        iconUrl = "https://assets.example/manager/style/thumbnail/rabbit_small.png",
        dayNightMode = 0,
        resourceUrl = "https://assets.example/manager/style/mp4/the_day_of_rabbit0802.mp4",
        nightResourceUrl = null,
        otherBackgroudOfDay = "https://assets.example/manager/style/backgroud/the_day_of_rabbit.png",
        otherBackgroudOfNight = null,
        isDefault = true
    )

    fun selectedSkin(): Skin {
        val json = KeyValueStore.instance.open("WALLPAPER_THEME_INFO")
            .getString("selected_skin", null)

        return if (json == null) {
            DEFAULT_SKIN
        } else {
            GsonProvider.gson().fromJson(json, Skin::class.java)
        }
    }

}
