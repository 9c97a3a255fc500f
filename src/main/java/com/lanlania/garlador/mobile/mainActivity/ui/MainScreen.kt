/*
 * Chooses the app's main navigation layout from the window width class and wraps the screen
 * content in it. MainScreen collects the screen mode and menu lists from the two view models. It
 * then starts an effect that maps the width to a drawer type. Finally it picks a bottom-bar
 * scaffold for compact widths or a drawer layout for wider ones. MainDrawerLayout reads the drawer
 * type and open state back from MenuDrawerViewModel, so the effect's writes reach the drawer that
 * is shown. The two NavHost functions inflate view-based layouts and hand out the NavController of
 * the fragment they host.
 */
package com.lanlania.garlador.mobile.mainActivity.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.navigation2.BaseMenuItem
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import com.lanlania.garlador.common_app.model.PanelState
import com.lanlania.garlador.mobile.core.MenuMainViewModel
import com.lanlania.garlador.mobile.databinding.ActivityKidsBinding
import com.lanlania.garlador.mobile.databinding.ActivityMainComposeBinding
import com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui.DrawerMenuSheet
import com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui.DrawerScaffold

@Composable
fun MainScaffold(
    bottomMenuItems: SnapshotStateList<BaseMenuItem>,
    screenMode: PanelState,
    onItemClick: (Any?) -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onVpnWarningClicked: () -> Unit
) {
    // fillMaxSize comes before systemBarsPadding, so the scaffold takes the full window and then
    // insets its bar and content away from the status and navigation bars.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .systemBarsPadding(),
        bottomBar = {
            MainBottomBar(
                screenMode = screenMode,
                bottomMenuItems = bottomMenuItems,
                onItemClick = onItemClick
            )
        },
        content = { padding ->
            MainContent(
                padding = padding,
                content = content,
                onVpnWarningClicked = onVpnWarningClicked,
                enabled = enabled
            )
        }
    )
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun MainDrawerLayout(
    modifier: Modifier = Modifier,
    drawerMenuItems: SnapshotStateList<BaseMenuItem>,
    screenMode: PanelState,
    enabled: Boolean = true,
    menuDrawerViewModel: MenuDrawerViewModel,
    content: @Composable () -> Unit,
    onItemClick: (Any?) -> Unit,
    onClosedDrawer: () -> Unit,
    expanded: Boolean,
    drawerEnabled: Boolean,
    onVpnWarningClicked: () -> Unit,
) {
    // This scope is tied to the composition and is cancelled when the layout leaves it. Only the
    // sheet branch receives it.
    val coroutineScope = rememberCoroutineScope()
    val drawerType by menuDrawerViewModel.drawerTypeFlow.collectAsStateWithLifecycle()
    // The value starts as false until the flow emits, so the drawer is first drawn closed. Like
    // drawerType, collection pauses while the lifecycle is below STARTED.
    val isDrawerOpen by menuDrawerViewModel.drawerOpenEventsFlow.collectAsStateWithLifecycle(false)
    // Drawer scaffold that follows the drawer type, otherwise a modal menu sheet
    if (enabled) {
        DrawerScaffold(
            drawerMenuItems = drawerMenuItems,
            screenMode = screenMode,
            isDrawerOpen = isDrawerOpen,
            enableGesture = drawerEnabled,
            drawerType = drawerType,
            onClosedDrawer = onClosedDrawer,
            content = content,
            expanded = expanded,
            onVpnWarningClicked = onVpnWarningClicked,
            onItemClick = onItemClick,
        )
    } else {
        DrawerMenuSheet(
            drawerItemsState = drawerMenuItems,
            screenMode = screenMode,
            content = content,
            coroutineScope = coroutineScope,
            onItemClick = onItemClick,
            isDrawerOpen = isDrawerOpen,
            expanded = expanded,
            onVpnWarningClicked = onVpnWarningClicked,
            onClosedDrawer = onClosedDrawer,
            enableGesture = drawerEnabled
        )
    }
}

/**
 * enabled defaults to false, so wide layouts have drawer gestures off unless the caller turns them
 * on. It is forwarded as drawerEnabled, not as the layout switch.
 */
