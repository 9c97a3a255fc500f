/*
 * Builds the repository-layer Koin module and appends mediaModule combined with analyticsModule,
 * so loading modules registers all three. Every binding is a single, so Koin builds each object
 * once, on first request, and reuses it. Each remote repository gets its Retrofit service from
 * ApiClient.getBaseRetrofitInstance, using a ValueHolder and the GarladorPreferences singleton
 * from the container. ValueHolder is not bound in this module, so another loaded module must
 * provide it before any of these repositories is created. Several bindings are registered under an
 * interface type, and other code must request them by that interface.
 */
package com.garlador.repository.di

import com.garlador.repository.account.AccountApi
import com.garlador.repository.account.AccountRepository
import com.garlador.repository.account.AccountRepositoryImpl
import com.garlador.repository.area.AreaApi
import com.garlador.repository.area.AreaRepository
import com.garlador.repository.area.AreaRepositoryImpl
import com.garlador.repository.config.AppConfigApi
import com.garlador.repository.config.ConfigRepositoryImpl
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.menu.MenuRepositoryImpl
import com.garlador.repository.menu.MenuService
import com.garlador.repository.mediatracker.MediaTrackerRepositoryImpl
import com.garlador.repository.mediatracker.MediaTrackerService
import com.garlador.repository.search.SearchApi
import com.garlador.repository.search.SearchRepository
import com.garlador.repository.search.SearchRepositoryImpl
import com.garlador.repository.user.UserApi
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.UserRepositoryImpl
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.common.interfaces.AnalyticsPreferenceManager
import com.lanlania.garlador.local.sharedPreference.AnalyticsPreferenceManagerImpl
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.local.sharedPreference.PopUpPreferences
import app.logging2.CompositeLogger
import com.lanlania.garlador.remote.ApiClient
import org.koin.android.ext.koin.androidContext
import com.garlador.repository.subscription2.SubscriptionApi
import com.garlador.repository.subscription2.SubscriptionCoroutineApi
import com.garlador.repository.subscription2.SubscriptionRepositoryImpl
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module
import recommendation.PersonalizationChecker
import recommendation.RecommendTracker

/**
 * The repository layer: preferences, the logger, and the repositories built from the shared
 * Retrofit instance (with the request headers that the app module binds).
 */
val modules = listOf(module {
    // androidContext() works only if Koin was started with an Android context; otherwise creating
    // this singleton fails.
    single { GarladorPreferences(androidContext()) }

    single { PopUpPreferences(androidContext()) }

    // The view models' logger is the process-wide one.
    single { CompositeLogger.getInstance() }

    // Registered under the interface, so the ConfigStore binding below can resolve it with
    // get<AnalyticsPreferenceManager>().
    single<AnalyticsPreferenceManager> { AnalyticsPreferenceManagerImpl(androidContext()) }

    // Bound as ConfigStore, the same type that ConfigStoreInjectLambda passes to the scope.
    single<ConfigStore> {
        val api = ApiClient.getBaseRetrofitInstance(get<ValueHolder>(), get<GarladorPreferences>())
            .create(AppConfigApi::class.java)
        ConfigRepositoryImpl(api, get<GarladorPreferences>(), get<AnalyticsPreferenceManager>())
    }

    single<AccountRepository> {
        AccountRepositoryImpl(
            ApiClient.getBaseRetrofitInstance(get<ValueHolder>(), get<GarladorPreferences>())
                .create(AccountApi::class.java)
        )
    }

    single<AreaRepository> {
        AreaRepositoryImpl(
            ApiClient.getBaseRetrofitInstance(get<ValueHolder>(), get<GarladorPreferences>())
                .create(AreaApi::class.java)
        )
    }

    // The menu repository is exposed only as MenuLocalSource and is given Dispatchers.IO as its
    // dispatcher.
    single<MenuLocalSource> {
        MenuRepositoryImpl(
            ApiClient.getBaseRetrofitInstance(get<ValueHolder>(), get<GarladorPreferences>())
                .create(MenuService::class.java),
            Dispatchers.IO
        )
    }

    single<SearchRepository> {
        SearchRepositoryImpl(
            ApiClient.getBaseRetrofitInstance(get<ValueHolder>(), get<GarladorPreferences>())
                .create(SearchApi::class.java)
        )
    }

    // The untyped get() takes its type from UserRepositoryImpl's second constructor parameter, and
    // that type must also be bound.
    single<UserLocalDataSource> {
        UserRepositoryImpl(
            ApiClient.getBaseRetrofitInstance(get<ValueHolder>(), get<GarladorPreferences>())
                .create(UserApi::class.java),
            get()
        )
    }

    single<SubscriptionCoroutineApi> {
        SubscriptionRepositoryImpl(
            ApiClient.getBaseRetrofitInstance(get<ValueHolder>(), get<GarladorPreferences>())
                .create(SubscriptionApi::class.java)
        )
    }

    // The click log's viewDetail action (RecommendAnalyticsEventLogger) and its isLogin flag.
    single<RecommendTracker> {
        // Bound as RecommendTracker, so the media-tracker implementation is reached only through
        // that interface.
        MediaTrackerRepositoryImpl(
            ApiClient.getBaseRetrofitInstance(get<ValueHolder>(), get<GarladorPreferences>())
                .create(MediaTrackerService::class.java)
        )
    }

    // A bound reference to isLoggedIn on the user singleton is passed, so the checker reads the
    // current login state each time it calls it, not a value fixed at creation.
    single { PersonalizationChecker(get<UserLocalDataSource>()::isLoggedIn) }
}) + mediaModule
    .plus(analyticsModule)
