package theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.rest.elnolin.template.constants.Skin;
import storage.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class SkinProviderTest {

    @Test
    public void defaultUntilASkinIsStored() {
        KeyValueStore.init(RuntimeEnvironment.getApplication());
        assertSame(SkinProvider.DEFAULT_SKIN, SkinProvider.INSTANCE.selectedSkin());
        assertTrue(SkinProvider.DEFAULT_SKIN.isVideo());

        KeyValueStore.of("WALLPAPER_THEME_INFO").putString("selected_skin",
                "{\"type\":1,\"title\":\"Night\",\"dayNightMode\":1,\"followWeather\":0,\"resourceUrl\":\"r.png\"}");
        Skin skin = SkinProvider.INSTANCE.selectedSkin();
        assertEquals("Night", skin.getTitle());
        assertEquals("r.png", skin.getResourceUrl());
        assertFalse(skin.isVideo());
        assertTrue(skin.isDayNightMode());
        assertTrue(skin.isFollowWeather());
    }
}
