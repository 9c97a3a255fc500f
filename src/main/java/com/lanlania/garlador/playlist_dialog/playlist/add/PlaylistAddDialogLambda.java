/*
 * Captures the arguments of a PlaylistAddDialogKt.PlaylistRow call so it can be run again later
 * through the two-argument invoke of dc.p_2, with the composer passed in as the first argument.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.q_2;

public final class PlaylistAddDialogLambda implements dc.p_2 {
    public final int $$changed;
    public final int $$default;
    public final ComposableLambdaImpl $content;
    public final androidx.compose.ui.h_2 $modifier;
    public final Boolean $selected;
    public final String $title;

    public PlaylistAddDialogLambda(androidx.compose.ui.h_2 modifier, String title, Boolean selected, ComposableLambdaImpl content, int changed, int defaults) {
        this.$modifier = modifier;
        this.$title = title;
        this.$selected = selected;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
        ((Number) obj2).intValue();
        // Sets bit 0 of the stored flags before R0_2.a sees them, so 4 becomes 5 and 5 stays 5;
        // the Number second argument is read and discarded, and $$default reaches PlaylistRow
        // unchanged.
        int updatedChanged = R0_2.a(this.$$changed | 1);
        PlaylistAddDialogKt.PlaylistRow(this.$modifier, this.$title, this.$selected, this.$content, composer, updatedChanged, this.$$default);
        return q_2.a;
    }
}
