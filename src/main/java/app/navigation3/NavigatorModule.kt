package app.navigation3

import app.di.contracts.ActivityNavigator2
import app.di.contracts.HomeNavigator
import app.di.contracts.NavControllerNavigator
import app.di.contracts.PurchaseNavigator
import app.di.contracts.ScreenNavigator
import app.di.contracts.StartingPageIntents
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The screen navigators, each bound to its contract as a factory (a new instance per lookup), the
 * way the app module binds them.
 */
val navigatorModule = module {
    factory<ScreenNavigator> { KidsNavigator(androidContext()) }
    factory<HomeNavigator> { MultiProfileNavigator() }
    factory<NavControllerNavigator> { MainNavigator(androidContext()) }
    factory<StartingPageIntents> { SplashNavigator() }
    factory<WebViewIntentFactory> { WebViewNavigator() }
    factory<PurchaseNavigator> { SubscriptionNavigator() }
    factory<ActivityNavigator2> { VideoPlayerNavigator() }
    factory { AuthNavigator(get()) }
}
