/*
 * Shared lazy-list item lambdas for the update dialog; the spacer item and the divider item both
 * render the same 12 dp vertical spacer, so the divider draws no visible line.
 */
package com.brivelia.garlador.update_application

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.VerticalSpacer

internal object UpdateApplicationComposables {
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        VerticalSpacer(Modifier.height(12.dp))
    }

    val dividerItemLambda: @Composable LazyItemScope.() -> Unit = {
        VerticalSpacer(Modifier.height(12.dp))
    }
}
