/*
 * Adapts a two-argument function into a text inclusion strategy: each segment check passes line
 * and segment bounds to the function and unboxes its Boolean result.
 */
package app.platform;

import android.graphics.RectF;
import android.text.Layout;

public final class TextInclusionAdapter implements Layout.TextInclusionStrategy {
    public final functions.ComposeFunction2 predicate;

    public TextInclusionAdapter(functions.ComposeFunction2 predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean isSegmentInside(RectF lineBounds, RectF segmentBounds) {
        return (Boolean) predicate.invoke(lineBounds, segmentBounds);
    }
}
