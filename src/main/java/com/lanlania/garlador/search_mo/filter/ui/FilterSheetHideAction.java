/*
 * Callback that, when invoked, passes the captured scope and a new
 * FilterBottomSheetLayoutKt$FilterBottomSheetLayout$1$1$1 built from the captured sheetState to
 * kotlinx.coroutines.g_2.b. It returns Unit right after that call.
 */
package com.lanlania.garlador.search_mo.filter.ui;

import androidx.compose.material3.C3_2;

import functions.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class FilterSheetHideAction implements Callback0 {
    public final CoroutineScope scope;
    public final C3_2 sheetState;

    public FilterSheetHideAction(CoroutineScope scope, C3_2 sheetState) {
        this.scope = scope;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        kotlinx.coroutines.g_2.b(this.scope, null, null, new FilterBottomSheetLayoutKt$FilterBottomSheetLayout$1$1$1(this.sheetState, null), 3);
        return Unit.INSTANCE;
    }
}
