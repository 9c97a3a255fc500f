/*
 * Draws an empty Spacer of fixed height as a grid item; CastGridContent appends one of 24dp after
 * the cast cards as the full-width footer.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class CastGridSpacer(
    private val height: Dp,
) {
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope) {
        Spacer(Modifier.height(height))
    }
}
