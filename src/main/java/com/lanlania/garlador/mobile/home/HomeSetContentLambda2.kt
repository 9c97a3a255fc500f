/*
 * Composable that wraps the home top-menu content in AppAdultTheme for the fragment, building a
 * fresh HomeScreenContentLambda from the same view model and dismiss callback on each composition.
 */
package com.lanlania.garlador.mobile.home

import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import androidx.compose.runtime.Composable
import app.lambdas.Dismissible

class HomeSetContentLambda2(
    private val fragment: HomeFragment,
    private val viewModel: HomeViewModel,
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke(
        host: Dismissible<*>,
    ) {
        AppAdultTheme(fragment, null) {
            HomeScreenContentLambda(fragment, viewModel, onDismiss)()
        }
    }
}
