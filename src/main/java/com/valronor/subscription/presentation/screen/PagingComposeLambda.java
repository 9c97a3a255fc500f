/*
 * Replays one of five composables, chosen by kind, with two stored arguments and a changed mask
 * once invoked with a Composer as its first argument. Cases 0 and 1 pass a SubscriptionUiStatus to
 * a plan button or details composable. Cases 2 and 3 call grid or list paging with a pagination
 * spec or paging state plus a lazy grid or list state, and the default calls LiveContent on the
 * object in first. The general constructor accepts any kind, while the second one fixes kind 1 and
 * orders its fields to match that case's casts.
 */
package com.valronor.subscription.presentation.screen;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.badge.SubscriptionUiStatus;
import com.lanlania.garlador.common_app.compose.utils.paging.PagingComposablesKt;
import com.lanlania.garlador.common_app.compose.utils.paging.PagingState;
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationSpec;
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.SingleLiveFragment;
import app.live.model.SingleLiveScreenUiModel;

public final class PagingComposeLambda implements dc.p_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * Stores obj in first and obj2 in second as given, so the caller must order them as the chosen
     * case expects, e.g. Modifier then status for kind 0.
     */
    public PagingComposeLambda(int changed, int kind, Object obj, Object obj2) {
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
                // OR-ing bit 0 (changed 6 becomes 7) before updateChangedFlags forces the replayed
                // composable to run.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlanComponents.FullWidthButton((Modifier) this.first, (SubscriptionUiStatus) this.second, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Details takes the status before the style, the reverse of the field order, and
                // the kind 1 constructor stores them accordingly.
                SubscriptionScreenKt.Details((SubscriptionUiStatus) this.second, (DetailsStyle) this.first, composer, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PagingComposablesKt.GridPaging((PaginationSpec) this.first, (LazyGridState) this.second, composer, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((PagingState) this.first).ListPaging((LazyListState) this.second, composer, iUpdateChangedFlags4);
                return kotlin.Unit.INSTANCE;
            default:
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((SingleLiveFragment) this.first).LiveContent((SingleLiveScreenUiModel) this.second, composer, iUpdateChangedFlags5);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Puts the style in first and the status in second, so that case 1's casts succeed.
     */
    public PagingComposeLambda(SubscriptionUiStatus subscriptionUiStatus, DetailsStyle detailsStyle, int changed) {
        this.kind = 1;
        this.second = subscriptionUiStatus;
        this.first = detailsStyle;
        this.changed = changed;
    }
}
