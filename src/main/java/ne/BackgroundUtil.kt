package ne

import android.content.Context
import android.content.res.Configuration
import phone.rest.elnolin.template.constants.Skin
import storage.KeyValueStore
import theme.SkinProvider

/**
 * The home background of the selected skin (theme.SkinProvider).
 */
object BackgroundUtil {

    /** The selected skin's type as text ("0" is a video skin). */
    @JvmStatic
    fun getBackgroundIndex(context: Context): String {
        return skin(context).type.toString()
    }

    /**
     * The skin's day background; a day-night skin gives its night background while the context is
     * in night mode. Empty when the skin has none.
     */
    @JvmStatic
    fun getBackgroundImageUrl(context: Context): String {
        val skin = skin(context)
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
        val url = if (skin.isDayNightMode() && night) skin.otherBackgroudOfNight else skin.otherBackgroudOfDay
        return url ?: ""
    }

    private fun skin(context: Context): Skin {
        KeyValueStore.init(context)
        return SkinProvider.selectedSkin()
    }
}
