package com.lanlania.garlador.search_mo.ui

import androidx.compose.material3.q2_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.Q_2
import com.lanlania.garlador.search_mo.filter.FilterViewModel
import app.screen.ScreenConfiguration
import app.ui.compose.ColorPalette

/**
 * This mirrors FilterDrawerHost but takes onClosed instead of scope and drawerState.
 */
internal class FilterDrawerLayout(
    val modifier: androidx.compose.ui.h_2,
    val viewModel: FilterViewModel,
    val onClosed: () -> Unit,
    val navigationCallback: ScreenConfiguration,
) : (h_2, Int) -> Unit {
    override fun invoke(
        p1: h_2,
        p2: Int
    ) {
        if ((p2 and 3 xor 2 != 0 || !p1.t())) {
            // The key -931501077 differs from the host's 546067342.
            val drawerContent: ComposableLambdaImpl = androidx.compose.runtime.internal.e_2.b(
                -931501077,
                PermanentDrawerContent(
                    viewModel = viewModel,
                    onClosed = onClosed,
                    navigationCallback = navigationCallback,
                ),
                p1
            )
            // The arguments match FilterDrawerHost's q2_2.b call, except for the extra trailing
            // 56.
            q2_2.d(
                modifier,
                Q_2.a,
                ColorPalette.deepBlue,
                0L,
                0.0F,
                null,
                drawerContent,
                p1,
                1572912,
                56
            )
        } else {
            p1.v()
        }
    }
}
