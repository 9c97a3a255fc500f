/*
 * Builds the navigation drawers that sit around the main content on wider screens. DrawerScaffold
 * chooses a permanent or modal drawer from drawerType. DrawerMenuSheet shows a modal sheet whose
 * rows come from DrawerItemsListBuilder. Both modal paths use SyncDrawerState to keep the Material
 * DrawerState in step with the caller's isDrawerOpen flag. Item rows get their label and icon from
 * menuTitle and menuIcon, which handle NavItem and DynamicMenuItems and give other menu types an
 * empty title and no icon.
 */
package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.PermanentDrawerSheet
import androidx.compose.material3.PermanentNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation2.BaseMenuItem
import app.navigation2.DynamicMenuItems
import app.navigation2.NavItem
import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType
import com.lanlania.garlador.common_app.model.PanelState
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.mainActivity.ui.MainContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Drawer for the wider layouts. A permanent drawer stays beside the content; a modal one follows
 * isDrawerOpen and reports a close through onClosedDrawer.
 */
@Composable
fun DrawerScaffold(
    drawerMenuItems: SnapshotStateList<BaseMenuItem>,
    screenMode: PanelState,
    isDrawerOpen: Boolean,
    enableGesture: Boolean,
    drawerType: NavigationDrawerType,
    onClosedDrawer: () -> Unit,
    content: @Composable () -> Unit,
    expanded: Boolean,
    onVpnWarningClicked: () -> Unit,
    onItemClick: (BaseMenuItem) -> Unit,
) {
    // Built once per call and handed to whichever drawer is chosen, so both branches wrap the same
    // MainContent with zero padding and expanded as its enabled flag.
    val mainContent: @Composable () -> Unit = {
        MainContent(
            padding = PaddingValues(0.dp),
            content = content,
            onVpnWarningClicked = onVpnWarningClicked,
            enabled = expanded
        )
    }
    // Any drawerType other than Permanent takes the modal branch below.
    if (drawerType == NavigationDrawerType.Permanent) {
        PermanentNavigationDrawer(
            drawerContent = {
                PermanentDrawerSheet {
                    DrawerNavigationContent(
                        screenMode, drawerMenuItems, onItemClick, drawerType, expanded, onClosedDrawer
                    )
                }
            },
            content = mainContent
        )
    } else {
        // The modal state always starts closed. SyncDrawerState then opens it on first composition
        // if isDrawerOpen is already true.
        val drawerState = rememberDrawerState(DrawerValue.Closed)
        SyncDrawerState(drawerState, isDrawerOpen, onClosedDrawer)
        // gesturesEnabled follows enableGesture. With it false, the drawer can still be opened and
        // closed through isDrawerOpen but not by swiping.
        ModalNavigationDrawer(
            drawerContent = {
                ModalDrawerSheet {
                    DrawerNavigationContent(
                        screenMode, drawerMenuItems, onItemClick, drawerType, expanded, onClosedDrawer
                    )
                }
            },
            drawerState = drawerState,
            gesturesEnabled = enableGesture,
            content = mainContent
        )
    }
}

/**
 * Modal menu sheet of the medium layout: picking an item closes the sheet first, then navigates.
 */
@Composable
fun DrawerMenuSheet(
    drawerItemsState: SnapshotStateList<BaseMenuItem>,
    screenMode: PanelState,
    content: @Composable () -> Unit,
    coroutineScope: CoroutineScope,
    onItemClick: (BaseMenuItem) -> Unit,
    isDrawerOpen: Boolean,
    expanded: Boolean,
    onVpnWarningClicked: () -> Unit,
    onClosedDrawer: () -> Unit,
    enableGesture: Boolean,
) {
    // Starts closed like the scaffold's modal state and is driven by the same SyncDrawerState
    // rules.
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    SyncDrawerState(drawerState, isDrawerOpen, onClosedDrawer)
    // The sheet content is built only while screenMode.isOpen, so the drawer has nothing inside
    // when it opens with that flag false.
    ModalNavigationDrawer(
        drawerContent = {
            if (screenMode.isOpen) {
                ModalDrawerSheet {
                    // The close button closes the drawer in the given scope without calling
                    // onClosedDrawer itself. SyncDrawerState reports that close once the drawer
                    // settles closed while isDrawerOpen is still true.
                    CloseMenuButton(drawerState.isOpen) {
                        coroutineScope.launch { drawerState.close() }
                    }
                    // The first entry of the list is treated as the selected item. An empty list
                    // falls back to NavItem.Home.
                    val selectedItem = drawerItemsState.firstOrNull() ?: NavItem.Home
                    // Remembered so LazyColumn keeps the same content builder until the list,
                    // scope, drawer state or click callback changes.
                    val itemsListBuilder = remember(drawerItemsState, coroutineScope, drawerState, onItemClick) {
                        DrawerItemsListBuilder(drawerItemsState, coroutineScope, drawerState, onItemClick, selectedItem)
                    }
                    LazyColumn(content = itemsListBuilder)
                }
            }
        },
        drawerState = drawerState,
        gesturesEnabled = enableGesture,
    ) {
        MainContent(
            padding = PaddingValues(0.dp),
            content = content,
            onVpnWarningClicked = onVpnWarningClicked,
            enabled = expanded
        )
    }
}

