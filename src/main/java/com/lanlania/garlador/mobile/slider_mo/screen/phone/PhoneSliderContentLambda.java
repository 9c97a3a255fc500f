/*
 * Holds the inputs of one PhonePagerBody call for a single page and replays that call when invoked
 * with a composer. The page index, item, long $packedValue, trailer helper and the SliderStyles
 * value stored as $callbacks are forwarded untouched. Only the changed flags are recomputed, and
 * invoke() returns q_2.a.
 */
package com.lanlania.garlador.mobile.slider_mo.screen.phone;

import androidx.compose.runtime.R0_2;
import androidx.compose.ui.h_2;

import com.lanlania.garlador.cover_trailer_player.SliderTrailerHelper;
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel;

import dc.l_2;
import dc.p_2;

import kotlin.q_2;

public final class PhoneSliderContentLambda implements p_2 {
    public final SliderStyles $callbacks;
    public final h_2 $modifier;
    public final SliderTrailerHelper $trailerPlayer;
    public final l_2 $onItemClick;
    public final int $page;
    public final SliderPageItemUIModel $item;
    /**
     * Passed through as a raw long; nothing here reads or splits it.
     */
    public final long $packedValue;
    public final dc.a_2 $primaryAction;
    public final dc.a_2 $secondaryAction;
    public final l_2 $onSwipe;
    public final int $changed;

    public PhoneSliderContentLambda(h_2 modifier, int page, SliderPageItemUIModel item, long packedValue, SliderTrailerHelper trailerPlayer, SliderStyles callbacks, l_2 onItemClick, l_2 onSwipe, dc.a_2 primaryAction, dc.a_2 secondaryAction, int changed) {
        this.$modifier = modifier;
        this.$page = page;
        this.$item = item;
        this.$packedValue = packedValue;
        this.$trailerPlayer = trailerPlayer;
        this.$callbacks = callbacks;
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
        // Bit 0 is forced on before R0_2.a, so a stored 0 becomes 1 and a stored 4 becomes 5.
        int changedFlags = R0_2.a(this.$changed | 1);
        dc.a_2 primaryAction = this.$primaryAction;
        dc.a_2 secondaryAction = this.$secondaryAction;
        // The ten captured values keep the constructor's order, followed by the composer and the
        // flags.
        PhonePagerBodyKt.PhonePagerBody(this.$modifier, this.$page, this.$item, this.$packedValue, this.$trailerPlayer, this.$callbacks, this.$onItemClick, this.$onSwipe, primaryAction, secondaryAction, composer, changedFlags);
        return q_2.a;
    }
}
