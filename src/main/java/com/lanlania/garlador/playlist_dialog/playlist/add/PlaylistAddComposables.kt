/*
 * Gathers the four row composables into one object so a lazy list can pass them as item content;
 * each property just points at the same-package top-level value.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object PlaylistAddComposables {
    val dividerLambda: @Composable LazyItemScope.() -> Unit = PlaylistAddDividerItem

    val titleLambda: @Composable LazyItemScope.() -> Unit = PlaylistAddTitleItem

    val spacerLambda: @Composable LazyItemScope.() -> Unit = PlaylistAddSpacerItem

    val labelLambda: @Composable LazyItemScope.() -> Unit = PlaylistAddLabelItem
}
