/*
 * Keeps two arguments and a changed mask and, when invoked with a Composer, replays one of five
 * composable calls chosen by kind. Kinds 0, 2 and 3 call static composables with both stored
 * values. Kind 1 and the default instead call a composable method on the object held in first,
 * with second as its argument.
 */
package com.valronor.subscription.presentation.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.valronor.subscription.presentation.ui.SubscriptionListFragmentCompose;
import com.lanlania.garlador.common_app.compose.utils.AnimatedBoxes;
import com.lanlania.garlador.common_app.compose.utils.ArrowAnimationTracker;
import com.lanlania.garlador.mobile.category_mo.detail.void_live.VoidLiveScreenKt;
import com.lanlania.garlador.own_list_mo.kid.lists.ListsKidFragment;
import subscription.SubscriptionScreen;

public final class ListComposeLambda implements dc.p_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * changed and kind come first. obj and obj2 must have the types the chosen case casts them to,
     * or invoke throws ClassCastException.
     */
    public ListComposeLambda(int changed, int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // kind selects which composable this lambda calls
        switch (this.kind) {
            case 0:
                // changed | 1 sets bit 0, e.g. 2 becomes 3, so the replayed call is forced and
                // does not skip.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GiftCodeDetailKt.GiftCodeDetail((GiftCodeDetailStyle) this.first, (GiftCodeDetailUiModel) this.second, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((SubscriptionListFragmentCompose) this.first).SubscriptionContent((SubscriptionScreen) this.second, (Composer) composer, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AnimatedBoxes.ArrowBox((ArrowAnimationTracker) this.first, (Modifier) this.second, (Composer) composer, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VoidLiveScreenKt.VoidLiveActions((dc.a_2) this.first, (dc.a_2) this.second, (Composer) composer, iUpdateChangedFlags4);
                return kotlin.Unit.INSTANCE;
            // Any kind other than 0 to 3 lands here and expects a ListsKidFragment in first and a
            // Modifier in second.
            default:
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((ListsKidFragment) this.first).ListsContent((Modifier) this.second, (Composer) composer, iUpdateChangedFlags5);
                return kotlin.Unit.INSTANCE;
        }
    }
}
