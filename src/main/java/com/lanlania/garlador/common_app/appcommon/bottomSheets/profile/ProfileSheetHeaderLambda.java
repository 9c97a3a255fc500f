/*
 * Replays one of two composables. Variant 0 calls ProfileList with a list of items, a one-argument
 * item callback and a close callback. Variant 1 calls AdvancedSettingsDialog with an enabled flag,
 * a close callback and two composable lambdas. The items and onItem fields hold different types in
 * each variant and are cast back in invoke, so each constructor decides which casts are valid.
 * Each branch null-checks the Integer argument and passes the stored changed mask with its low bit
 * set.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal.AdvancedSettingsDialogKt;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;

public final class ProfileSheetHeaderLambda implements ComposeFunction2 {

    public final int variant;

    public final Modifier modifier;
    /**
     * A List in variant 0 and a ComposableLambdaImpl in variant 1.
     */
    public final Object items;
    /**
     * A Function1 in variant 0 and the second ComposableLambdaImpl in variant 1.
     */
    public final Function onItem;
    public final Callback0 onClose;
    public final boolean enabled;
    public final int changed;

    public ProfileSheetHeaderLambda(Modifier modifier, List items, Function1 onItem, Callback0 onClose, boolean enabled, int changed) {
        this.variant = 0;
        this.modifier = modifier;
        this.items = items;
        this.onItem = onItem;
        this.onClose = onClose;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * Parameter order differs from the first constructor; enabled comes first, as it does in the
     * AdvancedSettingsDialog call.
     */
    public ProfileSheetHeaderLambda(boolean enabled, Callback0 onClose, ComposableLambdaImpl items, Modifier modifier, ComposableLambdaImpl onItem, int changed) {
        this.variant = 1;
        this.enabled = enabled;
        this.onClose = onClose;
        this.items = items;
        this.modifier = modifier;
        this.onItem = onItem;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Callback0 callback = this.onClose;
                boolean isEnabled = this.enabled;
                ProfileBottomSheetKt.ProfileList(modifier, (List) this.items, (Function1) this.onItem, callback, isEnabled, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.items;
                ComposableLambdaImpl composableLambdaImpl2 = (ComposableLambdaImpl) this.onItem;
                // The lambda stored in items goes before modifier and the one in onItem goes after
                // it, matching the constructor's order.
                AdvancedSettingsDialogKt.AdvancedSettingsDialog(this.enabled, this.onClose, composableLambdaImpl, modifier, composableLambdaImpl2, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
