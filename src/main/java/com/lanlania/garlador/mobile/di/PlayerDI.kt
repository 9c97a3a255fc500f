package com.lanlania.garlador.mobile.di

import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.mobile.videoPlayer.view_model_helper.LocalVideoHelper
import com.lanlania.garlador.mobile.videoPlayer.view_model_helper.ad_helper.AdHelper
import com.lanlania.garlador.player_common.mini_player.MiniPlayerManager
import com.lanlania.garlador.mobile.picture_in_picture.PictureInPictureHandlerImpl
import com.lanlania.garlador.mobile.picture_in_picture.PictureInPictureHelper
import com.lanlania.garlador.analytics.errorlogger.ErrorLoggerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val playerDi = module {

    // Each get() resolves by parameter type, so the argument order must follow the constructor.
    viewModel {
        VideoPlayerViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get<MiniPlayerManager>(),
            get<LocalVideoHelper>(),
            get(),
            get<AdHelper>(),
            get()
        )
    }

    // Registered only under the declared type, not PictureInPictureHandlerImpl; asking Koin for
    // the Impl class will not resolve.
    factory<com.microsoft.clarity.qq.b> {
        PictureInPictureHandlerImpl(
            androidApplication(),
            get<PictureInPictureHelper>(),
            get<com.microsoft.clarity.qq.h>()
        )
    }

    factory { PictureInPictureHelper(androidApplication()) }

    factory { com.microsoft.clarity.qq.h(androidApplication()) }

    factory { com.microsoft.clarity.hs.b(androidApplication(), get()) }

    factory { com.microsoft.clarity.hs.a(androidApplication()) }

    factory { LocalVideoHelper(androidApplication(), get(), get()) }

    factory { com.microsoft.clarity.ks.b(get()) }

    factory { AdHelper(get(), get()) }

    // A factory, so every injection builds a separate MiniPlayerManager; the error logger comes
    // from getInstance(), not this module.
    factory {
        MiniPlayerManager(
            androidApplication(),
            get(),
            get(),
            ErrorLoggerImpl.getInstance(),
            get()
        )
    }

    // one shared instance for the whole app
    single { com.microsoft.clarity.bt.b(get()) }


}
