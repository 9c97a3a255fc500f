/*
 * Captures every argument of one play-button row call so the Compose runtime can replay it. invoke
 * forwards these arguments to PlayerControls.PlayButtonRow, together with the composer supplied at
 * replay time.
 */
package com.lanlania.garlador.mobile.slider_mo.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garlador.model.enums.PlayButtonState;

import functions.Callback0;
import functions.Callback1;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class PlayButtonContent implements ComposeFunction2 {
    public final Modifier modifier;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final PlayButtonState playButtonState;
    public final PlayButtonSizer item;
    public final Callback1 onPlayClick;
    public final Callback0 onClick;
    public final int changed;
    /**
     * Passed back exactly as captured, unlike changed, which is rewritten before each replay.
     */
    public final int defaults;

    public PlayButtonContent(Modifier modifier, boolean isEnabled, boolean isVisible, PlayButtonState playButtonState, PlayButtonSizer item, Callback1 onPlayClick, Callback0 onClick, int changed,
            int defaults) {
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.playButtonState = playButtonState;
        this.item = item;
        this.onPlayClick = onPlayClick;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changed | 1 sets bit 0, marking the replay as forced, and updateChangedFlags adjusts the
        // other bits. No other captured value is altered.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Callback0 onClick = this.onClick;
        int defaults = this.defaults;
        // The composer comes from invoke's argument rather than a field, so each replay writes
        // into the composition that is running it. The flags come before the defaults mask, after
        // the composer.
        PlayerControls.PlayButtonRow(this.modifier, this.isEnabled, this.isVisible, this.playButtonState, this.item, this.onPlayClick, onClick, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
