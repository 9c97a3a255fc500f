/*
 * Builds a tabbed section whose tab labels are the toString of each entry in pages, and whose
 * pager shows content for the entry at the same index. One UpdatablePagerState ties the two
 * together: a tab click animates it to that index, and both the underline indicator and the bold
 * label follow its currentPage. The tab row's width depends on the window size class, while the
 * pager always spans the full width. StyledText draws each single-line label.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import collections.ImmutableList
import com.lanlania.garlador.common_app.compose.utils.UpdatablePagerState
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.mobile.singlepagesapp.ui.LayoutSizes
import kotlinx.coroutines.launch
import tabs.AppTabRow
import theme.AppTypography
import app.ui.compose.ColorSchemeSelector

/**
 * Pager section with a tab row above a horizontal pager.
 * The tab row gets horizontal padding of [LayoutSizes.screenPadding]; the pager itself
 * cannot be swiped and only changes page through the tabs.
 *
 * @param modifier Modifier for the root container.
 * @param pages Immutable list of content for each page.
 * @param pagerState Updatable pager state.
 * @param content Composable for each page's content.
 */
@Composable
fun HorizontalPagerSection(
    modifier: Modifier,
    pages: ImmutableList<Any?>,
    pagerState: UpdatablePagerState,
    content: @Composable (Any?) -> Unit,
) {
    // Click handlers are not suspend functions, so this scope, which is tied to the composition,
    // is used to launch the animated page scroll from them.
    val coroutineScope = rememberCoroutineScope()
    val windowSizeClass = WindowSizeClassLocal.current
    val isCompact = windowSizeClass.isCompactWindow()
    val colorScheme = ColorSchemeSelector.current
    // Only used for non-compact windows; in compact ones the tabs fill the available width
    // instead.
    val contentWidth = LayoutSizes.resolveContentWidth()

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The padding comes after the width, so it is taken from inside it: with a contentWidth of
        // 600.dp and a screenPadding of 16.dp, the tabs get 568.dp.
        AppTabRow(
            modifier = (if (isCompact) {
                Modifier.fillMaxWidth()
            } else {
                Modifier.width(contentWidth)
            }).padding(horizontal = LayoutSizes.screenPadding),
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            indicator = {
                Box(
                    Modifier
                        .tabIndicatorOffset(pagerState.currentPage)
                        .height(2.dp)
                        .background(colorScheme.secondaryTextColor()),
                )
            },
            divider = null,
            tabs = {
                pages.forEachIndexed { index, page ->
                    StyledText(
                        modifier = Modifier.clickable {
                            // Each tab's index is the same as its page index, so this scrolls the
                            // pager straight to the matching page.
                            coroutineScope.launch { pagerState.animateScrollToPage(index) }
                        },
                        text = page.toString(),
                        isBold = pagerState.currentPage == index,
                    )
                }
            },
        )

        // Page content is looked up in pages by the pager's page index, so the pager's page count
        // has to stay within pages.size.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .background(colorScheme.backgroundColor(), RectangleShape),
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false,
        ) { page ->
            content(pages[page])
        }
    }
}

/**
 * Centres one line of text in a box that carries the caller's modifier, so the click area set by
 * the tab row covers the whole box.
 */
@Composable
fun StyledText(
    modifier: Modifier,
    text: String,
    isBold: Boolean
) {
    val fontWeight = if (isBold) FontWeight.j else FontWeight.h
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // A single line with an ellipsis cuts off a long label instead of wrapping it.
        Text(
            text = text,
            color = ColorSchemeSelector.current.secondaryTextColor(),
            fontWeight = fontWeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.body,
        )
    }
}
