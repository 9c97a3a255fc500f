/*
 * Creates a grapheme-cluster segment finder over the given text, measured with the given paint.
 */
package app.platform;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public final class TextSegmentHelper {
    public static GraphemeClusterSegmentFinder newGraphemeClusterFinder(CharSequence text, TextPaint paint) {
        return new GraphemeClusterSegmentFinder(text, paint);
    }
}
