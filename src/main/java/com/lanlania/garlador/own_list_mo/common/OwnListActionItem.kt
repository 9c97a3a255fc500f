/*
 * Adds a row of up to two clickable icon-and-label actions to a lazy grid, read from a
 * ChangesTracker's primary and secondary slots. ownListActions places one full-width grid item
 * holding a Box, and draws one OwnListActionItem per non-null slot, passing the chosen action back
 * through onActionClick.
 */
package com.lanlania.garlador.own_list_mo.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.resources.stringResource
import com.microsoft.clarity.theme.AppColor
import com.microsoft.clarity.theme.AppFont
import com.microsoft.clarity.theme.AppPalette
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple

@Composable
fun OwnListActionItem(
    action: OwnListAction,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.clickWithoutRipple(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description because the bold title next to it already names the
        // action.
        Icon(
            painter = painterResource(id = action.icon),
            contentDescription = null,
            tint = AppPalette.iconTint
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(id = action.title),
            style = AppFont.current.body1,
            color = AppColor.current.neutral1,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Adds exactly one grid item, whichever actions are present; if both slots are null, the item is
 * an empty Box that still takes the given modifier.
 */
fun LazyGridScope.ownListActions(
    actionsProvider: () -> ChangesTracker,
    modifier: Modifier,
    onActionClick: (OwnListAction) -> Unit
) {
    // The actions row takes the full width of the grid
    item(span = { GridItemSpan(maxLineSpan) }) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.BottomCenter
        ) {
            // The provider is called inside the item's content, so the tracker is read when this
            // item composes rather than when the grid content is declared.
            val actions = actionsProvider()
            // Primary is pinned to the right edge; its own align overrides the Box's BottomCenter
            // default.
            actions
                .primary
                ?.let { action ->
                    OwnListActionItem(
                        action = action,
                        onClick = { onActionClick(actions.primary) },
                        modifier = Modifier.align(Alignment.CenterEnd)
                    )
                }

            // Secondary is pinned to the left edge, so both actions can show at once without
            // overlapping.
            actions
                .secondary
                ?.let { action ->
                    OwnListActionItem(
                        action = action,
                        onClick = { onActionClick(actions.secondary) },
                        modifier = Modifier.align(Alignment.CenterStart)
                    )
                }
        }
    }
}
