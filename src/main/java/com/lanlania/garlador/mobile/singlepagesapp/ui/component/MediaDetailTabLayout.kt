/*
 * Draws a row of tabs above a horizontal pager, and both are driven by the one PagerState the
 * caller passes in. A tab click launches a coroutine that jumps the pager to that tab's index. The
 * sliding indicator and the bold label both read pagerState.currentPage, so the pager alone holds
 * which tab is selected. The pager renders pageContent for the page at each index it shows. The
 * caller must size pagerState to pages.size, because both pages and the indicator's tabPositions
 * are indexed by pager page numbers.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import com.lanlania.garlador.common_app.compose.component.tablayout.TabRow
import com.lanlania.garlador.common_app.compose.component.tablayout.tabLayoutIndicatorOffset
import com.lanlania.garlador.common_app.compose.utils.LocalSheetAnchors
import com.lanlania.garlador.common_app.compose.utils.isFull
import com.lanlania.garlador.common_app.compose.theme.Dimens
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import model.DetailPage
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import theme.AppTypography

@Composable
fun MediaDetailTabLayout(
    modifier: Modifier = Modifier,
    pages: ImmutableList<DetailPage>,
    pagerState: PagerState,
    pageContent: @Composable (DetailPage) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val colors = AppTheme.colors
    val widthSize = Dimens.widthSize
    // When the sheet anchors report full, the tab row spans the whole width; otherwise it is held
    // to Dimens.widthSize and centred by the column.
    val tabLayoutModifier = if (LocalSheetAnchors.current.isFull) Modifier.fillMaxWidth()
    else Modifier.width(widthSize)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TabRow(
            modifier = Modifier
                .then(tabLayoutModifier)
                .padding(horizontal = Dimens.spaceSize),
            indicator = { tabPositions ->
                Box(
                    modifier = Modifier
                        .tabLayoutIndicatorOffset(
                            tabPositions[pagerState.currentPage],
                            pagerState.currentPage,
                            Dimens.tabWidth
                        )
                        .height(Dimens.tabHeight)
                        .background(color = colors.primary, shape = CircleShape)
                )
            }
        ) {
            pages.forEachIndexed { index, detailPage ->
                TabItem(
                    modifier = Modifier
                        .heightIn(min = Dimens.tabMinHeight)
                        .clickWithoutRipple { scope.launch { pagerState.scrollToPage(index) } },
                    text = stringResource(detailPage.title),
                    selected = pagerState.currentPage == index,
                )
            }
        }
        // Pages are switched only through the tabs, not by swiping.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colors.background),
            verticalAlignment = Alignment.CenterVertically,
            userScrollEnabled = false,
        ) {
            // The lambda receives the page index from the pager, which is then mapped back to its
            // DetailPage.
            pageContent(pages[it])
        }
    }
}

/**
 * Renders one centred, single-line tab label, and shows selection only through bold weight. Long
 * titles are cut with an ellipsis rather than wrapping, which keeps every tab the same height.
 */
@Composable
fun TabItem(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            style = AppTypography.body1,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            color = AppTheme.colors.textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
