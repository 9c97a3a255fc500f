package com.lanlania.garlador.mobile.multiprofile.userTaste.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Grid cell placed after the cards, holding only vertical space as tall as state.contentPadding.
 */
internal class TrailingSpacerItem(
    private val state: ColdStartDimens
) {


    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        Spacer(
            modifier = Modifier
                .height(state.contentPadding)
        )
    }

}
