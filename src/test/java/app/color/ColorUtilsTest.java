/*
 * Checks ColorUtils.luminance on pure channels and the light/dark split made by isLight.
 */
package app.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ColorUtilsTest {

    @Test
    public void luminanceWeighsTheChannels() {
        assertEquals(255, ColorUtils.luminance(0xFFFFFFFF));
        assertEquals(0, ColorUtils.luminance(0xFF000000));
        assertEquals(75, ColorUtils.luminance(0xFFFF0000));
        // The alpha byte is zero here and the result still matches, so alpha plays no part.
        assertEquals(149, ColorUtils.luminance(0x0000FF00));
        assertEquals(29, ColorUtils.luminance(0x000000FF));
        assertTrue(ColorUtils.isLight(0xFFFFFFFF));
        // Yellow adds red and green (75 + 149 = 224) and counts as light. Green alone (149) and a
        // gray of 200 per channel do not.
        assertTrue(ColorUtils.isLight(0xFFFFFF00));
        assertFalse(ColorUtils.isLight(0xFF00FF00));
        assertFalse(ColorUtils.isLight(0xFFC8C8C8));
    }
}
