/*
 * Function2 that renders one of two modifier-only composables when invoked with a Composer. It
 * picks the composable by the stored mode and forces the call through the low changed bit; the
 * second invoke argument is ignored.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock.ActivateProfileLockScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleComposable implements Function2 {
    // 0: CommentListSpacer, otherwise: Header(Lock)
    public final int mode;

    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Parameters come as modifier, changedFlags, mode, which differs from the field order, so
     * callers passing the two ints must not swap them.
     */
    public ToggleComposable(Modifier modifier, int changedFlags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer $composer = (Composer) p0;
        switch (mode) {
            case 0: {
                final int $dirty0 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0b1);
                CommentListKt.CommentListSpacer(modifier, $composer, $dirty0);
                return Unit.INSTANCE;
            }
            // Any non-zero mode, negative values included, lands in this branch.
            default: {
                final int $dirty1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0b1);
                ActivateProfileLockScreenKt.Header(modifier, $composer, $dirty1);
                return Unit.INSTANCE;
            }
        }
    }
}
