package com.lanlania.garlador.search_mo.ui

import androidx.compose.material3.l0_2
import androidx.compose.material3.q2_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.Q_2
import com.lanlania.garlador.search_mo.filter.FilterViewModel
import kotlinx.coroutines.D_2
import app.screen.ScreenConfiguration
import app.ui.compose.ColorPalette

internal class FilterDrawerHost(
    val modifier: androidx.compose.ui.h_2,
    val viewModel: FilterViewModel,
    val scope: D_2,
    val drawerState: l0_2,
    val navigationCallback: ScreenConfiguration
) : (h_2, Int) -> Unit {
    override fun invoke(
        p1: h_2,
        p2: Int
    ) {
        // This checks mask 3 against 2, unlike the 0x11/0x10 test in the sheet lambdas.
        if ((p2 and 3 xor 2 != 0 || !p1.t())) {
            // The sheet lambda is rebuilt with the current p1 on every run of this branch.
            val drawerContent: ComposableLambdaImpl = androidx.compose.runtime.internal.e_2.b(
                546067342,
                FilterDrawerSheet(
                    viewModel, scope, drawerState, navigationCallback
                ),
                p1
            )
            // drawerContent is the FilterDrawerSheet built above, which shares this scope and
            // drawerState.
            q2_2.b(
                modifier,
                Q_2.a,
                ColorPalette.deepBlue,
                0L,
                0.0F,
                null,
                drawerContent,
                p1,
                1572912
            )
        } else {
            p1.v()
        }
    }

}
