package com.lanlania.garlador.search_mo.ui

import androidx.compose.foundation.layout.f0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.search_mo.SearchViewModel
import com.lanlania.garlador.search_mo.ui.component.SearchActions
import app.screen.ScreenConfiguration
import app.screen.ScreenWidthBreakpoint

class SearchTopBarContent(val viewModel: SearchViewModel, val screenConfig: ScreenConfiguration, val onNavigateBack: () -> Unit, val onClear: () -> Unit) :
        Function3<f0_2, Composer, Int, Unit> {

    override fun invoke(
        p1: f0_2,
        p2: Composer,
        p3: Int
    ) {
        // Mask 17 tests the change bits. A value of 16 means nothing changed, so the previous
        // output is kept when the composer allows skipping.
        if ((p3 and 17) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val viewType = viewModel.customViewType.intValue
            val screenConfig = this.screenConfig
            val breakpoint = ScreenWidthBreakpoint.medium
            val width = screenConfig.screenWidth

            // isCompact is true for any width below the medium breakpoint. isCompactConfigured
            // also requires a specified configuration, so an unspecified one never counts as
            // compact here.
            val isCompact = width.compareTo(breakpoint) < 0

            val isCompactConfigured = !screenConfig.isUnspecified() && width.compareTo(breakpoint) < 0

            SearchActions(viewType, Modifier, isCompact, onNavigateBack, isCompactConfigured, onClear, p2, 48, 0)
        }
    }
}