@Composable
fun MainScreen(
    screenSize: AppWindowSizeClass,
    enabled: Boolean = false,
    viewModel: MenuMainViewModel,
    menuDrawerViewModel: MenuDrawerViewModel,
    content: @Composable () -> Unit,
    expanded: Boolean,
    onVpnWarningClicked: () -> Unit,
    onItemClick: (Any?) -> Unit,
) {
    val screenMode by menuDrawerViewModel.screenStateFlow.collectAsStateWithLifecycle()
    val menuItems by viewModel.menuItemsFlow.collectAsStateWithLifecycle()
    val expandedMenuItems by viewModel.expandedMenuItemsFlow.collectAsStateWithLifecycle()

    // This runs before the width branch, so the drawer type is updated in the same composition
    // that switches layouts.
    UpdateNavigationDrawerTypeEffect(screenSize, menuDrawerViewModel)

    when(screenSize.widthSizeClass) {

            // Compact widths show the expanded menu list as a bottom bar with no drawer, and the
            // overlay's enabled flag follows expanded here.
            AppWindowWidthSizeClass.Compact -> {
                MainScaffold(
                    bottomMenuItems = expandedMenuItems,
                    screenMode = screenMode,
                    onItemClick = onItemClick,
                    content = content,
                    enabled = expanded,
                    onVpnWarningClicked = onVpnWarningClicked
                )
            }
            AppWindowWidthSizeClass.Medium -> {
                MainDrawerLayout(
                    drawerMenuItems = menuItems,
                    screenMode = screenMode,
                    enabled = false,
                    onItemClick = onItemClick,
                    menuDrawerViewModel = menuDrawerViewModel,
                    content = content,
                    onClosedDrawer = menuDrawerViewModel::closeNavigationDrawer,
                    expanded = expanded,
                    drawerEnabled = enabled,
                    onVpnWarningClicked = onVpnWarningClicked,
                )
            }
            AppWindowWidthSizeClass.Expanded -> {
                MainDrawerLayout(
                    drawerMenuItems = menuItems,
                    screenMode = screenMode,
                    onItemClick = onItemClick,
                    menuDrawerViewModel = menuDrawerViewModel,
                    content = content,
                    onClosedDrawer = menuDrawerViewModel::closeNavigationDrawer,
                    expanded = expanded,
                    drawerEnabled = enabled,
                    onVpnWarningClicked = onVpnWarningClicked,
                )
            }
        }

}

@Composable
fun MainBottomBar(
    screenMode: PanelState,
    bottomMenuItems: SnapshotStateList<BaseMenuItem>,
    onItemClick: (BaseMenuItem) -> Unit,
) {
    // The (Any?) handler passed down from MainScaffold fits this (BaseMenuItem) parameter, because
    // function parameter types are contravariant.
    DrawerItemsLambda(screenMode, bottomMenuItems, onItemClick).Content()
}

@Composable
fun MainContent(
    padding: PaddingValues,
    content: @Composable () -> Unit,
    onVpnWarningClicked: () -> Unit,
    enabled: Boolean,
) {
    // The VPN warning badge is drawn over the content only while enabled.
    OverlayBoxLambda({ content() }, onVpnWarningClicked, enabled).Content(padding)
}

@Synchronized
@Composable
fun NavHostKidActivity(setNavController: (NavController) -> Unit, modifier: Modifier) {
    // AndroidViewBinding inflates the layout once and reruns this block on every recomposition, so
    // setNavController can be called again with the same controller.
    AndroidViewBinding(ActivityKidsBinding::inflate, modifier) {
        // The controller is taken from the NavHostFragment inside the inflated container view, so
        // it is only available after inflation.
        setNavController(fragmentContainerView.getFragment<NavHostFragment>().navController)
    }
}

@Synchronized
@Composable
fun NavHostMainActivity(setNavController: (NavController) -> Unit, modifier: Modifier) {
    AndroidViewBinding(ActivityMainComposeBinding::inflate, modifier) {
        // This follows the same pattern as the kids layout, but uses the main compose binding and
        // its navHostFragment container.
        setNavController(navHostFragment.getFragment<NavHostFragment>().navController)
    }
}

@Composable
fun UpdateNavigationDrawerTypeEffect(
    screenSize: AppWindowSizeClass,
    menuDrawerViewModel: MenuDrawerViewModel,
) {
    // The effect is keyed on screenSize: a different size value cancels the running block and
    // starts it again, while an equal value leaves it untouched.
    LaunchedEffect(screenSize) {
        // Only Expanded gets a Permanent drawer, and Compact and Medium both map to Modal.
        val type = when (screenSize.widthSizeClass) {
            AppWindowWidthSizeClass.Expanded -> NavigationDrawerType.Permanent
            else -> NavigationDrawerType.Modal
        }
        // The type is assigned to the property and also passed to setDrawerType. MainDrawerLayout
        // reads the drawer type through drawerTypeFlow.
        menuDrawerViewModel.currentDrawerType = type
        menuDrawerViewModel.setDrawerType(type)
    }
}
