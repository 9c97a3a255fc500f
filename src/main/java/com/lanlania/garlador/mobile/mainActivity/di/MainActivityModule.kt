package com.lanlania.garlador.mobile.mainActivity.di

import app.di.contracts.ActivityNavigator2
import app.di.contracts.NavControllerNavigator
import app.navigation3.MainNavigator
import app.navigation3.VideoPlayerNavigator
import app.navigation3.WebViewNavigator
import app.ownlist.OwnListViewModel
import com.lanlania.garlador.common_app.appcommon.viewmodels.NotificationBadgeViewModel
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import com.lanlania.garlador.mobile.NavigationHandler
import com.lanlania.garlador.mobile.mainActivity.MainViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * What MainActivity injects. Navigators and the navigation handler are factories, so every lookup
 * gets a new instance.
 */
val mainActivityModule = module {
    // Server menus are merged with the fixed items once, when the instance is created.
    viewModel {
        MainViewModel(get(), get(), get(), get(), get()).apply { combineServerMenuWithFixedMenuItems() }
    }

    viewModel { NotificationBadgeViewModel(userRepository = get()) }

    viewModel { OwnListViewModel(configRepository = get()) }

    factory { NavigationHandler() }

    factory<WebViewIntentFactory> { WebViewNavigator() }

    factory<ActivityNavigator2> { VideoPlayerNavigator() }

    factory<NavControllerNavigator> { MainNavigator(androidContext()) }
}
