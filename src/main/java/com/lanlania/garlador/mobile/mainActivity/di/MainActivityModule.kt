package com.lanlania.garlador.mobile.mainActivity.di

import app.di.contracts.ActivityNavigator2
import app.navigation3.VideoPlayerNavigator
import app.ownlist.OwnListViewModel
import com.lanlania.garlador.common_app.appcommon.viewmodels.NotificationBadgeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * What MainActivity injects beyond the app module's bindings. The navigator is a factory, so every
 * lookup gets a new instance.
 */
val mainActivityModule = module {
    viewModel { NotificationBadgeViewModel(userRepository = get()) }

    viewModel { OwnListViewModel(configRepository = get()) }

    factory<ActivityNavigator2> { VideoPlayerNavigator() }
}
