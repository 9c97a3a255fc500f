package com.lanlania.garlador.search_mo.ui

import androidx.compose.foundation.layout.m_2
import androidx.compose.runtime.h_2
import com.lanlania.garlador.search_mo.filter.FilterViewModel
import app.screen.ScreenConfiguration

/**
 * Unlike FilterDrawerSheet, onClosed comes from the caller rather than being built from a drawer
 * state.
 */
class PermanentDrawerContent(
    val viewModel: FilterViewModel,
    val onClosed: () -> Unit,
    val navigationCallback: ScreenConfiguration
) : (m_2, h_2, Int) -> Unit {
    override fun invoke(
        p1: m_2,
        p2: h_2,
        p3: Int
    ) {
        val composer = p2;

        // The p3 test matches the other sheet lambdas.
        if ((p3 and 0x11 xor 0x10 != 0 || !composer.t())) {
            FilterPanel(
                viewModel,
                onClosed,
                navigationCallback,
                null,
                composer,
                0
            )
        } else {
            composer.v()
        }
    }
}
