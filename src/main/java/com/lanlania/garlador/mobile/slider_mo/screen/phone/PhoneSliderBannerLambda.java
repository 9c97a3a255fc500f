/*
 * Captures every argument of one PhoneSlideInfo call, plus two changed-flag words, so that
 * invoke() can repeat the call later with the composer it is given. All fields are final and set
 * once in the constructor, so each invocation replays the same values. Only the flags derived from
 * $changed and $changed1 are computed per call, and invoke() always returns q_2.a.
 */
package com.lanlania.garlador.mobile.slider_mo.screen.phone;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.h_2;

import dc.p_2;

import kotlin.q_2;

public final class PhoneSliderBannerLambda implements p_2 {
    public final ComposableLambdaImpl $content;
    public final String $description;
    public final boolean $isEnabled;
    public final boolean $isSelected;
    public final h_2 $modifier;
    public final DefaultSlideStyles $styles;
    public final String $title;
    public final String $subtitle;
    public final String $caption;
    public final boolean $isHighlighted;
    public final String $primaryLabel;
    public final String $secondaryLabel;
    public final boolean $showLabels;
    public final int $changed;
    public final int $changed1;

    public PhoneSliderBannerLambda(h_2 modifier, DefaultSlideStyles styles, String title, String subtitle, String caption, boolean isHighlighted, boolean isSelected, boolean isEnabled, String description, String primaryLabel, String secondaryLabel, boolean showLabels, ComposableLambdaImpl content, int changed, int changed1) {
        this.$modifier = modifier;
        this.$styles = styles;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$caption = caption;
        this.$isHighlighted = isHighlighted;
        this.$isSelected = isSelected;
        this.$isEnabled = isEnabled;
        this.$description = description;
        this.$primaryLabel = primaryLabel;
        this.$secondaryLabel = secondaryLabel;
        this.$showLabels = showLabels;
        this.$content = content;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerObj;
        ((Number) changedObj).intValue();
        // Only the first word gets bit 0 set before R0_2.a: for $changed = 6 the argument is 6 | 1
        // = 7, while $changed1 goes to R0_2.a unchanged.
        int changedFlags = R0_2.a(this.$changed | 1);
        int changedFlags1 = R0_2.a(this.$changed1);
        // Arguments keep the constructor's order, with the composer and both flag words appended
        // last, so adding a parameter means changing both signatures in step.
        PhoneSlideInfoKt.PhoneSlideInfo(this.$modifier, this.$styles, this.$title, this.$subtitle, this.$caption, this.$isHighlighted, this.$isSelected, this.$isEnabled, this.$description, this.$primaryLabel, this.$secondaryLabel, this.$showLabels, this.$content, composer, changedFlags, changedFlags1);
        return q_2.a;
    }
}
