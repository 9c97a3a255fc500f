/*
 * Wraps one TabletSliderKt.TabletSlider call and replays it with the composer that invoke()
 * receives. The constructor captures the modifier, pager state, SliderDimens, trailer helper,
 * items, the three l_2 handlers, the p_2 item content and a changed-flag word. All fields are
 * final, so every invocation renders from the same captured inputs and returns q_2.a.
 */
package com.lanlania.garlador.mobile.slider_mo.screen.tablet;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.R0_2;
import androidx.compose.ui.h_2;

import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList;
import com.lanlania.garlador.cover_trailer_player.SliderTrailerHelper;

import dc.l_2;
import dc.p_2;

import kotlin.q_2;

public final class TabletSliderPagerLambda implements p_2 {
    public final SliderDimens $dimens;
    public final p_2 $itemContent;
    public final l_2 $onItemClick;
    public final l_2 $onSwipe;
    public final h_2 $modifier;
    public final PagerState $pagerState;
    public final ImmutableSnapshotList $items;
    public final SliderTrailerHelper $trailerPlayer;

    public TabletSliderPagerLambda(h_2 modifier, PagerState pagerState, SliderDimens dimens, SliderTrailerHelper trailerPlayer, ImmutableSnapshotList items, l_2 onItemClick, p_2 itemContent, l_2 onSwipe, l_2 onPageChange, int changed) {
        this.$modifier = modifier;
        this.$pagerState = pagerState;
        this.$dimens = dimens;
        this.$trailerPlayer = trailerPlayer;
        this.$items = items;
        this.$onItemClick = onItemClick;
        this.$itemContent = itemContent;
        this.$onSwipe = onSwipe;
        this.$onPageChange = onPageChange;
        this.$changed = changed;
    }

    /**
     * Both of these are declared below the constructor yet still assigned in it; $changed feeds
     * the flag computation in invoke().
     */
    public final l_2 $onPageChange;
    public final int $changed;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerObj;
        ((Number) changedObj).intValue();
        // Setting bit 0 means a stored 0 reaches R0_2.a as 1; the second invoke() argument does
        // not enter this value.
        int changedFlags = R0_2.a(this.$changed | 1);
        l_2 onSwipe = this.$onSwipe;
        l_2 onPageChange = this.$onPageChange;
        TabletSliderKt.TabletSlider(this.$modifier, this.$pagerState, this.$dimens, this.$trailerPlayer, this.$items, this.$onItemClick, this.$itemContent, onSwipe, onPageChange, composer, changedFlags);
        return q_2.a;
    }
}
