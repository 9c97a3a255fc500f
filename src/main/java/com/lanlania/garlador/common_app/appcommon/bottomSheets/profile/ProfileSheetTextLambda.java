/*
 * Stores every argument of one ProfileRow call and replays it with the Composer passed to invoke.
 * The Integer argument is only null-checked, and the flags come from the stored changed mask with
 * bit 0 set.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class ProfileSheetTextLambda implements ComposeFunction2 {
    public final Modifier modifier;
    public final String title;
    public final boolean enabled;
    public final String subtitle;
    public final Callback0 onClick;
    /**
     * Kept separate from enabled; both booleans reach ProfileRow, enabled as the third argument
     * and loading as the sixth.
     */
    public final boolean loading;
    public final int changed;

    public ProfileSheetTextLambda(Modifier modifier, String title, boolean enabled, String subtitle, Callback0 onClick, boolean loading, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.loading = loading;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String str = this.subtitle;
        Callback0 callback = this.onClick;
        boolean isLoading = this.loading;
        // Argument order follows the constructor: title, enabled, subtitle, callback, loading.
        ProfileBottomSheetKt.ProfileRow(modifier, this.title, enabled, str, callback, isLoading, composer, flags);
        return Unit.INSTANCE;
    }
}
