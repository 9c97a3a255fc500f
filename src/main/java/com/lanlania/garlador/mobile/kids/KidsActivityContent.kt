package com.lanlania.garlador.mobile.kids

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.mobile.mainActivity.ui.MainScreen
import app.navigation2.BaseMenuItem
import app.util2.DeviceVpnState
import androidx.compose.ui.Modifier
import helpers.isAlternateFlavor

@Composable
fun KidsActivityContent(
    activity: KidsActivity,
) {
    val windowSize = WindowSizeClassLocal.current

    // Updates the kids menu selection each time the window size class changes.
    LaunchedEffect(windowSize) {
        activity.updateWindowSize(windowSize)
    }

    val viewModel = activity.getViewModel()
    val menuDrawerViewModel: MenuDrawerViewModel = activity.menuDrawerViewModel
    // As in the main activity, the VPN warning is shown only on non-alternate builds while a VPN
    // is active.
    MainScreen(
        screenSize = windowSize,
        viewModel = viewModel,
        menuDrawerViewModel = menuDrawerViewModel,
        content = {
            KidsScreenContent(
                activity = activity,
                modifierOfAdSpace = Modifier
            )
        },
        expanded = (!isAlternateFlavor() &&
                DeviceVpnState.isVpnActive),
        onVpnWarningClicked = {},
        onItemClick = { item ->
            (item as? BaseMenuItem)?.let { activity.getNavViewModel().navigateToMenuItem(it) }
        },
    )
}
