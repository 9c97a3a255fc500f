/*
 * Provides fixed 90 dp spacer items for the start and end of the live media list.
 */
package com.lanlania.garlador.mobile.fragments.live_browser

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object LiveBrowserComposables {

    /**
     * Typed so it can be passed straight to LazyListScope.item as content.
     */
    val leadingSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(90.dp))
    }

    val trailingSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(90.dp))
    }
}
