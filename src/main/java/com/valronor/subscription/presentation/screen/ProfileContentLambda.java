/*
 * Replays a one-argument composable call against the composer given to invoke, using the single
 * captured target and the stored flags. Kind picks which of seven callees runs, from the
 * subscription primary button for 0 to a pin-code footer for any kind outside 0–5. Each branch
 * casts target to its callee's type, sets bit 0 of the flags, runs them through Compose's
 * updateChangedFlags and returns Unit. Some branches call a method on target itself, such as
 * Content or detailTab; others pass target as the first argument of a top-level composable.
 */
package com.valronor.subscription.presentation.screen;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose;
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModel;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.story.ObserveHighlightStateKt;
import com.lanlania.garlador.story.logic.HighlightViewModel;

public final class ProfileContentLambda implements functions.ComposeFunction2 {
    // Selects which composable this lambda renders.
    public final int kind;
    /**
     * The only captured argument, so its type alone must agree with kind: a String for kind 5, a
     * HighlightViewModel for kind 4, and so on.
     */
    public final Object target;
    public final int changedFlags;

    public ProfileContentLambda(int changedFlags, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Object target = this.target;
        int flags = changedFlags;
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        Integer changed = (Integer) p1;
        switch (kind) {
            case 0: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                app.badge.SubscriptionUiStatus subscriptionUiStatus = (app.badge.SubscriptionUiStatus) target;
                com.valronor.subscription.presentation.screen.SubscriptionScreenKt.PrimaryButton(subscriptionUiStatus, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int defaultFlags = BaseActivityAppCompose.DEFAULT_FLAGS;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((BaseActivityAppCompose) target).Content(composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AdvancedSettingsViewModel advancedSettingsViewModel = (AdvancedSettingsViewModel) target;
                com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.search.BlackListSearchScreenKt.BlackListSearchScreen(advancedSettingsViewModel, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                MediaDetailFragment mediaDetailFragment = (MediaDetailFragment) target;
                // As in kind 1, the captured object is the receiver, and its detailTab composable
                // gets only the composer and the flags.
                mediaDetailFragment.detailTab(composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                HighlightViewModel highlightViewModel = (HighlightViewModel) target;
                ObserveHighlightStateKt.observeHighlightState(highlightViewModel, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                changed.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                String text = (String) target;
                com.lanlania.garlador.mobile.multiprofile.profilePinCode.ArrayUtilsKt.ComposableText(text, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
            // Taken for kind 6 and for every value outside 0–5. This branch null-checks the
            // Integer with getClass instead of unboxing it, which likewise throws on null.
            default: {
                changed.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                androidx.compose.foundation.layout.W_2 layoutArg = (androidx.compose.foundation.layout.W_2) target;
                com.lanlania.garlador.mobile.multiprofile.profilePinCode.ArrayUtilsKt.ComposableFooter(layoutArg, composer, updatedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
