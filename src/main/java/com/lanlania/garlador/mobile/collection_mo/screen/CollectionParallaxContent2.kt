/*
 * Within a parallax toolbar scope, renders a collection header, a top bar and a paged grid with a
 * fixed number of columns. The class is a function object whose composable receiver is
 * ParallaxToolbarState, so the scope comes in as the argument of invoke. The measured width gives
 * a pixel item width and a derived column count, and both go into the grid content. That content
 * is built by CollectionGridContent, remembered, and handed to PagingGridContent together with the
 * same pagination and gridState. The top bar shows actions when showFooter is true, calls onRetry
 * on back and onRefresh on its action.
 */
package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.lanlania.garlador.common_app.compose.component.topbar.ParallaxToolbarState
import com.lanlania.garlador.common_app.compose.component.topbar.ParallaxTopBar
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.GridInfo
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.PagingGridContent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.lanlania.garlador.common_app.compose.utils.dpToPx
import model.CollectionItem
import model.CollectionUiState
import theme.LocalDimensions

// Content shown inside the parallax toolbar scope: header, top bar and the paged grid of items.
class CollectionParallaxContent2(
    private val contentPadding: PaddingValues,
    private val columnCount: Int,
    private val config: CollectionStyles,
    private val pageState: AppWindowSizeClass,
    private val selectedItem: CollectionUiState,
    private val dividerColor: Color,
    private val showFooter: Boolean,
    private val onRetry: () -> Unit,
    private val onRefresh: () -> Unit,
    private val paddingValues: GridInfo,
    private val pagination: PaginationImpl<Int, CollectionItem>,
    private val gridState: LazyGridState,
    private val isPagingEnabled: State<Boolean>,
    private val onItemClick: (CollectionItem) -> Unit,
    private val navigator: CollectionItemStyles
) : @Composable ParallaxToolbarState.() -> Unit {
    /**
     * Runs in composition each time the parallax toolbar draws its content. The header, top bar
     * and grid all sit in one BoxWithConstraints, so they recompose together when the available
     * width changes. The top bar has zIndex 2 so it draws above the header and the grid.
     */
    @Composable
    override fun invoke(scope: ParallaxToolbarState) {
        // Makes scope the implicit receiver, so headerState and the parallax modifiers below are
        // called on it.
        with(scope) {
            // BoxWithConstraints supplies maxWidth, measured after contentPadding. The item width
            // is that width divided by columnCount, so 360 dp over 3 columns gives 120 before
            // dpToPx is applied. actualColumnsCount divides that result by config.itemAspectRatio
            // and truncates toward zero.
            BoxWithConstraints(
                modifier = Modifier
                    .parallaxScrollContainer()
                    .fillMaxHeight(fraction = 1f)
                    .padding(paddingValues = contentPadding),
                content = {
                    val totalWidth = maxWidth.value

                    val itemWidth = dpToPx((totalWidth / columnCount).dp)

                    val actualColumnsCount = (itemWidth / config.itemAspectRatio).toInt()

                    val headerContentProvider = remember(pageState) { HeaderContentProvider(pageState) }
                    CollectionHeader(Modifier.parallaxHeader(), headerContentProvider, selectedItem)

                    ParallaxTopBar(
                        title = null,
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .zIndex(2f)
                            .toolbarBackground(dividerColor),
                        showActions = showFooter,
                        onBackClick = onRetry,
                        onActionClick = onRefresh
                    )

                    val horizontalPadding = gridHorizontalPadding(paddingValues.gridType)
                    val gridModifier = contentModifier(
                        headerState,
                        LocalDimensions.current.toolbarHeight,
                        config.headerOffset
                    )
                        .fillMaxHeight(1f)
                        .padding(horizontal = horizontalPadding)
                    val columns = GridCells.Fixed(columnCount)
                    val gridContent = remember(
                        selectedItem,
                        config,
                        pageState,
                        isPagingEnabled,
                        pagination,
                        contentPadding,
                        onItemClick,
                        itemWidth,
                        actualColumnsCount,
                        this,
                        columnCount
                    ) {
                        // Built inside remember, so it is rebuilt only when one of the listed keys
                        // changes. navigator is passed in but is not a key, so a new navigator
                        // alone keeps the old content. isPagingEnabled is keyed as the State
                        // object, not its current value, so a value change does not rebuild it.
                        // The this passed here is the BoxWithConstraintsScope of the enclosing
                        // content lambda.
                        CollectionGridContent(
                            pagination,
                            selectedItem,
                            config,
                            pageState,
                            isPagingEnabled,
                            contentPadding,
                            itemWidth,
                            actualColumnsCount,
                            navigator,
                            this,
                            columnCount,
                            onItemClick
                        )
                    }

                    PagingGridContent(
                        pagination = pagination,
                        columns = columns,
                        modifier = gridModifier,
                        gridState = gridState,
                        verticalArrangement = config.verticalArrangement,
                        horizontalArrangement = config.horizontalArrangement,
                        content = gridContent
                    )
                }
            )
        }
    }
}
