/*
 * Callback that, when invoked, passes the captured coroutine scope and a new
 * SearchLargScreenKt$SearchModalNavigationDrawer$2$1$1$1 wrapping $drawerState to
 * kotlinx.coroutines.g_2.b, then returns Unit.
 */
package com.lanlania.garlador.search_mo.ui;

import androidx.compose.material3.l0_2;

import functions.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class SearchDrawerCloseAction implements Callback0 {
    public final CoroutineScope $coroutineScope;
    public final l0_2 $drawerState;

    /**
     * The drawer state comes first and the scope second, which is the reverse of the field order.
     */
    public SearchDrawerCloseAction(l0_2 l0_2, CoroutineScope coroutineScope) {
        this.$coroutineScope = coroutineScope;
        this.$drawerState = l0_2;
    }

    @Override
    public final Object invoke() {
        kotlinx.coroutines.g_2.b(this.$coroutineScope, null, null, new SearchLargScreenKt$SearchModalNavigationDrawer$2$1$1$1(this.$drawerState, null), 3);
        return Unit.INSTANCE;
    }
}
