/*
 * Chooses the grid's column count from the card display type and window width, then renders
 * CollectionParallaxContent inside a ParallaxScope. The grid state created here goes to both
 * ParallaxScope and the content, so the two share one scroll position; the state and the
 * remembered CollectionItemStyles survive recomposition.
 */
package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.WindowType
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.rememberWindowType
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.rememberHasMore
import com.lanlania.garlador.mobile.collection_mo.models.CollectionCardDisplayType
import com.lanlania.garlador.common_app.compose.component.topbar.ParallaxScope
import model.CollectionItem
import model.CollectionUiState

@Composable
fun CollectionGridContent(
    innerPadding: PaddingValues,
    collection: CollectionUiState,
    styles: CollectionStyles,
    pagination: PaginationImpl<Int, CollectionItem>,
    drawerType: NavigationDrawerType,
    containerColor: Color,
    onBack: () -> Unit,
    onShowMenu: () -> Unit,
    onItemClick: (item: CollectionItem) -> Unit,
) {
    val windowSizeClass = WindowSizeClassLocal.current
    val gridState = rememberLazyGridState()
    val windowInfo = rememberWindowType()

    // Matching is on the enum name, so only an exact, case-sensitive "Vertical" selects the
    // vertical layout; any other value takes the horizontal branch.
    val uiModel = collection.displayType == CollectionCardDisplayType.Vertical.name

    // Vertical cards use the window type's column count; horizontal cards use fewer columns.
    val columns = if (uiModel) {
        windowInfo.screenWidthInfo.type
    } else {
        // The when has no else branch, so adding a WindowType value requires a case here. Example:
        // a SmallTablet window with horizontal cards gets 2 columns.
        when (windowInfo.screenWidthInfo) {
            WindowType.Compact -> 1
            WindowType.SmallTablet -> 2
            WindowType.MediumTablet -> 3
            WindowType.LargeTablet -> 3
            WindowType.XlargeTablet -> 3
        }
    }

    val scrollProgress = remember { CollectionItemStyles() }

    val hasMore = pagination.rememberHasMore()
    // True only for a Modal drawer on a non-compact window; for example, Modal on a compact phone
    // gives false. Adding drawer types to the list widens the condition.
    val showBottomNavAndTopBar = drawerType in listOf(
        NavigationDrawerType.Modal,
    ) && !windowSizeClass.isCompactWindow()

    ParallaxScope(0.dp, styles.posterWidth, gridState) {
        CollectionParallaxContent(
            innerPadding,
            columns,
            styles,
            windowSizeClass,
            collection,
            containerColor,
            showBottomNavAndTopBar,
            onBack,
            onShowMenu,
            pagination,
            gridState,
            hasMore,
            onItemClick,
            scrollProgress
        )
    }
}
