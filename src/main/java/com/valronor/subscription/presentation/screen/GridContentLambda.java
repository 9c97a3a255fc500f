/*
 * Replays one of six composable calls, chosen by kind, against the Composer handed to invoke,
 * using the two captured arguments and the changed flags stored at construction. Each branch casts
 * target and secondArg to the parameter types its callee expects, sets bit 0 of the stored flags,
 * passes them through Compose's updateChangedFlags and calls the composable with the composer. The
 * instance holds no mutable state, so one object can be invoked many times and makes the same call
 * each time.
 */
package com.valronor.subscription.presentation.screen;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.lanlania.garlador.common_app.compose.utils.paging.PagingState;
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;
import com.lanlania.garlador.mobile.home.CategoryDetailDelegation;
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileScreenKt;

public final class GridContentLambda implements functions.ComposeFunction2 {
    // Selects which composable this lambda renders.
    public final int kind;
    /**
     * First captured argument; its runtime type must match kind, for example a PagingState for
     * kind 1 or a Modifier for any kind outside 0–4, or the cast in invoke throws
     * ClassCastException.
     */
    public final Object target;
    public final Object secondArg;
    public final int changedFlags;

    public GridContentLambda(int changedFlags, int kind, Object target, Object secondArg) {
        this.kind = kind;
        this.target = target;
        this.secondArg = secondArg;
        // These flags come from the original call; invoke always starts from them and never uses
        // the value the composer passes in.
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        Integer changed = (Integer) p1;
        switch (kind) {
            case 0: {
                // The result of intValue is thrown away; like getClass in later branches, this
                // only makes a null Integer throw NullPointerException before anything is drawn.
                changed.intValue();
                // Bit 0 is OR-ed in before the runtime adjusts the flags, so stored flags of 6 are
                // passed as updateChangedFlags(7).
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                app.badge.SubscriptionUiStatus subscriptionUiStatus = (app.badge.SubscriptionUiStatus) target;
                com.valronor.subscription.presentation.screen.DialogStyle dialogStyle = (com.valronor.subscription.presentation.screen.DialogStyle) secondArg;
                com.valronor.subscription.presentation.screen.SubscriptionScreenKt.Summary(subscriptionUiStatus, dialogStyle, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                PagingState pagingState = (PagingState) target;
                LazyGridState lazyGridState = (LazyGridState) secondArg;
                pagingState.setupGrid(lazyGridState, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                KidsMediaListFragment kidsMediaListFragment = (KidsMediaListFragment) target;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) secondArg;
                kidsMediaListFragment.KidMediaListScreen(modifier, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CategoryDetailDelegation delegation = (CategoryDetailDelegation) target;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) secondArg;
                delegation.Content(composableLambdaImpl, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                androidx.compose.ui.text.a_2 annotatedString = (androidx.compose.ui.text.a_2) target;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) secondArg;
                EditProfileScreenKt.AnnotatedTextBlock(annotatedString, modifier, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            // Reached for kind 5 and for every value outside 0–4, including negatives. Here target
            // is the Modifier and secondArg the ui model, unlike branches 1–3, where target is the
            // receiver whose method is called.
            default: {
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                androidx.compose.ui.Modifier contentModifier = (androidx.compose.ui.Modifier) target;
                app.live.model.SingleLiveScreenUiModel uiModel = (app.live.model.SingleLiveScreenUiModel) secondArg;
                com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components.SingleLiveComponents.SingleLiveStateContent(contentModifier, uiModel, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