/**
 * Opens or closes the drawer when the requested state changes, and reports a close made by a
 * gesture or a scrim tap.
 */
@Composable
private fun SyncDrawerState(drawerState: DrawerState, isDrawerOpen: Boolean, onClosedDrawer: () -> Unit) {
    // Keyed on isDrawerOpen, so the drawer is driven only when the requested value flips, plus
    // once on entry.
    LaunchedEffect(isDrawerOpen) {
        if (isDrawerOpen) drawerState.open() else drawerState.close()
    }
    // Keyed on the settled drawer value. Example: the user swipes the drawer shut while
    // isDrawerOpen is still true; currentValue becomes Closed, so onClosedDrawer runs and the
    // caller can clear its flag. A close requested by the caller sets isDrawerOpen to false first,
    // so no report follows.
    LaunchedEffect(drawerState.currentValue) {
        if (drawerState.currentValue == DrawerValue.Closed && isDrawerOpen) onClosedDrawer()
    }
}

/**
 * Passes the items and onItemSelected straight to PermanentDrawerSheetContent, and passes onClose
 * as that content's sheet-close action.
 */
@Composable
internal fun PermanentDrawerContent(
    items: SnapshotStateList<BaseMenuItem>,
    drawerType: NavigationDrawerType,
    expanded: Boolean,
    onClose: () -> Unit,
    onItemSelected: (BaseMenuItem) -> Unit,
) {
    Column {
        // The bottom header that closes the sheet is offered only for the modal drawer.
        PermanentDrawerSheetContent(
            items = items,
            onItemClick = onItemSelected,
            showSheet = expanded && drawerType == NavigationDrawerType.Modal,
            onSheetClose = onClose
        )
    }
}

@Composable
internal fun DrawerHeaderLogo(modifier: Modifier) {
    // The logo is fixed at 32 dp high. Its width comes from the image and the caller's modifier.
    Image(
        painter = painterResource(R.drawable.ic_logo),
        contentDescription = null,
        modifier = modifier.height(32.dp)
    )
}

@Composable
internal fun CloseMenuButton(isOpen: Boolean, onCloseClick: () -> Unit) {
    // Draws nothing while isOpen is false, so the button only exists while the drawer is open.
    if (isOpen) {
        IconButton(onClick = onCloseClick) {
            Icon(painterResource(R.drawable.ic_close), contentDescription = null)
        }
    }
}

/**
 * A drawer row that is selected when it equals currentPage. Its click passes the item straight on
 * without touching any drawer state.
 */
@Composable
internal fun DrawerNavigationItem(
    item: BaseMenuItem,
    currentPage: BaseMenuItem,
    onItemClick: (BaseMenuItem) -> Unit,
) {
    val selected = item == currentPage
    // When menuIcon returns null, the row gets no icon slot at all rather than an empty one.
    NavigationDrawerItem(
        label = { Text(menuTitle(item)) },
        icon = menuIcon(item, selected)?.let { icon -> { Icon(painterResource(icon), null) } },
        selected = selected,
        onClick = { onItemClick(item) }
    )
}

/**
 * The row used inside the modal sheet. Its click starts a coroutine in scope that runs
 * drawerItemSelected for this item.
 */
@Composable
internal fun DrawerItemBlock(
    item: BaseMenuItem,
    scope: CoroutineScope,
    drawerState: DrawerState,
    onItemSelected: (BaseMenuItem) -> Unit,
    selectedItem: BaseMenuItem,
) {
    val selected = item == selectedItem
    NavigationDrawerItem(
        label = { Text(menuTitle(item)) },
        icon = menuIcon(item, selected)?.let { icon -> { Icon(painterResource(icon), null) } },
        selected = selected,
        onClick = { scope.launch { drawerItemSelected(drawerState, onItemSelected, item) } }
    )
}

/**
 * The drawer is closed before the item is handed on, so navigation starts with the sheet gone.
 */
internal suspend fun drawerItemSelected(
    drawerState: DrawerState,
    onItemSelected: (BaseMenuItem) -> Unit,
    item: BaseMenuItem,
) {
    // close suspends until the drawer has settled closed, so onItemSelected runs only after the
    // sheet is gone.
    drawerState.close()
    onItemSelected(item)
}

/**
 * For a dynamic item, a non-empty label wins, then the string resource when resLabel is not 0,
 * then desc. Example: an empty label with resLabel 0 shows desc.
 */
@Composable
private fun menuTitle(item: BaseMenuItem): String = when (item) {
    is NavItem -> stringResource(item.titleRes)
    is DynamicMenuItems -> item.label.ifEmpty { if (item.resLabel != 0) stringResource(item.resLabel) else item.desc }
    else -> ""
}

/**
 * A NavItem switches between its two icon resources by selection. A dynamic item's icon does not
 * change with selection, and 0 means no icon.
 */
private fun menuIcon(item: BaseMenuItem, selected: Boolean): Int? = when (item) {
    is NavItem -> if (selected) item.selectedIconRes else item.iconRes
    is DynamicMenuItems -> item.defaultIcon.takeIf { it != 0 }
    else -> null
}
