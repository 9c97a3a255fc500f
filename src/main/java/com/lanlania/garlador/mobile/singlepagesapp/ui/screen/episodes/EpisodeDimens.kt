/*
 * Fixed dp sizes for the episode screen; rowHeight is the minimum caption height in
 * EpisodeRowContent.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.ui.unit.dp

internal object EpisodeDimens {
    val spacingSmall = 8.dp
    val spacingMedium = 12.dp
    val spacingLarge = 16.dp
    val rowHeight = 42.dp
}
