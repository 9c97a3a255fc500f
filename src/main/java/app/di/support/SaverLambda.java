/*
 * Two-argument lambda with two jobs chosen by kind. Kind 0 runs a captured save function, then
 * validates and copies its list result. Any other kind finds where an item's bounds overlap an
 * anchor's, turns that into horizontal and vertical pivot fractions of the item, and stores them
 * packed into a0_2 in the captured n0 state.
 */
package app.di.support;

import androidx.compose.material3.P0_2;
import androidx.compose.runtime.n0;
import androidx.compose.ui.graphics.a0_2;

import functions.Lambda2;
import geometry.PixelBounds;
import kotlin.Unit;
import packing.FloatPacking;

import java.util.ArrayList;
import java.util.List;

public final class SaverLambda implements Lambda2 {
    public final int kind;
    /**
     * Holds the wrapped save function for kind 0 and the n0 state that receives the pivot for any
     * other kind.
     */
    public final Object captured;

    public SaverLambda(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Object captured = this.captured;
        switch (kind) {
            case 0:
                ComposeScope composeScope = (ComposeScope) first;
                // The captured function produces the list; every non-null item must pass
                // canBeSaved, otherwise the index and item are reported in an
                // IllegalArgumentException.
                List list = (List) ((Lambda2) captured).invoke(composeScope, second);
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Object item = list.get(i);
                    if (item != null && !composeScope.canBeSaved(item)) {
                        throw new IllegalArgumentException(("item at index " + i + " can't be saved: " + item).toString());
                    }
                }
                // An empty list is saved as null, and a non-empty one is copied into a new
                // ArrayList.
                if (!list.isEmpty()) {
                    return new ArrayList(list);
                }
                return null;
            default:
                PixelBounds anchorBounds = (PixelBounds) first;
                PixelBounds itemBounds = (PixelBounds) second;
                float f = P0_2.a;
                // Pivot fractions point at the middle of the overlap between both bounds
                float pivotX;
                // An item fully right of the anchor gives 0 and one fully left gives 1; with
                // anchor 100..300 and item 200..400, the overlap midpoint (200+300)/2 = 250 sits
                // 50 into a width of 200, so pivotX is 0.25, and integer division truncates the
                // midpoint before the float cast.
                if (itemBounds.left < anchorBounds.right) {
                    if (itemBounds.right <= anchorBounds.left) {
                        pivotX = 1.0f;
                    } else if (itemBounds.width() != 0) {
                        int start = Math.max(anchorBounds.left, itemBounds.left);
                        pivotX = (float) ((Math.min(anchorBounds.right, itemBounds.right) + start) / 2 - itemBounds.left) / itemBounds.width();
                    } else {
                        pivotX = 0.0f;
                    }
                } else {
                    pivotX = 0.0f;
                }
                float pivotY = 1.0f;
                // Same rule vertically: an item fully below gives 0, one fully above keeps 1, and
                // zero height gives 0.
                if (itemBounds.top < anchorBounds.bottom) {
                    if (itemBounds.bottom > anchorBounds.top) {
                        if (itemBounds.height() != 0) {
                            int start = Math.max(anchorBounds.top, itemBounds.top);
                            pivotY = (float) ((Math.min(anchorBounds.bottom, itemBounds.bottom) + start) / 2 - itemBounds.top) / itemBounds.height();
                        } else {
                            pivotY = 0.0f;
                        }
                    }
                } else {
                    pivotY = 0.0f;
                }
                long packed = FloatPacking.pack(pivotX, pivotY);
                a0_2 value = new a0_2(packed);
                ((n0) captured).setValue(value);
                return Unit.INSTANCE;
        }
    }
}
