/*
 * Captures the arguments of AdultMediaGridKt.showMediaGrid so the grid can be re-run with a fresh
 * Composer. invoke takes the Composer from its first argument, ignores the second, and passes the
 * view model, grid info, grid state, spacing and click callback through unchanged.
 */
package com.lanlania.garlador.media_grid_mo.adult;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanlania.garlador.common_app.compose.utils.GridInfo;
import com.lanlania.garlador.media_grid_mo.base.BaseMediaGridViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdultMediaGridLazyLambda implements Function2 {
    public final BaseMediaGridViewModel viewModel;
    public final GridInfo gridItems;
    public final LazyGridState gridState;
    /**
     * Handed to showMediaGrid as a raw float, with no unit conversion here.
     */
    public final float spacing;
    public final Function1 onItemClick;
    public final int flags;

    public AdultMediaGridLazyLambda(
            BaseMediaGridViewModel viewModel, GridInfo gridItems, LazyGridState gridState,
            float spacing, Function1 onItemClick, int flags) {
        this.viewModel = viewModel;
        this.gridItems = gridItems;
        this.gridState = gridState;
        this.spacing = spacing;
        this.onItemClick = onItemClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        AdultMediaGridKt.showMediaGrid(viewModel, gridItems, gridState, spacing, onItemClick,
                (Composer) o, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
