/*
 * Wraps one call to CommentUiKt.StyledText as a Kotlin Function2 so it can run later with a
 * Composer, replaying the text, modifier, date and style captured at construction.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CommentHeaderComposable implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long date;
    public final int changedFlags;
    public final int style;

    public CommentHeaderComposable(int changedFlags, int flags, long date, Modifier modifier, String text) {
        this.text = text;
        this.modifier = modifier;
        this.date = date;
        this.changedFlags = changedFlags;
        this.style = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer $composer = (Composer) p0;
        // Setting the lowest bit marks the call as forced in Compose's changed-flag scheme, so
        // StyledText runs its body rather than skipping; the second invoke argument is ignored.
        final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0b1);
        CommentUiKt.StyledText(this.text, this.modifier, this.date, $composer, $dirty, this.style);
        return Unit.INSTANCE;
    }
}
