/*
 * Replays a SliderScreenKt2.SliderScreen call with the values captured at construction: the
 * modifier, pager state, trailer helper, item list, styles, the three l_2 handlers and the p_2
 * item content. Each invoke() supplies only the composer, and the flags come from the stored
 * $changed. Repeated invocations therefore render from the same captured inputs.
 */
package com.lanlania.garlador.mobile.slider_mo.screen.phone;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.R0_2;
import androidx.compose.ui.h_2;

import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList;
import com.lanlania.garlador.cover_trailer_player.SliderTrailerHelper;

import dc.l_2;
import dc.p_2;

import kotlin.q_2;

public final class PhoneSliderPagerLambda implements p_2 {
    public final p_2 $itemContent;
    public final SliderTrailerHelper $trailerPlayer;
    public final l_2 $onSwipe;
    public final l_2 $onItemClick;
    public final PagerState $pagerState;
    /**
     * The ImmutableSnapshotList reference is stored as given and handed on as is.
     */
    public final ImmutableSnapshotList $items;
    public final int $changed;
    public final h_2 $modifier;
    public final SliderStyles $styles;

    public PhoneSliderPagerLambda(h_2 modifier, PagerState pagerState, SliderTrailerHelper trailerPlayer, ImmutableSnapshotList items, SliderStyles styles, l_2 onItemClick, p_2 itemContent, l_2 onSwipe, l_2 onPageChange, int changed) {
        this.$modifier = modifier;
        this.$pagerState = pagerState;
        this.$trailerPlayer = trailerPlayer;
        this.$items = items;
        this.$styles = styles;
        this.$onItemClick = onItemClick;
        this.$itemContent = itemContent;
        this.$onSwipe = onSwipe;
        this.$onPageChange = onPageChange;
        this.$changed = changed;
    }

    /**
     * Declared after the constructor but still assigned in it; field order in the class does not
     * affect that assignment.
     */
    public final l_2 $onPageChange;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerObj;
        ((Number) changedObj).intValue();
        // With $changed = 2 the value given to R0_2.a is 3; an odd stored value passes through the
        // | 1 unchanged.
        int changedFlags = R0_2.a(this.$changed | 1);
        l_2 onSwipe = this.$onSwipe;
        l_2 onPageChange = this.$onPageChange;
        SliderScreenKt2.SliderScreen(this.$modifier, this.$pagerState, this.$trailerPlayer, this.$items, this.$styles, this.$onItemClick, this.$itemContent, onSwipe, onPageChange, composer, changedFlags);
        return q_2.a;
    }
}
