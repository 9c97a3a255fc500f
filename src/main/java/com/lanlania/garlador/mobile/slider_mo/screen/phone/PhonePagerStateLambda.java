/*
 * Reads one of two values from a captured PagerState each time invoke() runs, choosing the read by
 * the variant fixed at construction.
 */
package com.lanlania.garlador.mobile.slider_mo.screen.phone;

import androidx.compose.foundation.pager.PagerState;

import java.util.Collection;

public final class PhonePagerStateLambda implements dc.a_2 {
    public final int $variant;
    public final PagerState $pagerState;

    public PhonePagerStateLambda(PagerState pagerState, int variant) {
        this.$variant = variant;
        this.$pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        // Variant 0 yields a Boolean that is true when the collection from l().I() is non-empty;
        // any other variant, such as 1, yields j() boxed as an Integer.
        switch (this.$variant) {
            case 0:
                return Boolean.valueOf(!((Collection) this.$pagerState.l().I()).isEmpty());
            default:
                return Integer.valueOf(this.$pagerState.j());
        }
    }
}
