/*
 * Replays a SearchLargeScreenKt.SearchDrawerContent call with arguments captured at construction.
 * These are two modifiers, the filter and search view models, a ScreenConfiguration, a content
 * lambda, the close and open-filter callbacks and the changed mask. All of them are passed through
 * unchanged, together with the Composer given to invoke.
 */
package com.lanlania.garlador.search_mo.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.screen.ScreenConfiguration;

import com.lanlania.garlador.search_mo.SearchViewModel;
import com.lanlania.garlador.search_mo.filter.FilterViewModel;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class SearchScreenLambda implements ComposeFunction2 {
    public final Modifier $this_with;
    public final Modifier $this_with$1;
    public final FilterViewModel $filterViewModel;
    public final ScreenConfiguration $this_DrawerContent;
    public final SearchViewModel $searchViewModel;
    public final ComposableLambdaImpl $content;
    public final Callback0 $onClose;
    public final Callback0 $onOpenFilter;
    public final int $$changed;

    /**
     * The two Modifier parameters are positional: the first goes into $this_with and the second
     * into $this_with$1, and invoke passes them in that order. Both have the same type, so
     * swapping them at a call site compiles without complaint and silently swaps their roles.
     */
    public SearchScreenLambda(Modifier modifier, Modifier modifier2, FilterViewModel filterViewModel, ScreenConfiguration screenConfiguration, SearchViewModel searchViewModel, ComposableLambdaImpl composableLambdaImpl, Callback0 callback0, Callback0 callback02, int i) {
        this.$this_with = modifier;
        this.$this_with$1 = modifier2;
        this.$filterViewModel = filterViewModel;
        this.$this_DrawerContent = screenConfiguration;
        this.$searchViewModel = searchViewModel;
        this.$content = composableLambdaImpl;
        this.$onClose = callback0;
        this.$onOpenFilter = callback02;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // A copy of the stored mask gets bit 0 forced on and is then adjusted by
        // updateChangedFlags before it reaches SearchDrawerContent.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SearchLargeScreenKt.SearchDrawerContent(this.$this_with, this.$this_with$1, this.$filterViewModel, this.$this_DrawerContent, this.$searchViewModel, this.$content, this.$onClose, this.$onOpenFilter, composer, changed);
        return Unit.INSTANCE;
    }
}
