/*
 * Holds the five arguments and changed flags of a single PlansScreen call and, when invoked with a
 * Composer, makes that call again with them unchanged. The second invoke argument is only
 * null-checked. The flags passed on are the stored ones with bit 0 set and run through Compose's
 * updateChangedFlags, so stored flags of 2 are passed as updateChangedFlags(3). There is no kind
 * switch, so every invoke renders the same screen and returns Unit.
 */
package com.valronor.subscription.presentation.screen;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenComposableLambda implements functions.ComposeFunction2 {
    public final androidx.compose.ui.Modifier modifier;
    public final subscription.SubscriptionScreen state;
    public final com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList pagingState;
    /**
     * Typed PlansDimens despite its name; it is passed to PlansScreen in the fourth position.
     */
    public final PlansDimens viewModel;
    public final functions.Function1 onAction;
    public final int changedFlags;

    public ScreenComposableLambda(androidx.compose.ui.Modifier modifier,
            subscription.SubscriptionScreen state,
            com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList pagingState,
            PlansDimens viewModel, functions.Function1 onAction, int changedFlags) {
        this.modifier = modifier;
        this.state = state;
        this.pagingState = pagingState;
        this.viewModel = viewModel;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Integer) p1).getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        subscription.SubscriptionScreen state = this.state;
        PlansDimens viewModel = this.viewModel;
        androidx.compose.ui.Modifier modifier = this.modifier;
        com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList pagingState = this.pagingState;
        functions.Function1 onAction = this.onAction;
        PlansScreenKt.PlansScreen(modifier, state, pagingState, viewModel, onAction, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
