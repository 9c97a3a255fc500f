package com.lanlania.garlador.mobile.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.W_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.media_list_mo.MediaListDimens
import app.ui.compose.AppColorScheme
import app.ui.compose.ColorSchemeSelector

/**
 * Hosts the category LazyColumn. Its content lambda is cached and rebuilt only when delegation,
 * sizeState or mediaList changes.
 */
class CategoryListColumnContent(
    val mediaList: MediaListDimens,
    val listState: LazyListState,
    val delegation: CategoryDetailDelegation,
    val sizeState: WindowSizeFlags,
    val showTitle: Boolean
) : Function3<W_2, Composer, Int, Unit> {
    override fun invoke(it: W_2, composer: Composer, changed: Int) {
        // Skips only when the caller reports no change and the composer allows skipping.
        if (changed and 0b0001_0001 == 0b0001_0000 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val f = 32.dp
            // Only the bottom edge gets padding (32.dp).
            val paddingValues3 = PaddingValues(
                start = 0.dp, top = 0.dp, end = 0.dp, bottom = f
            )

            val verticalArrangement = mediaList.verticalArrangement

            // The background comes from LocalColorScheme's errorColor. Reading it here ties this
            // content to scheme changes.
            val errorColor = (composer.consume(ColorSchemeSelector.LocalColorScheme) as AppColorScheme).errorColor
            val shape = RectangleShape
            val modifier = Modifier
                .fillMaxWidth(1f)
                .background(errorColor, shape)

            composer.startReplaceableGroup(-1956554352)
            val d = delegation
            // sizeState is compared by equality, delegation and mediaList by identity. showTitle
            // is not compared, so the cached lambda keeps the showTitle it was built with.
            var changed2 = composer.changedInstance(d)
            changed2 = changed2 or composer.changed(sizeState)
            changed2 = changed2 or composer.changedInstance(mediaList)
            val it_29 = composer.rememberedValue()
            val usageBlock: Function1<*, Unit>
            if (changed2 || it_29 === Composer.Empty) {
                usageBlock = CategoryListContentLambda(mediaList, showTitle, d, sizeState)
                composer.updateRememberedValue(usageBlock)
            } else {
                usageBlock = it_29 as Function1<*, Unit>
            }
            @Suppress("UNCHECKED_CAST")
            val usageBlock2 = usageBlock as Function1<LazyListScope, Unit>
            composer.endReplaceableGroup()

            // Arguments are positional, so they must match the order of LazyColumn's parameters.
            LazyColumn(
                modifier,
                listState,
                paddingValues3,
                false,
                verticalArrangement,
                null,
                null,
                true,
                null,
                usageBlock2,
                composer,
                12583296,
                360
            )
        }
    }
}
