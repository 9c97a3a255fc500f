/*
 * Static helpers: a relative path rooted at the parent directory, an RGB ColorSpace built from
 * caller data, and two empty methods.
 */
package app.platform;

import android.graphics.ColorSpace;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class ColorSpaceHelper {
    public static Path buildParentPath(String[] more) {
        // With more = {"a", "b"} this yields ../a/b on a slash-separated file system.
        return Paths.get("..", more);
    }

    public static ColorSpace.Rgb newRgbColorSpace(String name, float[] primaries, float[] whitePoint,
                                                   androidx.compose.ui.graphics.y_2 oetf,
                                                   androidx.compose.ui.graphics.z_2 eotf,
                                                   float min, float max) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max);
    }

    public static void noop() {
    }

    public static void noop2() {
    }
}
