/*
 * Replays a SearchComponents.SearchField call with arguments captured at construction: a modifier,
 * the query string, a query-change callback, an enabled flag, a ComposableFunction3 content and
 * two masks.
 */
package com.lanlania.garlador.search_mo.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposableFunction3;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

public final class SearchDialogLambda implements ComposeFunction2 {
    public final Modifier $modifier;
    public final String $query;
    public final Function1 $onQueryChange;
    public final boolean $enabled;
    public final ComposableFunction3 $content;
    public final int $$changed;
    public final int $$default;

    /**
     * The query string and its change callback are fixed at construction. A new query needs a new
     * instance, because invoke always replays the captured one.
     */
    public SearchDialogLambda(Modifier modifier, String str, Function1 function1, boolean z, ComposableFunction3 composableFunction3, int i, int i2) {
        this.$modifier = modifier;
        this.$query = str;
        this.$onQueryChange = function1;
        this.$enabled = z;
        this.$content = composableFunction3;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The changed mask gets bit 0 forced on and is normalized, while $$default is passed
        // through as stored, after the Composer.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SearchComponents.SearchField(this.$modifier, this.$query, this.$onQueryChange, this.$enabled, this.$content, composer, changed, this.$$default);
        return Unit.INSTANCE;
    }
}
