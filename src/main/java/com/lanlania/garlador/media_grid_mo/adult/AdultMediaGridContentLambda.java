/*
 * Holds the arguments of the adult grid scaffold so that AdultMediaGridKt.showGridScaffold can be
 * called again later. invoke casts its first argument to the Composer, ignores the second, and
 * forwards the stored view model, flag, grid info and both callbacks unchanged.
 */
package com.lanlania.garlador.media_grid_mo.adult;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanlania.garlador.common_app.compose.utils.GridInfo;
import com.lanlania.garlador.media_grid_mo.base.BaseMediaGridViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AdultMediaGridContentLambda implements Function2 {
    public final BaseMediaGridViewModel viewModel;

    public final boolean adultOnly;

    public final GridInfo gridItems;
    public final Function0 onRetry;
    public final Function0 onItemClick;
    public final int flags;

    public AdultMediaGridContentLambda(
            BaseMediaGridViewModel viewModel, boolean adultOnly, GridInfo gridItems,
            Function0 onRetry, Function0 onItemClick, int flags) {
        this.viewModel = viewModel;
        this.adultOnly = adultOnly;
        this.gridItems = gridItems;
        this.onRetry = onRetry;
        this.onItemClick = onItemClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {

        AdultMediaGridKt.showGridScaffold(viewModel, adultOnly, gridItems, onRetry, onItemClick,
                (Composer) o, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
