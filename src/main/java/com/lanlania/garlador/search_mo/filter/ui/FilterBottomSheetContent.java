/*
 * Holds the arguments of one FilterDialog call so that the call can be run again later. The
 * constructor captures the visibility flag, the dismiss callback, the sheet content, the modifier,
 * the content and the changed mask. invoke replays all of them with the Composer it receives, so
 * every run sees exactly the inputs captured at construction.
 */
package com.lanlania.garlador.search_mo.filter.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class FilterBottomSheetContent implements ComposeFunction2 {
    public final boolean $visible;
    public final Callback0 $onDismissRequest;
    public final ComposableLambdaImpl $sheetContent;
    public final Modifier $modifier;
    public final ComposableLambdaImpl $content;
    public final int $$changed;

    public FilterBottomSheetContent(boolean z, Callback0 callback0, ComposableLambdaImpl composableLambdaImpl, Modifier modifier, ComposableLambdaImpl composableLambdaImpl2, int i) {
        this.$visible = z;
        this.$onDismissRequest = callback0;
        this.$sheetContent = composableLambdaImpl;
        this.$modifier = modifier;
        this.$content = composableLambdaImpl2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced on in a copy of the stored mask before updateChangedFlags adjusts it.
        // The field itself is never modified, so repeated invocations always start from the same
        // value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        FilterDialogKt.FilterDialog(this.$visible, this.$onDismissRequest, this.$sheetContent, this.$modifier, this.$content, composer, changed);
        return Unit.INSTANCE;
    }
}
