/*
 * Replays one of three composables that take only a modifier, selected by the kind passed to the
 * constructor. Only the modifier and the flags are stored.
 */
package com.lanlania.garlador.mobile.category_mo.detail.void_live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.mobile.multiprofile.editprofile.playback.screen.PlaybackSettingsScreenKt;
import com.lanlania.garlador.playlist_dialog.playlist.add.PlaylistAddDialogKt;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class CategoryDetailPlaybackLambda implements ComposeFunction2 {
    // 0: void live portrait, 1: playback settings empty state, otherwise: playlist chevron icon
    public final int kind;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * Kind is stored without checking, so 2, or any value other than 0 and 1 including negatives,
     * selects the chevron icon.
     */
    public CategoryDetailPlaybackLambda(Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Unboxing fails on a null changed.
        invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        switch (this.kind) {
            case 0:
                // Each branch adds the forced bit to the same stored flags, so a stored 0 reaches
                // updateChangedFlags as 1 whichever composable runs.
                VoidLiveScreenKt.VoidLivePortrait(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 1:
                PlaybackSettingsScreenKt.EmptyState(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            default:
                PlaylistAddDialogKt.ChevronIcon(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
        }
    }
}
