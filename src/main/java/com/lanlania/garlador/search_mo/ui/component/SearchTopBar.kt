/*
 * Builds a search screen's top bar in Compose: one row puts caller-supplied leading content before
 * a full-width search field, and a separate row holds optional menu and filter buttons. The filter
 * button shows a badge with the count when the count is above zero. Every gap, top padding and
 * badge offset comes from one dimension resource, and the filter button's height is a fixed 40 dp.
 * No state lives here: the query and badge count come in as parameters, and changes go back
 * through callbacks.
 */
package com.lanlania.garlador.search_mo.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.search_mo.R
import com.lanlania.garlador.utils.extension.toPersianDigits

/**
 * The query is not held here, so the caller must pass each value from onQueryChanged back in as
 * query or the text will not change; isEnabled only decides showKeyboard.
 */
@Composable
internal fun SearchTopBar(
    modifier: Modifier = Modifier,
    query: String,
    onQueryChanged: (String) -> Unit,
    isEnabled: Boolean,
    leadingContent: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Leading content is emitted first, so the field after it gets only the width that
        // remains.
        leadingContent()
        SearchTextField(
            modifier = Modifier.fillMaxWidth(),
            query = query,
            onQueryChanged = onQueryChanged,
            showKeyboard = isEnabled,
        )
    }
}

@Composable
internal fun SearchTopBarActions(
    badgeCount: Int,
    modifier: Modifier = Modifier,
    showFilterButton: Boolean = true,
    onFilterButtonClick: () -> Unit,
    showMenuButton: Boolean = false,
    onMenuButtonClick: () -> Unit,
) {
    // IntrinsicSize.Max makes the row as tall as its tallest child, so the menu button's
    // fillMaxHeight matches the filter button instead of growing to the parent's height.
    Row(
        modifier = modifier.height(intrinsicSize = IntrinsicSize.Max)
    ) {
        // Menu comes before filter, and each shown button gets its own trailing spacer; with the
        // defaults, only the filter button and one spacer appear.
        if (showMenuButton) {
            IconButton(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(top = spacing()),
                onClick = onMenuButtonClick
            ) {
                Icon(painter = painterResource(R.drawable.ic_menu), contentDescription = null, modifier = Modifier.size(20.dp))
            }
            Spacer(modifier = Modifier.width(width = spacing()))
        }
        if (showFilterButton) {
            FilterButtonWithBadge(badgeCount = badgeCount, onFilterClicked = onFilterButtonClick)
            Spacer(modifier = Modifier.width(width = spacing()))
        }
    }
}

@Composable
internal fun FilterButtonWithBadge(
    badgeCount: Int,
    onFilterClicked: () -> Unit
) {
    // The top padding makes room so the badge, moved up by the same spacing, lands in the padded
    // strip at the box's top edge.
    Box(
        modifier = Modifier.padding(top = spacing())
    ) {
        AppButton(
            modifier = Modifier.height(getSearchBarHeight()),
            padding = PaddingValues(vertical = spacing()),
            colors = getSearchMainFilterButtonColor(),
            onClick = onFilterClicked,
            iconRes = R.drawable.ic_outline_filter_3,
        )
        // A count of zero or less hides the badge; a count of 3 shows "3" after toPersianDigits.
        if (badgeCount > 0) {
            Badge(
                modifier = Modifier.offset(x = spacing(), y = -spacing()),
            ) {
                Text(text = badgeCount.toString().toPersianDigits())
            }
        }
    }
}

@Composable
private fun getSearchMainFilterButtonColor(): ButtonColors = primaryButtonColors()

/** The gap between the bar's buttons. */
@Composable
private fun spacing(): Dp = dimensionResource(R.dimen.small_padding_default)

/**
 * A constant rather than a resource, so unlike spacing it does not change with resource
 * qualifiers.
 */
internal fun getSearchBarHeight(): Dp = 40.dp
