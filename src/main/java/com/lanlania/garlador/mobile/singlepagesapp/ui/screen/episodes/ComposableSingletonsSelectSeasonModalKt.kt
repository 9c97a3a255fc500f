package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.compose.component.divider.AppDivider

/**
 * The lambda is held in an object, so every use shares one instance rather than building a new one
 * each composition.
 */
object `ComposableSingletons$SelectSeasonModalKt` {
    // Divider item used in the season selection modal's list
    val dividerLambda: @Composable LazyItemScope.() -> Unit = {
        AppDivider()
    }
}
