/*
 * Holds the arguments of one of two composable calls and replays that call when invoked with a
 * Composer: kind 0 draws RelatedMovieScreen and kind 1 draws TriStateCheckbox. The constructor
 * used picks the kind and stores its arguments in the shared Object fields. invoke casts them back
 * using the same layout, so the constructors and the switch must stay in step. Before they are
 * passed on, the stored changed flags get their lowest bit set and go through R0_2.a.
 */
package com.lanlania.garlador.mobile.fragments.relatedMovie.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.R0_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.state.ToggleableState;

import checkbox.CheckboxColors;
import checkbox.TriStateCheckboxKt;

import dc.Callback0;
import dc.ComposeFunction2;
import dc.Function1;

import kotlin.Unit;

import app.related.RelatedMoviesScreenUiModel;

public final class ScreenContentLambda implements ComposeFunction2 {
    /**
     * Only the constructors set this: 0 from the screen constructor and 1 from the checkbox
     * constructor. invoke treats every value other than 0 as the checkbox.
     */
    public final int kind;
    public final Modifier modifier;
    public final int changedFlags;
    public final boolean enabled;
    /**
     * The Object fields are reused across kinds. callback holds the screen dimens for kind 0 and
     * the click callback for kind 1, and onEvent, primary and secondary change meaning in the same
     * way, as the constructors show.
     */
    public final Object callback;
    public final Object onEvent;
    public final Object primary;
    public final Object secondary;

    public ScreenContentLambda(Modifier modifier, RelatedMoviesScreenUiModel uiModel, RelatedMoviesScreenDimens dimens, boolean enabled, Function1 onAction, Function1 onSecondaryAction, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.primary = uiModel;
        this.callback = dimens;
        this.enabled = enabled;
        this.onEvent = onAction;
        this.secondary = onSecondaryAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The Integer cast above throws if the changed argument is null or of another
                // type. Its value is never used; only the stored flags are passed on.
                int updatedFlags = R0_2.a(this.changedFlags | 1);
                RelatedMoviesScreenUiModel uiModel = (RelatedMoviesScreenUiModel) this.primary;
                Function1 action = (Function1) this.onEvent;
                Function1 secondaryAction = (Function1) this.secondary;
                RelatedMovieScreenKt.RelatedMovieScreen(this.modifier, uiModel, (RelatedMoviesScreenDimens) this.callback, this.enabled, action, secondaryAction, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags2 = R0_2.a(this.changedFlags | 1);
                androidx.compose.foundation.interaction.j_2 interactionSource = (androidx.compose.foundation.interaction.j_2) this.onEvent;
                CheckboxColors colors = (CheckboxColors) this.secondary;
                TriStateCheckboxKt.TriStateCheckbox((ToggleableState) this.primary, (Callback0) this.callback, this.modifier, this.enabled, interactionSource, colors, composer2, updatedFlags2);
                return Unit.INSTANCE;
        }
    }

    public ScreenContentLambda(ToggleableState toggleableState, Callback0 onClick, Modifier modifier, boolean enabled, androidx.compose.foundation.interaction.j_2 interactionSource, CheckboxColors colors, int changedFlags) {
        this.kind = 1;
        this.primary = toggleableState;
        this.callback = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onEvent = interactionSource;
        this.secondary = colors;
        this.changedFlags = changedFlags;
    }
}
