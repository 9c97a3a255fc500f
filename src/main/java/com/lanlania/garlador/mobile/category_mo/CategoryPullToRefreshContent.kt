/*
 * Builds the composable content for a pull-to-refresh box. It delegates to the fragment's category
 * list delegation, and the isRefreshing value serves as both the enabled flag and the switch for
 * showing the top bar.
 */
package com.lanlania.garlador.mobile.category_mo

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

fun categoryPullToRefreshContent(
    fragment: CategoryFragment,
    isRefreshing: Boolean
): @Composable BoxScope.() -> Unit = {
    fragment.categoryListDelegation.value.RenderContent(
        enabled = isRefreshing
    ) { lazyGridState ->
        if (isRefreshing) {
            // remember keeps the toggleMenu method reference stable across recompositions, so the
            // top bar is not handed a new lambda each time.
            CategoryTopBar(
                modifier = Modifier.fillMaxWidth(),
                lazyGridState = lazyGridState,
                onMenuClicked = remember { fragment.menuDrawerViewModel.value::toggleMenu }
            )
        }
    }
}
