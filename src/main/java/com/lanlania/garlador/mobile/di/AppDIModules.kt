/*
 * Builds the Koin dependency graph for the mobile app. The private appModule holds the app's own
 * definitions: a few lazily built singletons (request header values, store build info, profile
 * preferences, network monitor), view model definitions whose arguments come from the container,
 * and navigator factories bound to interface types. The public modules list joins appModule with
 * feature modules so that all of them are loaded together. Each get() resolves its argument by the
 * parameter type at that position, so every type requested here must be defined in one of the
 * listed modules.
 */
package com.lanlania.garlador.mobile.di

import android.os.Build
import app.di.analytics.DialogPresenter
import app.di.contracts.ResolveDependenciesPlayerActivity
import app.di.contracts.HomeNavigator
import app.di.contracts.NavControllerNavigator
import app.di.contracts.PurchaseNavigator
import app.di.contracts.ScreenNavigator
import app.di.contracts.StartingPageIntents
import app.navigation3.KidsNavigator
import app.navigation3.MainNavigator
import app.navigation3.MultiProfileNavigator
import app.navigation3.SplashNavigator
import app.navigation3.SubscriptionNavigator
import app.navigation3.WebViewNavigator
import com.garlador.requestmanager.MediaViewModel
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.common.utils.AppBuildConfig
import com.lanlania.garlador.common_app.di.getCommonModule
import com.lanlania.garlador.authentication_mo.di.getModule
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import com.lanlania.garlador.dialog_manager.DialogManagerViewModel
import com.lanlania.garlador.media_grid_mo.di.mediaGridModule
import com.lanlania.garlador.mobile.appcomment.di.commentModule
import com.lanlania.garlador.mobile.appdownload.di.downloadModule
import com.garlador.repository.di.downloadDataModule
import com.lanlania.garlador.mobile.collection_mo.collectionModules
import com.lanlania.garlador.mobile.category_mo.categoryModule
import com.lanlania.garlador.mobile.NavigationHandler
import com.lanlania.garlador.mobile.core.StoreInfo
import com.lanlania.garlador.mobile.fragments.choose_audio.ChooseAudioViewModel
import com.lanlania.garlador.mobile.fragments.subtitle_settings.SubtitleSettingsViewModel
import com.lanlania.garlador.mobile.fragments.episodesList.EpisodesPreviewViewModel
import com.lanlania.garlador.mobile.fragments.nextEpisode.NextEpisodeNavigateViewModel
import com.lanlania.garlador.mobile.fragments.relatedMovie.MovieRelatedViewModel
import com.lanlania.garlador.mobile.fragments.quareZa.QuareZaViewModel
import com.lanlania.garlador.mobile.fragments.videoQuality.QualityViewModel
import com.lanlania.garlador.mobile.fragments.videoSubtileAndAudio.VideoSubtitleStyleMakerViewModel
import com.lanlania.garlador.mobile.home.HomeViewModel
import com.lanlania.garlador.mobile.kids.KidActivityViewModel
import com.lanlania.garlador.media_list_mo.kid.KidMediaListViewModel
import com.lanlania.garlador.mobile.kids.series.KidsEpisodeViewModel
import com.lanlania.garlador.mobile.kids.series.KidsSeriesViewModel
import com.lanlania.garlador.mobile.mainActivity.MainViewModel
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock.ActivateProfileLockViewModel
import com.lanlania.garlador.mobile.multiprofile.di.multiProfileModule
import com.lanlania.garlador.tv_multi_profile.di.tvMultiProfileModule
import com.lanlania.garlador.mobile.singlepagesapp.di.mediaDetailModule
import com.lanlania.garlador.mobile.navigation.ResolveDependenciesPlayerActivityImpl
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.CastMediasViewModel
import com.lanlania.garlador.story.logic.HighlightViewModel
import com.lanlania.garlador.local.sharedPreference.ProfilePreferenceStore
import com.lanlania.garlador.cover_trailer_player.CoverTrailerHelper
import vibration.VibratorHelper
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.SingleLiveViewModel
import com.lanlania.garlador.mobile.singlepagesapp.collection.KidsCollectionViewModel
import com.lanlania.garlador.own_list_mo.di.ownListModule
import app.di.modules2.PardisViewModelModule
import com.lanlania.garlador.search_mo.di.getSearchModule
import com.lanlania.garlador.splash_mo.di.splashModule
import com.lanlania.garlador.usermenu_mo.di.getUserMenuModule
import com.lanlania.garlador.utils.extension.sanitizeAscii
import com.lanlania.garlador.utils.network.ConnectivityManagerNetworkMonitor
import com.lanlania.garlador.utils.network.NetworkMonitor
import com.lanlania.garlador.vpn_bottom_sheet_mo.BackgroundVpnDialogHandlerImpl
import com.lanlania.garlador.webview_mo.WebViewActivityViewModel
import com.brivelia.garlador.end_subscription_bottom_sheet_mo.endSubscriptionModule
import com.brivelia.garlador.update_application.UpdateApplicationViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val appModule = module {

    // One ValueHolder is shared by everyone who requests it; with createdAtStart = false it is
    // first built when something requests it, not when Koin starts.
    single(createdAtStart = false) {
        ValueHolder().apply {
            // The map keeps two fixed name/value pairs. For the User-Agent, replaceFirstChar makes
            // "Garlador" and substringBefore("-") cuts "3.1.0 (1e112)-p" to "3.1.0 (1e112)". The
            // result is "Garlador-mo-android-playStore-release/3.1.0 (1e112) (Android <release>;
            // <model>;)", where the model goes through sanitizeAscii first.
            value = mapOf(
                "X-Application-Type" to "AndroidClient",
                "User-Agent" to "${"garlador".replaceFirstChar { it.titlecaseChar() }}-mo-android-playStore-release/${"3.1.0 (1e112)-p".substringBefore("-")} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL?.sanitizeAscii()};)"
            )
        }
    }

    // Bound to the interface type, so consumers must request AppBuildConfig rather
    // than the concrete class.
    single<AppBuildConfig>(createdAtStart = false) {
        StoreInfo("Googleplay", "playStore")
    }

    viewModel {
        // The six get() calls are positional, so two parameters of the same type would receive the
        // same resolved instance.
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
        // Eleven positional dependencies; changing the constructor's parameter types means the
        // matching definitions must exist in the listed modules.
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
        SingleLiveViewModel(get(), get())
    }

    // A single store kept for the life of the container, built with the context given to Koin at
    // startup.
    single { ProfilePreferenceStore(androidContext(), get()) }

    viewModel {
        // CoverTrailerHelper and VibratorHelper are constructed here rather than resolved. Each
        // new HighlightViewModel therefore gets its own two helpers, both made from the context
        // registered with Koin.
        HighlightViewModel(get(), get(), CoverTrailerHelper(androidContext()), get(), get(), VibratorHelper(androidContext()))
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
    
    // Has no dependencies, so a new instance is just constructed for each owner that has none yet.
    viewModel {
        ChooseAudioViewModel()
    }

    viewModel {
        QualityViewModel()
    }

    viewModel {
        SubtitleSettingsViewModel(get())
    }

    viewModel {
        EpisodesPreviewViewModel(get())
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
        QuareZaViewModel(
            get(),
            get(),
        )
    }

    viewModel {
        // combineServerMenuWithFixedMenuItems runs inside the definition, before the instance
        // reaches the caller. It runs once for each newly created view model, not again for a
        // retained one.
        MainViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        ).apply { combineServerMenuWithFixedMenuItems() }
    }

    viewModel {
        // Like MainViewModel, the menu merge runs once as soon as each new instance is created.
        KidActivityViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        ).apply { combineServerMenuWithFixedMenuItems() }
    }

    // The kids home's view model; mediaListModule, which also holds it, waits for the adult list's.
    viewModel {
        // Named arguments bind each dependency to its parameter by name, so reordering the
        // constructor's parameters does not break this definition.
        KidMediaListViewModel(
            mediaRepository = get(),
            categoryGroupRepository = get(),
            sharedPreferenceManager = get(),
            postGroupRepository = get(),
            menuRepository = get(),
            userRepository = get(),
            configRepository = get(),
            logger = get(),
            multiProfileDelegate = get()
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
        // The dialog names are set before the view model is handed out, so every new instance
        // starts with the same four names in this order.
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

    // A factory gives a new handler on each request; callers must ask for DialogPresenter, not the
    // implementation class.
    factory<DialogPresenter> {
        BackgroundVpnDialogHandlerImpl()
    }

    // The interface ScreenNavigator is served by KidsNavigator, which receives the context
    // registered with Koin; a new one is made for each request.
    factory<ScreenNavigator> {
        KidsNavigator(androidContext())
    }

    // HomeNavigator resolves to MultiProfileNavigator, so code asking for the home navigator gets
    // the multi-profile one.
    factory<HomeNavigator> {
        MultiProfileNavigator()
    }
    // NavControllerNavigator resolves to MainNavigator, made fresh for each request with the
    // context registered with Koin.
    factory<NavControllerNavigator> {
        MainNavigator(androidContext())
    }
    factory<ResolveDependenciesPlayerActivity> {
        ResolveDependenciesPlayerActivityImpl()
    }
    // The purchase, starting-page and web-view contracts each map to one navigator class, created
    // anew on each get().
    factory <PurchaseNavigator> {
        SubscriptionNavigator()
    }
    factory <StartingPageIntents> {
        SplashNavigator()
    }
    factory<WebViewIntentFactory> {
        WebViewNavigator()
    }

    // Bound to its own class, so callers request AuthNavigator directly; its one dependency is
    // resolved on every creation.
    factory {
        AuthNavigator(get())
    }

    // One network monitor is shared for the container's lifetime, which keeps its context for as
    // long as the container lives.
    single<NetworkMonitor> { ConnectivityManagerNetworkMonitor(androidContext()) }

    // A new NavigationHandler is created on each request, so callers do not share state through
    // it.
    factory {
        NavigationHandler()
    }
}

/**
 * Every type that appModule resolves with get() must be defined in one of these modules, or
 * resolution fails when that definition is first used.
 * The slider, request manager and media list modules are not listed until their view
 * models compile (README, "Not compiling yet").
 */
val modules = listOf(
    appModule,
    getSearchModule(),
    mediaGridModule,
    getUserMenuModule(),
    multiProfileModule,
    tvMultiProfileModule,
    splashModule,
    PardisViewModelModule,
    ownListModule,
    downloadModule,
    downloadDataModule,
    categoryModule,
    collectionModules,
    commentModule,
    mediaDetailModule,
    playerDi,
    endSubscriptionModule,
    getModule(),
    getCommonModule()
)
