/*
 * Captures the nine arguments of one SearchHistoryScreen call, including the pagination object and
 * both callback pairs, and replays them through invoke with the composer it is given. Every field
 * is final and set once in the constructor, so each invoke draws the screen from identical inputs
 * and only the composer differs between calls. The second invoke argument is unused, and Unit is
 * returned.
 */
package com.lanlania.garlador.search_mo.ui.page.history;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

import app.ui.model.AgeRestrictionCardUiModel;
import app.ui.model.SearchScreenConfiguration;

public final class HistoryPageLambda implements ComposeFunction2 {
    public final Modifier modifier;
    public final AgeRestrictionCardUiModel ageRestrictionCardUiModel;
    public final Callback0 firstAction;
    public final PaginationImpl pagination;
    public final SearchScreenConfiguration searchScreenConfiguration;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Callback0 secondAction;
    public final int changed;

    /**
     * Parameters are stored as given with no null checks, and their order must match the
     * SearchHistoryScreen parameter order that invoke relies on.
     */
    public HistoryPageLambda(Modifier modifier, AgeRestrictionCardUiModel ageRestrictionCardUiModel, Callback0 firstAction, PaginationImpl pagination, SearchScreenConfiguration searchScreenConfiguration, Function1 firstCallback, Function1 secondCallback, Callback0 secondAction, int changed) {
        this.modifier = modifier;
        this.ageRestrictionCardUiModel = ageRestrictionCardUiModel;
        this.firstAction = firstAction;
        this.pagination = pagination;
        this.searchScreenConfiguration = searchScreenConfiguration;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composer, Object obj) {
        // The composer is cast from Object, so a caller passing anything else gets a
        // ClassCastException here.
        SearchHistoryScreenKt.SearchHistoryScreen(this.modifier, this.ageRestrictionCardUiModel, this.firstAction, this.pagination, this.searchScreenConfiguration, this.firstCallback, this.secondCallback, this.secondAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
