/*
 * Sets the search bar's handwriting bounds offsets, widening only left and right while top and
 * bottom stay zero.
 */
package androidx.compose.foundation.text.input.internal;

import com.google.android.material.search.SearchBar;

public final class u_2 {
    public static void e(SearchBar searchBar, float offsetLeft, float offsetRight) {
        searchBar.setHandwritingBoundsOffsets(offsetLeft, 0.0f, offsetRight, 0.0f);
    }
}
