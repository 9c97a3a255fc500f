/*
 * Draws a horizontal tab bar for a pager and optionally bolds the tab that the pager is currently
 * showing. Each tab gets an equal share of the row, and tapping a tab passes its index to
 * onSelect. The indicator under the tabs is drawn by a modifier on the row, which reads the same
 * PagerScrollState as the text. fontWeight turns the isSelected boolean state into a FontWeight
 * state and remembers it per tab index.
 */
package com.lanlania.garlador.own_list_mo.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.lanlania.garlador.common_app.compose.component.pager_indicator.PagerScrollState
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import theme.AppTypography
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import com.lanlania.garlador.common_app.compose.component.pager_indicator.tabLayoutIndicator
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

import kotlinx.collections.immutable.ImmutableList

@Composable
fun OwnListTabLayout(
    modifier: Modifier = Modifier,
    scrollState: PagerScrollState,
    onSelect: (Int) -> Unit,
    tabs: ImmutableList<String>,
    dimens: TabDimens,
    boldSelected: Boolean,
) {
    ContentWrapper {
        // The indicator modifier is given the tab count, so it can work out each tab's slot from
        // the scroll state.
        Row(
            modifier = modifier
                .padding(bottom = dimens.bottomPadding)
                .fillMaxWidth()
                .height(dimens.height)
                .tabLayoutIndicator(
                    tabs.size,
                    scrollState,
                    dimens.indicatorHeight,
                    AppTheme.colors.primary,
                    0.7f
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            tabs.forEachIndexed { index, tab ->
                val weight by fontWeight(
                    index = index,
                    scrollState = scrollState,
                    boldSelected = boldSelected
                )
                // Giving every Box weight 1f splits the full row width evenly, so a long tab title
                // is cut with an ellipsis instead of widening its slot.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickWithoutRipple(onClick = {
                            onSelect(index)
                        }),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        modifier = Modifier,
                        color = AppTheme.colors.textPrimary,
                        style = AppTypography.title,
                        fontWeight = weight,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        text = tab
                    )
                }
            }
        }
    }
}

@Composable
fun fontWeight(
    index: Int,
    scrollState: PagerScrollState,
    boldSelected: Boolean
): State<FontWeight> {
    // Keying on all three inputs rebuilds the derived state when the tab index, the scroll state
    // object or the bold flag changes.
    return remember(index, scrollState, boldSelected) {
        val selected = isSelected(
            index,
            scrollState = scrollState
        )
        // Reading selected.value inside derivedStateOf means the Text recomposes only when the
        // resulting weight actually flips.
        derivedStateOf {
            if (!boldSelected) {
                FontWeight.Normal
            } else {
                if (selected.value) FontWeight.Bold else FontWeight.Normal
            }
        }
    }
}

fun isSelected(
    index: Int,
    scrollState: PagerScrollState,
): State<Boolean> = derivedStateOf {
    // The tab counts as selected once the pager has scrolled at least halfway towards it.
    val isAfterHalf = if ((scrollState.positionOffset * 10).toInt() >= 5) 1 else 0
    // For example, position 2 with offset 0.6 gives 6, which is at least 5, so tab 3 is selected.
    // With offset 0.49, toInt truncates 4.9 to 4, so tab 2 stays selected.
    val tabIndex = scrollState.position + isAfterHalf
    index == tabIndex
}
