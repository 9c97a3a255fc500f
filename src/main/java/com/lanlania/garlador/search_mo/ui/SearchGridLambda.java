/*
 * Replays a SearchGrid call with arguments captured at construction: the paging state, the grid
 * state, the item list, a screen configuration, an age-restriction model and seven callbacks.
 * SearchGrid takes two changed masks. invoke normalizes both with updateChangedFlags and passes
 * them along with the Composer it receives.
 */
package com.lanlania.garlador.search_mo.ui;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.ui.model.AgeRestrictionCardUiModel;
import app.ui.model.SearchScreenConfiguration;

import com.lanlania.garlador.common_app.compose.utils.paging.PagingState;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

public final class SearchGridLambda implements ComposeFunction2 {
    public final PagingState $pagingState;
    public final LazyGridState $gridState;
    public final SnapshotStateList $items;
    public final SearchScreenConfiguration $itemsState;
    public final AgeRestrictionCardUiModel $selectionState;
    public final Callback0 $onItemClick;
    public final Function1 $onItemLongClick;
    public final Function1 $onRetry;
    public final Callback0 $onLoadMore;
    public final Function1 $onRefresh;
    public final Function1 $onScroll;
    public final Function1 $onEmpty;
    public final int $$changed;
    public final int $$changed1;

    /**
     * Some field names do not match the types they hold: $itemsState holds a
     * SearchScreenConfiguration and $selectionState holds an AgeRestrictionCardUiModel. The
     * argument order matches SearchGrid's parameters one for one.
     */
    public SearchGridLambda(PagingState pagingState, LazyGridState lazyGridState, SnapshotStateList snapshotStateList, SearchScreenConfiguration searchScreenConfiguration, AgeRestrictionCardUiModel ageRestrictionCardUiModel, Callback0 callback0, Function1 function1, Function1 function12, Callback0 callback02, Function1 function13, Function1 function14, Function1 function15, int i, int i2) {
        this.$pagingState = pagingState;
        this.$gridState = lazyGridState;
        this.$items = snapshotStateList;
        this.$itemsState = searchScreenConfiguration;
        this.$selectionState = ageRestrictionCardUiModel;
        this.$onItemClick = callback0;
        this.$onItemLongClick = function1;
        this.$onRetry = function12;
        this.$onLoadMore = callback02;
        this.$onRefresh = function13;
        this.$onScroll = function14;
        this.$onEmpty = function15;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first mask gets bit 0 forced on; the second goes through updateChangedFlags as
        // stored. Both fields stay unchanged, so every invocation computes the same pair of masks.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // Arguments go out in constructor order. Adding or reordering a SearchGrid parameter
        // therefore means changing this constructor, its fields and this call together.
        SearchScreenKt.SearchGrid(this.$pagingState, this.$gridState, this.$items, this.$itemsState, this.$selectionState, this.$onItemClick, this.$onItemLongClick, this.$onRetry, this.$onLoadMore, this.$onRefresh, this.$onScroll, this.$onEmpty, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
