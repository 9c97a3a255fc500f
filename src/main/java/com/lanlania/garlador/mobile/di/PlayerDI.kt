/*
 * Declares the Koin module that wires the video player screen, centred on a view model built from
 * nineteen constructor arguments. Most of those arguments are resolved by type from the container.
 * Most helpers are factories, so each resolution builds a new object, while MediaSourceFactory and
 * the CaptionStore are singles shared by every consumer. Many bindings call androidApplication(),
 * so the module can only be used once Koin is started with an Android context.
 */
package com.lanlania.garlador.mobile.di

import app.caption.store.CaptionStore
import app.caption.store.MemoryCaptionStore
import app.logging2.CompositeLogger
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.remote.ApiClient
import network.DataFetcher
import network.NetworkDataRepository
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.mobile.videoPlayer.view_model_helper.LocalVideoHelper
import com.lanlania.garlador.player_common.MediaSourceFactory
import com.lanlania.garlador.player_common.ad_helper.AdHelper
import com.lanlania.garlador.player_common.mini_player.MiniPlayerManager
import com.lanlania.garlador.player_common.parser.ThumbnailHelper
import com.lanlania.garlador.player_common.parser.ThumbnailWebVttHelper
import com.lanlania.garlador.mobile.picture_in_picture.PictureInPictureHandlerImpl
import com.lanlania.garlador.mobile.picture_in_picture.PictureInPictureSession
import com.lanlania.garlador.mobile.picture_in_picture.PipActions
import com.lanlania.garlador.mobile.picture_in_picture.PipContextHolder
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import playback.MediaController
import playback.MediaSourceBuilder
import playback.PlayerHolder
import vibration.VibratorHelper

val playerDi = module {

    // The viewModel scope ties the instance to its owner, so it outlives configuration changes.
    // The untyped get() calls resolve by each constructor parameter's type, so a new parameter
    // needs a matching binding somewhere in the container.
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
            get(),
            CompositeLogger.getInstance(),
            get(),
            get<ThumbnailHelper>(),
            get(),
            get<VibratorHelper>()
        )
    }

    // This is bound to the interface, so callers request PictureInPictureSession and get a fresh
    // PictureInPictureHandlerImpl each time.
    factory<PictureInPictureSession> {
        PictureInPictureHandlerImpl(
            androidApplication(),
            get<PipActions>(),
            get<PipContextHolder>()
        )
    }

    factory { PipActions(androidApplication()) }

    factory { VibratorHelper(androidApplication()) }

    factory { PipContextHolder(androidApplication()) }

    factory { MediaController(androidApplication(), get(), get()) }

    factory { PlayerHolder(androidApplication(), CompositeLogger.getInstance()) }

    factory { LocalVideoHelper(androidApplication(), get(), get()) }

    factory { MediaSourceBuilder(get()) }

    factory { AdHelper(get(), get(), get(), get()) }

    // A factory, so every injection builds a separate MiniPlayerManager; the logger comes
    // from getInstance(), not this module.
    factory {
        MiniPlayerManager(
            androidApplication(),
            get(),
            get(),
            CompositeLogger.getInstance(),
            get()
        )
    }

    // one shared instance for the whole app
    single { MediaSourceFactory(get()) }

    // As a single, captions kept in this in-memory store are visible to every class that injects
    // CaptionStore.
    single<CaptionStore> { MemoryCaptionStore() }

    // The thumbnail sheets are fetched with the app's headers.
    factory<DataFetcher> {
        // If the holder's value is not a Map, the safe cast gives null and no headers are passed.
        // The key and value types are not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        val headers = get<ValueHolder>().value as? Map<String, String> ?: emptyMap()
        NetworkDataRepository(ApiClient.getBaseOkHttpClient(headers, get<GarladorPreferences>()))
    }

    factory {
        // The WebVTT helper is constructed inline, so each ThumbnailHelper gets its own instance
        // instead of one resolved from the container.
        ThumbnailHelper(
            androidApplication(),
            get(),
            CompositeLogger.getInstance(),
            ThumbnailWebVttHelper(get(), CompositeLogger.getInstance())
        )
    }


}
