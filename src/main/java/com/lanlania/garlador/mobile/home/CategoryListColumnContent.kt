package com.lanlania.garlador.mobile.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors

/**
 * Hosts the category LazyColumn. Its content lambda is remembered and rebuilt only when delegation,
 * sizeState or mediaList changes.
 */
class CategoryListColumnContent(
    val mediaList: MediaListDimens,
    val listState: LazyListState,
    val delegation: CategoryDetailDelegation,
    val sizeState: WindowSizeFlags,
    val showTitle: Boolean
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Only the bottom edge gets padding (32.dp).
        val contentPadding = PaddingValues(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 32.dp)
        // The background comes from LocalApplicationColors's errorColor. Reading it here ties this
        // content to scheme changes.
        val errorColor = LocalApplicationColors.current.errorColor
        val modifier = Modifier
            .fillMaxWidth(1f)
            .background(errorColor, RectangleShape)
        // sizeState is compared by equality, delegation and mediaList by identity. showTitle is
        // not a key, so the remembered lambda keeps the showTitle it was built with.
        val content: LazyListScope.() -> Unit = remember(delegation, sizeState, mediaList) {
            CategoryListContentLambda(mediaList, showTitle, delegation, sizeState)
        }
        LazyColumn(
            modifier = modifier,
            state = listState,
            contentPadding = contentPadding,
            verticalArrangement = mediaList.verticalPadding,
            content = content,
        )
    }
}
