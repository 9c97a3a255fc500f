/*
 * Replays PlanComponents.StyledText with a stored subscription status, text style, long color and
 * changed mask. invoke casts its first argument to Composer and ignores the second. It ORs bit 0
 * into the mask (changed 2 becomes 3) before updateChangedFlags so the call is forced.
 */
package com.valronor.subscription.presentation.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.badge.SubscriptionUiStatus;

public final class TextStyleLambda implements dc.p_2 {
    public final SubscriptionUiStatus status;
    public final androidx.compose.ui.text.G_2 style;
    public final long color;
    public final int changed;

    public TextStyleLambda(SubscriptionUiStatus subscriptionUiStatus, androidx.compose.ui.text.G_2 style, long color, int changed) {
        this.status = subscriptionUiStatus;
        this.style = style;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlanComponents.StyledText(this.status, this.style, this.color, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
