/*
 * Captures the arguments of one LikeDislikeCard call, including two int flag words, and replays
 * the call with the composer passed to invoke(), returning q_2.a.
 */
package com.lanlania.garlador.mobile.ui.components;

import androidx.compose.runtime.R0_2;
import androidx.compose.ui.h_2;

import dc.p_2;

import kotlin.q_2;

public final class LikeDislikeCardLambda implements p_2 {
    public final int $changed;

    /**
     * Passed on exactly as stored, unlike $changed, which is altered before use.
     */
    public final int $default;
    public final boolean $enabled;
    public final String $label;
    public final boolean $liked;
    public final dc.a_2 $onClick;
    public final dc.a_2 $onDislike;
    public final dc.a_2 $onLike;
    public final boolean $selected;
    public final LikeDislikeCardConfig $config;
    public final h_2 $modifier;

    /**
     * The constructor takes defaultFlags last and stores it in $default; the label, the three
     * booleans, the config and the three callbacks are forwarded in the same order.
     */
    public LikeDislikeCardLambda(h_2 modifier, String label, boolean selected, boolean enabled, boolean liked, LikeDislikeCardConfig config, dc.a_2 onLike, dc.a_2 onDislike, dc.a_2 onClick, int changed, int defaultFlags) {
        this.$modifier = modifier;
        this.$label = label;
        this.$selected = selected;
        this.$enabled = enabled;
        this.$liked = liked;
        this.$config = config;
        this.$onLike = onLike;
        this.$onDislike = onDislike;
        this.$onClick = onClick;
        this.$changed = changed;
        this.$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerObj;
        ((Number) changedObj).intValue();
        // Only $changed has bit 0 set: stored values of 2 and 0 reach LikeDislikeCard as R0_2.a(3)
        // and 0.
        int changedFlags = R0_2.a(this.$changed | 1);
        dc.a_2 onClick = this.$onClick;
        int defaultFlags = this.$default;
        LikeDislikeCardKt.LikeDislikeCard(this.$modifier, this.$label, this.$selected, this.$enabled, this.$liked, this.$config, this.$onLike, this.$onDislike, onClick, composer, changedFlags, defaultFlags);
        return q_2.a;
    }
}
