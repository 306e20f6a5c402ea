package theme

import json.GsonProvider
import phone.rest.elnolin.template.constants.Skin
import storage.KeyValueStore

object SkinProvider {

    @JvmField
    val DEFAULT_SKIN = Skin(
        skinId = 0,
        skinTitle = "兔年视频",
        status = 2,
        icon = "https://assets.example/manager/style/thumbnail/rabbit_small.png",
        rotateInterval = 0,
        mp4 = "https://assets.example/manager/style/mp4/the_day_of_rabbit0802.mp4",
        hintBg = null,
        backgroud = "https://assets.example/manager/style/backgroud/the_day_of_rabbit.png",
        pattern = null,
        isDefault = true
    )

    /**
     * Returns DEFAULT_SKIN only when no "selected_skin" value is stored; any stored value is
     * handed to the Gson instance as JSON.
     */
    fun selectedSkin(): Skin {
        val json = KeyValueStore.instance.open("WALLPAPER_THEME_INFO")
            .getString("selected_skin", null)

        return if (json == null) {
            DEFAULT_SKIN
        } else {
            GsonProvider.gson().h(json, Skin::class.java)
        }
    }

}
