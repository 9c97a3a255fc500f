/*
 * Keeps one shared item lambda that draws a Divider, so every use passes the same instance rather
 * than building a new lambda.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.divider.DividerComponents.Divider

internal object EpisodeListLambdas {
    val itemPlaceholderLambda: @Composable() (LazyItemScope.() -> Unit) = {
        Divider()
    }
}
