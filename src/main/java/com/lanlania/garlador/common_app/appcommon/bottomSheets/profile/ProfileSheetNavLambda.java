/*
 * Replays one of three composables with the Composer passed to invoke. Variant 0 calls
 * ProfileAvatarItem with two strings, variant 1 calls EpisodeActionButton with a callback and a
 * string, and variant 2 calls ShuffleSheet.showBottomSheet with two callbacks. The untyped first
 * and second fields change type with the variant and are cast back in the branch that the variant
 * selects. Every branch null-checks the Integer argument and passes the stored changed mask with
 * bit 0 set.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.EpisodeActionButton;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

import app.dialog2.ShuffleSheet;

public final class ProfileSheetNavLambda implements ComposeFunction2 {

    public final int variant;

    public final boolean enabled;
    /**
     * A String in variants 0 and 1 and a Callback0 in variant 2.
     */
    public final Object first;
    /**
     * A String in variant 0 and a Callback0 in variants 1 and 2.
     */
    public final Object second;
    public final Modifier modifier;
    public final int changed;

    public ProfileSheetNavLambda(Modifier modifier, String first, String second, boolean enabled, int changed) {
        this.variant = 0;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * Variant 1 stores the callback in second and the label in first, the reverse of the parameter
     * order.
     */
    public ProfileSheetNavLambda(int changed, Modifier modifier, Callback0 second, String first, boolean enabled) {
        this.variant = 1;
        this.first = first;
        this.enabled = enabled;
        this.modifier = modifier;
        this.second = second;
        this.changed = changed;
    }

    public ProfileSheetNavLambda(int changed, Modifier modifier, Callback0 first, Callback0 second, boolean enabled) {
        this.variant = 2;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str = (String) this.first;
                String str2 = (String) this.second;
                boolean isEnabled = this.enabled;
                ProfileBottomSheetKt.ProfileAvatarItem(this.modifier, str, str2, isEnabled, composer, flags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The flags are computed inline here; flags and composer come first, then the
                // callback before the string.
                EpisodeActionButton.EpisodeActionButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer2, this.modifier, (Callback0) this.second, (String) this.first, this.enabled);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Callback0 callback = (Callback0) this.second;
                Modifier sheetModifier = this.modifier;
                boolean isEnabled2 = this.enabled;
                // The first callback goes before the second, matching the constructor's order.
                ShuffleSheet.showBottomSheet(flags2, composer3, sheetModifier, (Callback0) this.first, callback, isEnabled2);
                return Unit.INSTANCE;
        }
    }
}
