package com.lanlania.garlador.search_mo.ui

import androidx.compose.foundation.layout.m_2
import androidx.compose.material3.l0_2
import androidx.compose.runtime.h_2
import com.lanlania.garlador.search_mo.filter.FilterScreen
import com.lanlania.garlador.search_mo.filter.FilterViewModel
import kotlinx.coroutines.D_2
import app.screen.ScreenConfiguration

class FilterDrawerSheet(
    val viewModel: FilterViewModel,
    val scope: D_2,
    val drawerState: l0_2,
    val navigationCallback: ScreenConfiguration
) : (m_2, h_2, Int) -> Unit {
    override fun invoke(
        p1: m_2,
        p2: h_2,
        p3: Int
    ) {
        val composer = p2;

        // This is the same p3 test as the loading item: 0x11 mask against 0x10.
        if ((p3 and 0x11 xor 0x10 != 0 || !composer.t())) {
            composer.M(1781636236)
            // Kotlin's `or` on Boolean does not short-circuit, so both scope and drawerState are
            // always passed to the composer.
            val content = composer.l(scope) or composer.L(drawerState);
            var valueInternal = composer.g()
            if (content || valueInternal === h_2.a_2.a) {
                val action = RemoveAction(drawerState, scope);
                composer.F(action)
                valueInternal = action;
            }
            // This is an unchecked cast, so whatever composer.g() returns here must be a () ->
            // Unit.
            val removeAction = valueInternal as () -> Unit
            composer.E()

            FilterScreen(
                viewModel,
                false,
                removeAction,
                navigationCallback,
                composer,
                0, 2
            )
        } else {
            composer.v()
        }

    }
}
