/*
 * Picks one of thirteen results by index from two untyped arguments cast with as, so an argument
 * of the wrong type for the chosen branch throws ClassCastException. Eight branches treat the
 * first argument as a Koin Scope and build a view model, repository or manager from dependencies
 * resolved through it. Two return a row item's key, one passes an Int to the l_2 argument, one
 * merges a coroutine context element, and one ignores both arguments. The CompositeLogger
 * singleton is created the first time a branch needs it and is then reused.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di5

import androidx.compose.ui.layout.l_2
import app.logging2.CompositeLogger
import com.garlador.repository.config.baseurl.impl.BaseUrlConfigFactory
import com.garlador.repository.config.baseurl.impl.BaseUrlConfigRepository
import com.garlador.repository.log.LogApi
import com.garlador.repository.log.LogRepositoryImpl
import com.garlador.requestmanager.MediaRowDataModel
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.common_app.appcommon.viewmodels.NotificationBadgeViewModel
import com.lanlania.garlador.local.sharedPreference.AppPreferences
import com.lanlania.garlador.mobile.core.BridaVioStoreInfo
import com.lanlania.garlador.mobile.fragments.subtitle_settings.SubtitleSettingsViewModel
import com.lanlania.garlador.mobile.multiprofile.chooseAvatar.AvatarViewModel
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.resolveAndroidContext
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailViewModel
import com.lanlania.garlador.player_common.mini_player.MiniPlayerManager
import com.lanlania.garlador.remote.ApiClient
import com.lanlania.garlador.search_mo.filter.FilterCategoryUiState
import functions.ComposeFunction2
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.S_2
import org.koin.core.scope.Scope

// Koin definitions and small two-argument lambdas, chosen by index.
class AppModuleDefinition(val index: Int) : ComposeFunction2<Any?, Any?, Any?> {
    /**
     * Any index outside 0 to 11, negatives included, falls through to the else branch and builds a
     * MiniPlayerManager.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (index) {
        0 -> {
            val scope = first as Scope
            AvatarViewModel(userRepository = scope.get())
        }
        1 -> {
            val scope = first as Scope
            AppPreferences(resolveAndroidContext(scope))
        }
        2 -> {
            // The second argument must be a boxed Int, so a null fails the cast here.
            val transform = first as l_2; val reqSize = second as Int
            transform.C(reqSize)
        }
        3 -> {
            val scope = first as Scope
            val baseOkHttpClient =
                    ApiClient.getBaseOkHttpClient(scope.get<ValueHolder>().value as Map<String, String>, scope.get())
            // All four config sources share the one client built above.
            val configApiList = listOf(
                    BaseUrlConfigFactory.create("https://beacon.streaming-a.example/prod/", baseOkHttpClient),
                    BaseUrlConfigFactory.create("https://beacon.streaming-b.example/prod/", baseOkHttpClient),
                    BaseUrlConfigFactory.create("https://beacon.streaming-c.example/prod/", baseOkHttpClient),
                    BaseUrlConfigFactory.create("https://beacon.streaming-d.example/prod/", baseOkHttpClient)
            )
            BaseUrlConfigRepository(
                    configApiList = configApiList,
                    baseConfigCache = scope.get(),
                    ioDispatcher = S_2.b,
                    logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
                        // Reads instance again inside the lock, so a thread that lost the race
                        // reuses the logger the winner stored instead of creating a second one.
                        CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
                    }
            )
        }
        4 -> {
            val scope = first as Scope
            val retrofit = ApiClient.getDobbyRetrofitInstance(scope.get())
            val apiInterface  = retrofit.create(LogApi::class.java)
            LogRepositoryImpl(apiInterface)
        }
        5 -> {
            // The first argument is only checked to be an Int and is otherwise unused, and the
            // item's key becomes the result.
            first as Int; val item = second as MediaRowDataModel
            val key = item.key
            key
        }
        6 -> {
            first as Int
            val item = second as FilterCategoryUiState
            item.key
        }
        7 -> {
            val scope = first as Scope
            MediaDetailViewModel(
                    mediaRepository = scope.get(),
                    userRepository = scope.get(),
                    configStore = scope.get()
            )
        }
        8 -> {
            val acc = first as CoroutineContext
            val element = second as CoroutineContext.Element
            // Adds element to acc while keeping any continuation interceptor last
            val removed = acc.minusKey(element.key)
            // If nothing else remains, the element alone is the result.
            if (removed === EmptyCoroutineContext) element else {
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) CombinedContext(removed, element) else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    // Example: acc = Job + Dispatcher and element = Name give removed = Job +
                    // Dispatcher and left = Job, so the result is (Job + Name) + Dispatcher. If
                    // acc holds only the dispatcher, the result is Name + Dispatcher.
                    if (left === EmptyCoroutineContext) CombinedContext(element, interceptor)
                    else CombinedContext(CombinedContext(left, element), interceptor)
                }
            }
        }
        9 -> {
            val scope = first as Scope
            NotificationBadgeViewModel(userRepository = scope.get())
        }
        // Ignores both arguments and returns a new instance on each call.
        10 -> BridaVioStoreInfo()
        11 -> {
            val scope = first as Scope
            SubtitleSettingsViewModel(preferences = scope.get())
        }
        else -> {
            val scope = first as Scope
            MiniPlayerManager(
                    resolveAndroidContext(scope),
                    scope.get(),
                    scope.get(),
                    CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
                        CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
                    },
                    scope.get()
            )
        }
    }
}
