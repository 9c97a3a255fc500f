package com.lanlania.garlador.common_app.compose.theme.components.buttons;

import kotlin.Unit;

/**
 * Replays one of four composable calls chosen by switchIndex. With 0, a ComposableLambdaImpl goes
 * to ButtonsKt.ButtonProviders. With 1, content must be a BaseFragmentAppCompose whose
 * renderContent is called. With 2, a Modifier goes to BlackListSearchScreenKt.EmptyState. Any
 * other index needs a ListsFragment whose LogoutScreen is called. Each case derives flags from the
 * stored changed mask in the same way and ignores the value of the second argument.
 */
public final class ThemeWrapperLambda implements functions.ComposeFunction2 {
    public final int switchIndex;

    /**
     * Its runtime type is tied to switchIndex. A mismatched pair only fails when invoke runs, with
     * a ClassCastException.
     */
    public final Object content;

    public final int changed;

    /**
     * The constructor takes (changed, switchIndex, content), not the field order.
     */
    public ThemeWrapperLambda(int changed, int switchIndex, Object content) {
        this.switchIndex = switchIndex;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit result;
        switch (this.switchIndex) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ButtonsKt.ButtonProviders((androidx.compose.runtime.internal.ComposableLambdaImpl) this.content, composer, updatedFlags);
                result = Unit.INSTANCE;
                return result;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose) this.content).renderContent(composer2, updatedFlags2);
                result = Unit.INSTANCE;
                return result;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.search.BlackListSearchScreenKt.EmptyState((androidx.compose.ui.Modifier) this.content, composer3, updatedFlags3);
                result = Unit.INSTANCE;
                return result;
            // Every index outside 0 to 2 ends up here, so content must then be a ListsFragment.
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((com.lanlania.garlador.own_list_mo.adult.lists.ListsFragment) this.content).LogoutScreen(composer4, updatedFlags4);
                result = Unit.INSTANCE;
                return result;
        }
    }
}
