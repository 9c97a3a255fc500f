/*
 * Re-invokes one of two composables taking a String, a callback and a Modifier when Compose
 * restarts the scope. The kind is chosen by constructor parameter order alone: a String first
 * gives kind 0, ReportDialog, while a callback first gives kind 1,
 * EditProfileScreenKt.ProfileIconButton. invoke forwards the stored values with a forced changed
 * mask, so exchanging the first two constructor arguments switches the composable rather than
 * failing.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileScreenKt;

import functions.Callback0;
import functions.ComposeFunction2;
import kotlin.Unit;

public final class CommentLabelContent implements ComposeFunction2 {
    public final int kind;
    public final Callback0 onClick;
    public final String label;
    public final Modifier modifier;
    public final int flags;

    /**
     * String-first order selects kind 0.
     */
    public CommentLabelContent(String str, Callback0 callback0, Modifier modifier, int i) {
        this.kind = 0;
        this.label = str;
        this.onClick = callback0;
        this.modifier = modifier;
        this.flags = i;
    }

    /**
     * Callback-first order selects kind 1.
     */
    public CommentLabelContent(Callback0 callback0, String str, Modifier modifier, int i) {
        this.kind = 1;
        this.onClick = callback0;
        this.label = str;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // Any kind other than 0 falls through to ProfileIconButton.
                int a = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String str = this.label;
                Callback0 callback0 = this.onClick;
                ReportDialogKt.ReportDialog(a, composer, this.modifier, callback0, str);
                return Unit.INSTANCE;
            default:
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String str2 = this.label;
                EditProfileScreenKt.ProfileIconButton(a2, composer, this.modifier, this.onClick, str2);
                return Unit.INSTANCE;
        }
    }
}
