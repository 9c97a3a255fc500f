/*
 * Screen body that can be invoked with a composer and renders SearchScreen with the stored view
 * model, screen configuration, content and back handler, passing null for two other arguments.
 */
package com.lanlania.garlador.search_mo.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.lanlania.garlador.search_mo.SearchViewModel
import app.screen.ScreenConfiguration

class SearchScreenContent2(
    val viewModel: SearchViewModel,
    val screenConfig: ScreenConfiguration,
    val content: ComposableLambdaImpl,
    val onBack: () -> Unit
) :
    Function2<Composer, Int, Unit> {

    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // Composition is skipped when the bits of p2 masked by 3 equal 2 and the composer is
        // skipping.
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            SearchScreen(viewModel, screenConfig, content, null, null, onBack, p1, 0, 24)
        }
    }
}
