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
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.e1.v
import com.microsoft.clarity.yl.d
import com.lanlania.garlador.common_app.compose.component.badge.FilterMainBadge
import com.lanlania.garlador.common_app.compose.component.menu.MenuIcon
import com.lanlania.garlador.common_app.compose.theme.components.buttons.Button
import com.lanlania.garlador.search_mo.R
import com.lanlania.garlador.utils.extension.toPersianDigits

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
        leadingContent()
        // Row measures unweighted children in order, so the leading content is sized first and the
        // text field's fillMaxWidth only takes the width left over.
        SearchTextField(
            modifier = Modifier.fillMaxWidth(),
            value = query,
            onValueChange = onQueryChanged,
            isEnabled = isEnabled,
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
    // Max intrinsic height makes the Row as tall as its tallest child, so the menu icon's
    // fillMaxHeight matches the filter button instead of stretching to the parent's height.
    Row(
        modifier = modifier.height(intrinsicSize = IntrinsicSize.Max)
    ) {
        if (showMenuButton) {
            MenuIcon(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(top = d.i),
                iconSize = 20.dp,
                onMenuIconClick = onMenuButtonClick
            )
            // Each shown button is followed by its own spacer, so a trailing gap remains after the
            // last one.
            Spacer(modifier = Modifier.width(width = d.i))
        }
        if (showFilterButton) {
            FilterButtonWithBadge(badgeCount = badgeCount, onFilterClicked = onFilterButtonClick)
            Spacer(modifier = Modifier.width(width = d.i))
        }
    }
}

@Composable
internal fun FilterButtonWithBadge(
    badgeCount: Int,
    onFilterClicked: () -> Unit
) {
    // The badge is declared after the button, so the Box draws it on top of the button.
    Box(
        modifier = Modifier.padding(top = d.i)
    ) {
        Button(
            modifier = Modifier.height(getSearchBarHeight()),
            padding = PaddingValues(vertical = d.k),
            color = getSearchMainFilterButtonColor(),
            onButtonClick = onFilterClicked,
            buttonContent = {
                Icon(
                    painter = painterResource(R.drawable.ic_outline_filter_3),
                    contentDescription = "search filter button",
                    tint = colorResource(R.color.white),
                    modifier = Modifier.size(16.dp)
                )
            },
        )
        // A count of zero or less shows no badge.
        if (badgeCount > 0) {
            FilterMainBadge(
                modifier = Modifier.offset(x = d.t, y = -d.i),
                text = badgeCount.toString().toPersianDigits(),
            )
        }
    }
}

@Composable
private fun getSearchMainFilterButtonColor(): com.microsoft.clarity.zl.a {
    return when (v.a.o) {
        true -> com.microsoft.clarity.zl.c.a
        else -> com.microsoft.clarity.zl.c.h
    }
}

/**
 * The filter button uses this height so it lines up with the search bar.
 */
internal fun getSearchBarHeight(): Dp = com.microsoft.clarity.wl.a.c
