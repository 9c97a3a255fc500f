/*
 * Stores the inputs of one TabletPagerBody call for a single page and repeats that call when
 * invoked with a composer, returning q_2.a. Besides the page data, it carries the Y_2 value in
 * $layoutScope, which the phone content class lacks, and forwards it untouched.
 */
package com.lanlania.garlador.mobile.slider_mo.screen.tablet;

import androidx.compose.foundation.layout.Y_2;
import androidx.compose.runtime.R0_2;
import androidx.compose.ui.h_2;

import com.lanlania.garlador.cover_trailer_player.SliderTrailerHelper;
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel;

import dc.l_2;
import dc.p_2;

import kotlin.q_2;

public final class TabletSliderContentLambda implements p_2 {
    public final Y_2 $layoutScope;
    public final l_2 $onItemClick;
    public final l_2 $onSwipe;
    public final h_2 $modifier;
    public final int $page;
    public final SliderPageItemUIModel $item;
    public final SliderTrailerHelper $trailerPlayer;
    public final long $packedValue;
    public final dc.a_2 $primaryAction;
    public final dc.a_2 $secondaryAction;
    public final int $changed;

    /**
     * Here trailerPlayer comes before packedValue, and invoke() forwards them to TabletPagerBody
     * in that same order.
     */
    public TabletSliderContentLambda(h_2 modifier, int page, SliderPageItemUIModel item, SliderTrailerHelper trailerPlayer, long packedValue, Y_2 layoutScope, l_2 onItemClick, l_2 onSwipe, dc.a_2 primaryAction, dc.a_2 secondaryAction, int changed) {
        this.$modifier = modifier;
        this.$page = page;
        this.$item = item;
        this.$trailerPlayer = trailerPlayer;
        this.$packedValue = packedValue;
        this.$layoutScope = layoutScope;
        this.$onItemClick = onItemClick;
        this.$onSwipe = onSwipe;
        this.$primaryAction = primaryAction;
        this.$secondaryAction = secondaryAction;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerObj;
        ((Number) changedObj).intValue();
        // Only $changed is stored, so every invocation derives the same flag value: a stored 8
        // becomes 9 before R0_2.a.
        int changedFlags = R0_2.a(this.$changed | 1);
        dc.a_2 primaryAction = this.$primaryAction;
        dc.a_2 secondaryAction = this.$secondaryAction;
        // The primary and secondary dc.a_2 values are forwarded here, not invoked.
        TabletPagerBodyKt.TabletPagerBody(this.$modifier, this.$page, this.$item, this.$trailerPlayer, this.$packedValue, this.$layoutScope, this.$onItemClick, this.$onSwipe, primaryAction, secondaryAction, composer, changedFlags);
        return q_2.a;
    }
}
