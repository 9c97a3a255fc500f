/*
 * On each invoke, divides the item index by the low 32 bits of listState.j().b() and passes the
 * result to ic.k_2.R with 0.1F and 0.4F; index 3 over 10 gives 0.3F.
 */
package com.lanlania.garlador.mobile.fragments.live_browser;

import androidx.compose.foundation.lazy.LazyListState;

public final class ScrollFractionProvider implements dc.a_2 {
    public final int index;
    public final LazyListState listState;

    public ScrollFractionProvider(LazyListState listState, int index) {
        this.index = index;
        this.listState = listState;
    }

    /**
     * The division is done in float, so a zero divisor gives Infinity, or NaN when index is also
     * 0.
     */
    @Override
    public final Object invoke() {
        // low 32 bits of the packed viewport size
        return ic.k_2.R((float) index / (int) (listState.j().b() & 0xffffffffL), 0.1F, 0.4F);
    }
}
