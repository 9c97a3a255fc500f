/*
 * Bundles six composable calls into one ComposeFunction2 so each can be re-invoked later with a
 * Composer and the captured arguments. kind picks CommentInput.Content, a subscription plan card,
 * a collection item header, a sort-order selector, the highlight screen or EvriLinBox. The general
 * constructor takes kind explicitly, while two more fix it. invoke casts the three captured
 * arguments for the chosen callee, passes them with the modifier and adjusted flags, and returns
 * Unit.INSTANCE.
 */
package app.ui.compose2;

import app.compose.lambdas.CardStyle;
import app.compose.lambdas.PromoViewsKt;
import app.episodes.SortOrder;
import app.state.AgeRangeUiState;
import app.subscription.SubscriptionPlan;

import androidx.compose.foundation.layout.i_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.W_2;

import com.lanlania.garlador.mobile.collection_mo.screen.CollectionDimensions;
import com.lanlania.garlador.mobile.collection_mo.screen.CollectionScreenKt;
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.SortComponents;
import com.lanlania.garlador.story.StoryActionListener;
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel;
import com.lanlania.garlador.story.ui.HighlightScreenPadding;
import com.lanlania.garlador.story.ui.highlight_screen.HighlightScreenContent;

import evrilin.EvriLinComponentsKt;

import dc.Callback0;
import dc.ComposeFunction2;
import dc.Function1;

import kotlin.Unit;

import model.CollectionUiState;

/** Re-invokes one of several composables with the captured arguments. */
public final class DispatchingComposable implements ComposeFunction2 {

    /**
     * firstArg, secondArg and thirdArg are positional arguments whose types depend on kind; for
     * kind 0, for example, they are the SnapshotStateList, the Callback0 and the Function1 passed
     * to CommentInput.Content.
     */
    public final Object firstArg;

    public final Object secondArg;

    public final Modifier modifier;

    public final Object thirdArg;

    /**
     * Changed flags recorded at capture time; every branch ORs in 1 before calling
     * updateChangedFlags, so a captured 4 goes in as 5.
     */
    public final int changedFlags;

    /** Selects the merged call shape. */
    public final int kind;

    /**
     * kind is taken as given, with no type check, so a kind paired with arguments of other types
     * fails with ClassCastException only when invoke runs.
     */
    public DispatchingComposable(Modifier modifier, Object firstArg, Object secondArg, Object thirdArg, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object vararg1) {
        switch (kind) {
            case 0: {
                Composer composer2 = (Composer) composer;
                ((Integer) vararg1).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Callback0 callback0 = (Callback0) secondArg;
                Function1 function1 = (Function1) thirdArg;
                Modifier modifier = this.modifier;
                // CommentInput.Content takes the changed flags first and the composer second, the
                // reverse of the other callees, which take both last.
                CommentInput.Content(changed,  composer2, (SnapshotStateList) firstArg, modifier, callback0, function1);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) composer;
                ((Integer) vararg1).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SubscriptionPlan subscriptionPlan = (SubscriptionPlan) secondArg;
                Function1 function1 = (Function1) thirdArg;
                Modifier modifier = this.modifier;
                PromoViewsKt.ModelCard(modifier, (CardStyle) firstArg, subscriptionPlan, function1,  composer2, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer2 = (Composer) composer;
                ((Integer) vararg1).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                i_2 scope = (i_2) this.firstArg;
                Modifier modifier = this.modifier;
                CollectionDimensions collectionDimensions = (CollectionDimensions) this.secondArg;
                CollectionUiState collectionUiState = (CollectionUiState) this.thirdArg;
                // The i_2 value goes first, before the modifier, in the order ItemHeader takes
                // them.
                CollectionScreenKt.ItemHeader(scope, modifier, collectionDimensions, collectionUiState,
                        composer2, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer2 = (Composer) composer;
                ((Integer) vararg1).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Callback0 callback0 = (Callback0) secondArg;
                Callback0 callback02 = (Callback0) thirdArg;
                Modifier modifier = this.modifier;
                // The two Callback0 values go in captured order, secondArg then thirdArg, so
                // capturing them swapped swaps their roles in SortOrderSelector.
                SortComponents.SortOrderSelector(modifier, (SortOrder) firstArg, callback0, callback02,
                        composer2, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer2 = (Composer) composer;
                ((Integer) vararg1).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Modifier modifier = this.modifier;
                ImmutableHighlightUiModel immutableHighlightUiModel = (ImmutableHighlightUiModel) this.thirdArg;
                // Here the modifier leads, and thirdArg, the highlight model, goes fourth, after
                // the listener and the padding.
                HighlightScreenContent.highlightScreen(modifier, (StoryActionListener) this.firstArg,
                        (HighlightScreenPadding) this.secondArg,
                        immutableHighlightUiModel, composer2, changed);
                return Unit.INSTANCE;
            }
            // Kind 5 and every kind outside 0 to 4 render EvriLinBox. A mistyped kind
            // therefore fails on a cast instead of being ignored.
            case 5:
            default: {
                Composer composer2 = (Composer) composer;
                ((Integer) vararg1).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Modifier modifier = this.modifier;
                W_2 ageRangeChangeTo = (W_2) this.thirdArg;
                EvriLinComponentsKt.EvriLinBox((AgeRangeUiState) this.firstArg, (Callback0) secondArg, modifier,  ageRangeChangeTo,  composer2, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind to 2 and takes the arguments in ItemHeader's own order, modifier second. For
     * example, new DispatchingComposable(x, m, dims, state, 0) later calls ItemHeader(x, m, dims,
     * state, composer, updateChangedFlags(1)).
     */
    public DispatchingComposable(i_2 headerSpacerItem, Modifier modifier, CollectionDimensions itemHeader, CollectionUiState clickHeaderSeeAllGrid, int changedFlags) {
        this.kind = 2;
        this.firstArg = headerSpacerItem;
        this.modifier = modifier;
        this.secondArg = itemHeader;
        this.thirdArg = clickHeaderSeeAllGrid;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind to 5. The modifier is the third parameter here, matching EvriLinBox's own
     * order.
     */
    public DispatchingComposable(AgeRangeUiState uiState, Callback0 ageRangeChangeBy, Modifier modifier, W_2 ageRangeChangeTo, int changedFlags) {
        this.kind = 5;
        this.firstArg = uiState;
        this.secondArg = ageRangeChangeBy;
        this.modifier = modifier;
        this.thirdArg = ageRangeChangeTo;
        this.changedFlags = changedFlags;
    }
}
