/*
 * Captures the arguments of AdultMediaGridKt.showPagedGrid, including the paging source and a
 * header function, so the paged grid can be re-run with a new Composer. invoke casts its first
 * argument to the Composer, ignores the second, and forwards everything else in stored order.
 */
package com.lanlania.garlador.media_grid_mo.adult;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanlania.garlador.common_app.compose.utils.GridInfo;
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdultMediaGridPagingLambda implements Function2 {
    /**
     * Typed as i_2 rather than Modifier and passed to showPagedGrid as is.
     */
    public final androidx.compose.foundation.layout.i_2 modifier;
    public final PagingStateSource pagingItems;
    public final LazyGridState gridState;
    /**
     * A two-argument function that is handed over uncalled, leaving the target to decide when the
     * header runs.
     */
    public final Function2 header;
    public final GridInfo gridContent;
    public final Function1 onItemClick;

    public final int flags;

    public AdultMediaGridPagingLambda(androidx.compose.foundation.layout.i_2 modifier, PagingStateSource pagingItems, LazyGridState gridState, Function2 header, GridInfo gridContent, Function1 onItemClick, int flags) {
        this.modifier = modifier;
        this.pagingItems = pagingItems;
        this.gridState = gridState;
        this.header = header;
        this.gridContent = gridContent;
        this.onItemClick = onItemClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        AdultMediaGridKt.showPagedGrid(modifier, pagingItems, gridState, header, gridContent, onItemClick,
                (Composer) o, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
