/*
 * Gives FilterScreen a no-argument dc.a_2 action that starts the
 * FilterScreenKt$FilterScreen$3$1$1$1 block with the snackbar host state in the captured scope. It
 * then attaches onComplete, wrapped in x0_2, through l on the returned object.
 */
package com.lanlania.garlador.search_mo.filter;

import androidx.compose.material3.C3_2;
import androidx.compose.material3.x0_2;

import kotlin.q_2;

import kotlinx.coroutines.D_2;

public final class FilterScreenLaunchAction implements dc.a_2 {
    public final D_2 $scope;
    public final C3_2 $snackbarHostState;
    public final dc.a_2 $onComplete;

    /**
     * The scope comes last among the parameters, although it is assigned first.
     */
    public FilterScreenLaunchAction(C3_2 snackbarHostState, dc.a_2 onComplete, D_2 scope) {
        this.$scope = scope;
        this.$snackbarHostState = snackbarHostState;
        this.$onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        // Launches the coroutine in the scope and runs the callback once the job completes
        kotlinx.coroutines.g_2.b(this.$scope, null, null, new FilterScreenKt$FilterScreen$3$1$1$1(this.$snackbarHostState, null), 3).l(new x0_2(this.$onComplete, 14));
        return q_2.a;
    }
}
