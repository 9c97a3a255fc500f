package com.lanlania.garlador.mobile.kids

import ads.AdsConfig
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.mobile.mainActivity.ui.MainScreen
import flavor.BuildFlavor

@Composable
fun KidsActivityContent(
    activity: KidsActivity,
) {
    val windowSize = WindowSizeClassLocal.current

    // Calls activity.setContent again each time the window size class changes.
    LaunchedEffect(windowSize) {
        activity.setContent(windowSize = windowSize)
    }

    val viewModel = activity.getViewModel()
    val menuDrawerViewModel: MenuDrawerViewModel by activity.menuDrawerViewModel
    // Ads space is shown only on builds that are not custom-brand and have ads enabled. The
    // content slot receives the ad-space modifier.
    MainScreen(
        windowSize = windowSize,
        isKid = true,
        viewModel = viewModel,
        menuDrawerViewModel = menuDrawerViewModel,
        contentScreen = {
            KidsScreenContent(
                activity = activity,
                modifierOfAdSpace = it
            )
        },
        showAdsSpace = (!BuildFlavor.isCustomBrand() &&
                AdsConfig.enabled),
        onShowMenuDrawer = { activity.showMenuDrawer() },
        onHideMenuDrawer = { activity.hideMenuDrawer() },
    )
}
