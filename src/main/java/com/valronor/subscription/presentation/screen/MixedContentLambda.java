/*
 * Replays a captured composable call picked by kind, passing firstArg and secondArg in that order
 * plus the stored changed flags to one of five composables: the subscription body, a login dialog,
 * a playlist title, a filter category item or, for any other kind, a question view. The composer
 * comes from invoke's first argument; the second is only unboxed or null-checked, and its value is
 * ignored.
 */
package com.valronor.subscription.presentation.screen;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MixedContentLambda implements functions.ComposeFunction2 {
    // Selects which composable this lambda renders.
    public final int kind;
    /**
     * Cast to a different type in each branch, so it must hold the value the chosen kind expects,
     * for instance the dismiss callback for kind 1 and a FilterItem for kind 3.
     */
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Flags from the original call; every invoke reuses them rather than reading the Integer it is
     * given.
     */
    public final int changedFlags;

    public MixedContentLambda(int changedFlags, int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        switch (kind) {
            case 0: {
                ((Integer) p1).intValue();
                // Sets bit 0 before Compose adjusts the flags: stored flags of 0 are passed as
                // updateChangedFlags(1), and stored flags of 3 stay 3 before the call.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                app.badge.SubscriptionUiStatus subscriptionUiStatus = (app.badge.SubscriptionUiStatus) firstArg;
                com.valronor.subscription.presentation.screen.DialogStyle dialogStyle = (com.valronor.subscription.presentation.screen.DialogStyle) secondArg;
                com.valronor.subscription.presentation.screen.SubscriptionScreenKt.Body(subscriptionUiStatus, dialogStyle, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                ((Integer) p1).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // The two callbacks reach LoginDialog in stored order, the dismiss handler first
                // and the login handler second, matching the constructor's firstArg and secondArg.
                functions.Callback0 onDismiss = (functions.Callback0) firstArg;
                functions.Callback0 onLoginClick = (functions.Callback0) secondArg;
                com.lanlania.garlador.mobile.fragments.media_question.login_required.LoginForMediaQuestionComposablesKt.LoginDialog(onDismiss, onLoginClick, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                ((Integer) p1).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) firstArg;
                app.compose.ActionsDimens dimensions = (app.compose.ActionsDimens) secondArg;
                com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistScreenKt.PlaylistTitle(modifier, dimensions, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                ((Integer) p1).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                filter.FilterItem item = (filter.FilterItem) firstArg;
                functions.Function1 onClicked = (functions.Function1) secondArg;
                com.lanlania.garlador.search_mo.filter.FilterScreenKt2.FilterCategoryItem(item, onClicked, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            // Taken for kind 4 and for every other value outside 0–3.
            default: {
                ((Integer) p1).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) firstArg;
                question.QuestionViewItems viewItems = (question.QuestionViewItems) secondArg;
                question.QuestionViewKt.QuestionView(modifier, viewItems, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
