/*
 * These composables build an action bar. ActionMenuContent reads an ActionsUiModel from a provider
 * and places an optional sort menu at the start and an optional removing action at the end.
 * SortMenu holds the open or closed flag and passes it to ActionPopup, which shows the sorting row
 * with a DropdownMenu anchored to it. Clicking the row opens the menu. Picking a Sort entry
 * reports a copy of the Sorting with that sort and closes the menu.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.R
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import zb.asString
import androidx.compose.ui.res.stringResource
import app.ui.compose.ResourceTextStyles
import app.ui.divider.DividerComponents
import com.garlador.model.sort.Sort
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple

object ActionMenus {

    // Vertical offset of the popup below its anchor, in dp
    val menuSpacing = 6f
    
    /**
     * Draws the filter drawable tinted white with no content description, and the caller's
     * modifier sets its size and placement.
     */
    @Composable
    fun ActionIcon(modifier: Modifier) {
        Icon(
            modifier = modifier,
            painter = painterResource(R.drawable.ic_filter_1),
            contentDescription = null,
            tint = ColorPalette.white,
        )
    }

    /**
     * The whole row is clickable, without a ripple, and shows the item's icon, a 4dp gap and its
     * bold title.
     */
    @Composable
    fun ActionItemRow(
        action: MenuItem2,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Row(
            modifier = modifier.clickWithoutRipple(onClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(action.iconRes),
                contentDescription = null,
                tint = ColorPalette.white
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = action.title.asString(),
                color = LocalColorScheme.current.disabledTextColor,
                fontWeight = FontWeight.Bold,
                style = ResourceTextStyles.captionTextStyle()
            )
        }
    }

    @Composable
    fun ActionMenuContent(
        actionsProvider: () -> ActionsUiModel,
        modifier: Modifier = Modifier,
        onApplyAction: (MenuItem2) -> Unit,
    ) {
        Box(
            modifier = modifier,
        ) {
            // The sorting and removing entries are each optional, so with neither set the Box
            // renders empty.
            val actions = actionsProvider()

            actions.sorting?.let {
                SortMenu(
                    sorting = it,
                    onApplyAction = onApplyAction,
                    modifier = Modifier.align(Alignment.CenterStart)
                )
            }

            actions.removing?.let {
                // This is keyed on actions, so a new ActionsUiModel rebuilds the lambda around its
                // current removing item instead of keeping an older one.
                val onClick = remember(onApplyAction, actions) {
                    {
                        onApplyAction(it)
                    }
                }
                // It sits at CenterEnd of the same Box as the sort menu at CenterStart, so the two
                // share one line at opposite edges.
                ActionItemRow(
                    action = it,
                    onClick = onClick,
                    modifier = Modifier.align(Alignment.CenterEnd)
                )
            }
        }
    }

    /**
     * The DropdownMenu sits in the same Column as the trigger row, so the popup anchors to that
     * Column and opens menuSpacing dp below it.
     */
    @Composable
    fun ActionPopup(
        expanded: Boolean,
        action: MenuItem2,
        onActionClick: () -> Unit,
        onPopUpDismiss: () -> Unit,
        modifier: Modifier,
        popupModifier: Modifier,
        popupContent: @Composable ColumnScope.() -> Unit
    ) {
        Column(modifier) {
            ActionItemRow(
                action = action,
                onClick = onActionClick
            )

            DropdownMenu(
                expanded = expanded,
                onDismissRequest = onPopUpDismiss,
                modifier = popupModifier,
                offset = DpOffset(0.dp, menuSpacing.dp),
                containerColor = ColorPalette.bottomSheetBackground,
                shadowElevation = 0.dp
            ) {
                Column(
                    modifier = modifier,
                    content = popupContent
                )
            }
        }
    }

    /**
     * Keeps its own open/closed state. The caller only receives the chosen sort, as a copy of
     * sorting with its sort replaced.
     */
    @Composable
    fun SortMenu(
        sorting: MenuItem2.Sorting,
        onApplyAction: (MenuItem2) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // It starts closed and is kept across recompositions, and it resets to closed if SortMenu
        // leaves the composition.
        var expanded by remember {
            mutableStateOf(value = false)
        }

        // It is remembered without keys because it only writes the remembered expanded state,
        // which stays the same object for as long as this composable is present.
        val onActionClick = remember {
            {
                expanded = true
            }
        }

        val onPopUpDismiss = remember {
            {
                expanded = false
            }
        }

        ActionPopup(
            modifier = modifier,
            popupModifier = Modifier.width(200.dp),
            action = sorting,
            expanded = expanded,
            onActionClick = onActionClick,
            onPopUpDismiss = onPopUpDismiss,
        ) {
            // There is one row per Sort entry, in declaration order. For example, with two
            // entries, index 0 gets no divider and index 1 gets a divider above it with 12dp
            // vertical padding.
            val sorts = Sort.entries
            sorts.forEachIndexed { index, sort ->

                if (index > 0) {
                    DividerComponents.Divider(
                        color = ColorPalette.divider,
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(
                                vertical = 12.dp,
                            )
                    )
                }

                // Keying on sort gives each row a lambda bound to its own entry, and keying on
                // sorting stops the copy from being built from an outdated model.
                val onClick: () -> Unit = remember(onApplyAction, sorting, sort) {
                    {
                        onApplyAction(
                            sorting.copy(
                                sort = sort
                            )
                        )
                        // The menu closes after the choice is reported, so the caller gets the new
                        // value before the popup goes away.
                        expanded = false
                    }
                }

                TextAction(
                    modifier = Modifier.fillMaxWidth(1f),
                    text = when (sort) {
                        Sort.NewestToOldest -> stringResource(R.string.Newest_to_oldest)
                        Sort.OldestToNewest -> stringResource(R.string.Oldest_to_newest)
                    },
                    onClick = onClick,
                    icon = {
                        Icon(
                            modifier = Modifier.then(modifier),
                            painter = painterResource(
                                if (sort == sorting.sort) {
                                    R.drawable.ic_radiobutton_on
                                } else {
                                    R.drawable.ic_rdb_off
                                }
                            ),
                            contentDescription = null,
                            tint = LocalColorScheme.current.primaryColor,
                        )
                    }
                )
            }
        }
    }
}
