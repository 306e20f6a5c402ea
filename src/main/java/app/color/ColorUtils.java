/*
 * Scores an RGB int's brightness from 0 to 255 with channel weights totalling 128, then shifted
 * right by 7; isLight means above 200.
 */
package app.color;

public class ColorUtils {
    public static boolean isLight(int color) {
        return luminance(color) > 200;
    }

    public static int luminance(int color) {
        final int blue = (color & 0x000000FF) >> 0;
        final int green = (color & 0x0000FF00) >> 8;
        final int red = (color & 0x00FF0000) >> 16;
        return ((38 * red + 75 * green + 15 * blue) >> 7);
    }
}
