/*
 * Restarts one of two parameterless placeholders by kind: 0 gives EmptyCommentHeader, any other
 * value NotificationEmptyState.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanlania.garlador.usermenu_mo.notification.notificationscreen.NotificationScreenKt;

import functions.ComposeFunction2;
import kotlin.Unit;

public final class CommentPlaceholderContent implements ComposeFunction2 {
    public final int kind;
    public final int flags;

    /**
     * The first int is the changed mask and the second the kind, the reverse of the field order.
     */
    public CommentPlaceholderContent(int i, int i2) {
        this.kind = i2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                CommentPromptsKt.EmptyCommentHeader(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                NotificationScreenKt.NotificationEmptyState(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
