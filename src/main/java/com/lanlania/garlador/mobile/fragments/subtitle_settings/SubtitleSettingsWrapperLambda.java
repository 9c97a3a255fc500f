/*
 * Replays one of five modifier-only composables with stored flags when invoked with a Composer:
 * SectionDivider for kind 0, NoResultsMessage for 1, InfoRow for 2, IdParser.Content for 3 and
 * emptyStateIcon for any other kind.
 */
package com.lanlania.garlador.mobile.fragments.subtitle_settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.R0_2;
import androidx.compose.ui.Modifier;

import app.badge2.EmptyStateIconKt;
import app.navigation.helpers.IdParser;

import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.search.BlackListSearchScreenKt;

import evrilin.EvriLinComponentsKt;

import dc.ComposeFunction2;

import kotlin.Unit;

public final class SubtitleSettingsWrapperLambda implements ComposeFunction2 {
    /**
     * The caller chooses the kind, and nothing checks its range; negative values and values above
     * 3 all reach emptyStateIcon.
     */
    public final int kind;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * The kind is the last parameter, after the flags. Swapping the two ints still compiles but
     * draws a different composable.
     */
    public SubtitleSettingsWrapperLambda(Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer it = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Each branch sets the lowest bit of the stored flags, passes the result through
                // R0_2.a and gives it to the composable as its last argument, after the modifier
                // and the Composer.
                int updatedFlags = R0_2.a(this.changedFlags | 1);
                SubtitleSettingsComposables.SectionDivider(this.modifier, it, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer it2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Kinds 1 to 3 check the changed argument with intValue and the others with
                // getClass. Both throw on null or a non-Integer, and neither uses the value.
                int updatedFlags2 = R0_2.a(this.changedFlags | 1);
                BlackListSearchScreenKt.NoResultsMessage(this.modifier, it2, updatedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer it3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags3 = R0_2.a(this.changedFlags | 1);
                EvriLinComponentsKt.InfoRow(this.modifier, it3, updatedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer it4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags4 = R0_2.a(this.changedFlags | 1);
                IdParser.Content(this.modifier, it4, updatedFlags4);
                return Unit.INSTANCE;
            default:
                Composer it5 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags5 = R0_2.a(this.changedFlags | 1);
                EmptyStateIconKt.emptyStateIcon(this.modifier, it5, updatedFlags5);
                return Unit.INSTANCE;
        }
    }
}
