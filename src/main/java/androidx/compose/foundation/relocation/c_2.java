/*
 * Returns the given modifier with a BringIntoViewRequesterElement for the requester chained on
 * through S.
 */
package androidx.compose.foundation.relocation;

import androidx.compose.ui.h_2;

public final class c_2 {
    public static final h_2 a(h_2 modifier, a_2 requester) {
        return modifier.S(new BringIntoViewRequesterElement(requester));
    }
}
