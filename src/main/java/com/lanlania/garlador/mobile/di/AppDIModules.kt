package com.lanlania.garlador.mobile.di

import android.os.Build
import com.garlador.requestmanager.MediaViewModel
import com.garlador.requestmanager.di.requestManagerModule
import com.lanlania.garlador.common_app.di.getCommonModule
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.dialog_manager.DialogManagerViewModel
import com.lanlania.garlador.media_grid_mo.di.mediaGridModule
import com.lanlania.garlador.media_list_mo.di.mediaListModule
import com.lanlania.garlador.mobile.appcomment.di.commentModule
import com.lanlania.garlador.mobile.appdownload.di.downloadModule
import com.lanlania.garlador.mobile.collection_mo.collectionModules
import com.lanlania.garlador.mobile.category_mo.categoryModule
import com.lanlania.garlador.mobile.fragments.nextEpisode.NextEpisodeNavigateViewModel
import com.lanlania.garlador.mobile.fragments.relatedMovie.MovieRelatedViewModel
import com.lanlania.garlador.mobile.fragments.videoSubtileAndAudio.VideoSubtitleStyleMakerViewModel
import com.lanlania.garlador.mobile.home.HomeViewModel
import com.lanlania.garlador.mobile.kids.series.KidsEpisodeViewModel
import com.lanlania.garlador.mobile.kids.series.KidsSeriesViewModel
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock.ActivateProfileLockViewModel
import com.lanlania.garlador.mobile.multiprofile.di.multiProfileModule
import com.lanlania.garlador.mobile.navigation.ResolveDependenciesPlayerActivityImpl
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.CastMediasViewModel
import com.lanlania.garlador.mobile.singlepagesapp.collection.KidsCollectionViewModel
import com.lanlania.garlador.mobile.singlepagesapp.di.mediaDetailModule
import com.lanlania.garlador.mobile.slider_mo.sliderModule
import com.lanlania.garlador.own_list_mo.di.ownListModule
import app.di.modules2.PardisViewModelModule
import com.lanlania.garlador.search_mo.di.getSearchModule
import com.lanlania.garlador.splash_mo.di.splashModule
import com.lanlania.garlador.usermenu_mo.di.getUserMenuModule
import com.lanlania.garlador.utils.extension.sanitizeAscii
import com.lanlania.garlador.utils.network.ConnectivityManagerNetworkMonitor
import com.lanlania.garlador.vpn_bottom_sheet_mo.BackgroundVpnDialogHandlerImpl
import com.lanlania.garlador.webview_mo.WebViewActivityViewModel
import com.brivelia.garlador.end_subscription_bottom_sheet_mo.endSubscriptionModule
import com.brivelia.garlador.update_application.UpdateApplicationViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val appModule = module {

    // Built lazily on the first get() rather than at Koin start, so Build values are read only
    // when the first consumer asks for it.
    single(createdAtStart = false) {
        com.microsoft.clarity.bl.c(
            arrayOf(
                "X-Application-Type" to "AndroidClient",
                "User-Agent" to "${"garlador".replaceFirstChar { it.titlecaseChar() }}-mo-android-playStore-release/${"3.1.0 (1e112)-p".substringBefore("-")} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL?.sanitizeAscii()};)"
            )
        )
    }

    // Bound to the interface type, so consumers must request com.microsoft.clarity.jl.a rather
    // than the concrete class.
    single<com.microsoft.clarity.jl.a>(createdAtStart = false) {
        com.microsoft.clarity.ko.a("Googleplay", "playStore")
    }

    // Each get() is resolved by parameter type from the loaded modules, so a constructor change
    // needs a matching definition somewhere in modules. A missing one fails only when this view
    // model is first created, not at startup.
    viewModel {
        MediaViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        HomeViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    viewModel {
        CastMediasViewModel(
            get(),
            get()
        )
    }

    viewModel {
        KidsCollectionViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        KidsSeriesViewModel(get())
    }
    viewModel {
        KidsEpisodeViewModel(get())
    }

    viewModel {
        ActivateProfileLockViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        WebViewActivityViewModel(
            get(),
            get(),
            get(),
        )
    }

    viewModel {
        VideoSubtitleStyleMakerViewModel(
            get(),
        )
    }
    
    viewModel {
        com.microsoft.clarity.ip.a(
            get(),
        )
    }

    viewModel {
        com.microsoft.clarity.hp.c()
    }

    viewModel {
        com.microsoft.clarity.oo.a()
    }

    viewModel {
        MovieRelatedViewModel(
            get(),
        )
    }
    
    viewModel {
        NextEpisodeNavigateViewModel(
            get(),
        )
    }

    viewModel {
        com.microsoft.clarity.qp.d(
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        com.microsoft.clarity.op.a(
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        MultiProfileSharedViewModel(
            get(),
            get(),
            get(),
        )
    }

    viewModel{
        // The names are set inside apply, so every instance handed out by Koin already carries
        // this list before any caller sees it.
        DialogManagerViewModel().apply {
            setDialogNames(
                listOf(
                    "UpdateApplication",
                    "ReleaseNote",
                    "VpnWarning",
                    "EndSubscription",
                )
            )
        }
    }

    viewModel{
        UpdateApplicationViewModel()
    }

    // Factories give a new instance on every injection, so no state is shared between callers.
    factory<com.microsoft.clarity.jm.a> {
        BackgroundVpnDialogHandlerImpl()
    }

    factory<com.microsoft.clarity.lm.c> {
        com.microsoft.clarity.pq.a(androidContext())
    }

    factory<com.microsoft.clarity.lm.e> {
        com.microsoft.clarity.pq.c(androidContext())
    }
    factory<com.microsoft.clarity.lm.d> {
        com.microsoft.clarity.pq.b(androidContext())
    }
    factory<com.microsoft.clarity.lm.b> {
        ResolveDependenciesPlayerActivityImpl()
    }
    factory <com.microsoft.clarity.lm.g> {
        com.microsoft.clarity.pq.e()
    }
    factory <com.microsoft.clarity.lm.f> {
        com.microsoft.clarity.pq.d()
    }
    factory<com.microsoft.clarity.lm.h> {
        com.microsoft.clarity.pq.f()
    }

    factory {
        AuthNavigator(get())
    }

    // One monitor is shared app-wide. It holds the Koin Android context rather than a per-screen
    // one.
    single<com.microsoft.clarity.vu.a> { ConnectivityManagerNetworkMonitor(androidContext()) }

    factory {
        com.microsoft.clarity.nn.b()
    }
}

/**
 * Every type that appModule resolves with get() must be defined in one of these modules, or
 * resolution fails when that definition is first used.
 */
val modules = listOf(
    appModule,
    getSearchModule(),
    mediaGridModule,
    getUserMenuModule(),
    multiProfileModule,
    splashModule,
    downloadModule,
    PardisViewModelModule,
    ownListModule,
    sliderModule,
    categoryModule,
    collectionModules,
    mediaDetailModule,
    commentModule,
    requestManagerModule,
    endSubscriptionModule,
    getCommonModule(),
    playerDi,
    mediaListModule
)
