package com.lanlania.garlador.search_mo.ui

import androidx.compose.material3.l0_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.lanlania.garlador.search_mo.SearchViewModel
import kotlinx.coroutines.D_2
import app.screen.ScreenConfiguration

class SearchScreenContent(
    val viewModel: SearchViewModel,
    val navigationCallback: ScreenConfiguration,
    val contentLambda: ComposableLambdaImpl,
    val scope : D_2,
    val drawerState: l0_2,
    val onSearchCleared: () -> Unit,
    val onBackClicked: () -> Unit
) : (h_2, Int) -> Unit {
    override fun invoke(p1: h_2, p2: Int) {

        if ((p2 and 3 xor 2 != 0 || !p1.t())) {
            p1.M(1011509948)
            // The non-short-circuit `or` makes sure both scope and drawerState reach the composer
            // on every run.
            val content = p1.l(scope) or p1.L(drawerState);
            var valueInternal = p1.g()
            if (content || valueInternal === h_2.a_2.a) {
                val action = SearchDrawerCloseAction(drawerState, scope);
                p1.F(action)
                valueInternal = action;
            }
            // The cached value is cast without a check, so only a () -> Unit may be stored here.
            val closeAction = valueInternal as () -> Unit
            p1.E()
            // closeAction is built from this drawerState and scope, so SearchScreen closes this
            // same drawer.
            SearchScreen(
                viewModel,
                navigationCallback,
                contentLambda,
                closeAction,
                onSearchCleared,
                onBackClicked,
                p1,
                0, 0
            )
        } else {
            p1.v()
        }

    }

}
