/*
 * Holds the arguments for one of two composable calls and replays that call with a supplied
 * Composer. Variant 0, built by the String constructor, draws SubscriptionBanner; variant 1 draws
 * ButtonComponents.ClickableBox. The untyped fields interactionSource and content hold different
 * types in each variant, so invoke casts them according to variant, and a mismatch would throw
 * ClassCastException. Both branches null-check the Integer argument, ignore its value, and use the
 * stored changed mask with bit 0 set.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonComponents;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class ProfileSheetButtonLambda implements ComposeFunction2 {

    /**
     * Fixed by the constructor: 0 for the banner, 1 for the clickable box; invoke treats any value
     * other than 0 as the box.
     */
    public final int variant;

    public final Modifier modifier;
    public final Callback0 onClick;
    public final boolean enabled;
    public final long elevation;
    /**
     * Holds the title String in variant 0 and the interaction source in variant 1.
     */
    public final Object interactionSource;
    public final Object content;
    public final int changed;

    public ProfileSheetButtonLambda(Modifier modifier, String title, String subtitle, long elevation, Callback0 onClick, boolean enabled, int changed) {
        this.variant = 0;
        this.modifier = modifier;
        // Title and subtitle go into the Object fields named for the other variant; case 0 of
        // invoke reads them back as Strings in this same order.
        this.interactionSource = title;
        this.content = subtitle;
        this.elevation = elevation;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changed = changed;
    }

    public ProfileSheetButtonLambda(Modifier modifier, Callback0 onClick, boolean enabled, long elevation, androidx.compose.foundation.interaction.j_2 interactionSource, ComposableLambdaImpl content, int changed) {
        this.variant = 1;
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // ORing in 1 sets the low bit, which Compose reads as a force flag, so the
                // replayed call runs even when its arguments look unchanged.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Callback0 callback = this.onClick;
                boolean isEnabled = this.enabled;
                ProfileBottomSheetKt.SubscriptionBanner(this.modifier, (String) this.interactionSource, (String) this.content, this.elevation, callback, isEnabled, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.content;
                ButtonComponents.ClickableBox(this.modifier, this.onClick, this.enabled, this.elevation, (androidx.compose.foundation.interaction.j_2) this.interactionSource, composableLambdaImpl, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
