/*
 * Acts as a two-argument function whose kind, fixed at construction, selects what invoke returns.
 * Most kinds take a Koin Scope as the first argument, obtain collaborators through scope.a with
 * their classes, cast them, and build a view model, repository, navigator or media controller.
 * Kind 0 tests whether a float lies in 0 to 0.3, kind 3 reads a float from a pull-to-refresh
 * state, and kind 6 builds a text key. Every branch casts its arguments, so a caller passing types
 * that do not match the kind gets a ClassCastException.
 */
package app.core

import app.navigation3.MultiProfileNavigator
import app.subscription2.SubscriptionDialogPolicy
import com.garlador.repository.categorygroup.CategoryGroupRepository
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.push_notification.PushNotificationApi
import com.garlador.repository.push_notification.PushNotificationRepositoryImpl
import com.garlador.repository.search.SearchApi
import com.garlador.repository.search.SearchRepositoryImpl
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.MultiProfileDelegate
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.local.sharedPreference.PopUpPreferences
import com.lanlania.garlador.mobile.home.HomeViewModel
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.resolveAndroidContext
import com.lanlania.garlador.own_list_mo.common.my_list.MyListViewModel
import com.lanlania.garlador.player_common.MediaSourceFactory
import com.lanlania.garlador.remote.ApiClient
import device.VibratorHelper
import app.ui.model.SearchMediaModel
import org.koin.core.scope.Scope
import playback.MediaController
import shared.GlobalLogger

class ModuleFactory(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(param1: Any?, param2: Any?): Any? {
        // Kinds 0 to 8 have their own branch; any other value, negative ones included, builds the
        // media controller in the else branch.
        return when (kind) {
        0 -> {
            // True for the leftmost 30% of the width.
            val current = param1 as Float
            // Both ends count, so 0.3 gives true and 0.31 gives false; the second argument is not
            // read.
            current in 0f..0.3f
        }
        1 -> {
            val scope = param1 as Scope
            MyListViewModel(
                scope.a(null, null, UserLocalDataSource::class) as UserLocalDataSource,
            )
        }
        2 -> {
            val scope = param1 as Scope
            ProfileListViewModel(
                scope.a(null, null, UserLocalDataSource::class) as UserLocalDataSource,
                scope.a(null, null, GarladorPreferences::class) as GarladorPreferences,
            )
        }
        3 -> {
            // Only the second argument is read here; the first is ignored.
            val pullRefreshState = param2 as androidx.compose.material3.pulltorefresh.o_2
            pullRefreshState.a.e() as Float
        }
        4 -> {
            val scope = param1 as Scope
            // The base Retrofit instance is built from the ValueHolder and preferences taken from
            // the scope, and its result through b is cast to PushNotificationApi.
            val api = ApiClient.getBaseRetrofitInstance(
                scope.a(null, null, ValueHolder::class) as ValueHolder,
                scope.a(null, null, GarladorPreferences::class) as GarladorPreferences,
            ).b(PushNotificationApi::class.java) as PushNotificationApi
            // Preferences are obtained from the scope a second time, this time for the repository
            // itself.
            PushNotificationRepositoryImpl(
                api,
                scope.a(null, null, GarladorPreferences::class) as GarladorPreferences,
            )
        }
        5 -> {
            val scope = param1 as Scope
            val api = ApiClient.getBaseRetrofitInstance(
                scope.a(null, null, ValueHolder::class) as ValueHolder,
                scope.a(null, null, GarladorPreferences::class) as GarladorPreferences,
            ).b(SearchApi::class.java) as SearchApi
            // Unlike kind 4, the search repository receives only the API, so the preferences here
            // serve just to build the Retrofit instance.
            SearchRepositoryImpl(
                api,
            )
        }
        // Joins the integer and the media id with a hyphen, so 3 and an item with id 42 give 3-42.
        6 -> "${param1 as Int}-${(param2 as SearchMediaModel).id}"
        7 -> {
            (param1 as Scope).resolveAndroidContext()
            MultiProfileNavigator()
        }
        8 -> {
            val scope = param1 as Scope
            // Kind 8 gathers ten collaborators from the scope before building the home view model.
            val configRepository = scope.a(null, null, ConfigStore::class) as ConfigStore
            val userRepository = scope.a(null, null, UserLocalDataSource::class) as UserLocalDataSource
            val menuRepository = scope.a(null, null, MenuLocalSource::class) as MenuLocalSource
            val mediaRepository = scope.a(null, null, MediaRepository::class) as MediaRepository
            val categoryGroupRepository = scope.a(null, null, CategoryGroupRepository::class) as CategoryGroupRepository
            val postGroupRepository = scope.a(null, null, PostGroupRepository::class) as PostGroupRepository
            val popUpPreferences = scope.a(null, null, PopUpPreferences::class) as PopUpPreferences
            val subscriptionDialogPolicy = scope.a(null, null, SubscriptionDialogPolicy::class) as SubscriptionDialogPolicy
            val preferences = scope.a(null, null, GarladorPreferences::class) as GarladorPreferences
            val multiProfileDelegate = scope.a(null, null, MultiProfileDelegate::class) as MultiProfileDelegate
            // Lazily created shared instance, guarded by double-checked locking.
            val logger = GlobalLogger.instance ?: synchronized(GlobalLogger::class.java) {
                // The repeated check inside the lock makes a thread that waited for the lock reuse
                // the logger stored by the thread that got there first.
                GlobalLogger.instance ?: GlobalLogger().also { GlobalLogger.instance = it }
            }
            // Arguments are positional, and the logger sits between the post group repository and
            // the pop-up preferences, so any reordering here must follow the HomeViewModel
            // constructor.
            HomeViewModel(
                configRepository,
                userRepository,
                menuRepository,
                mediaRepository,
                categoryGroupRepository,
                postGroupRepository,
                logger,
                popUpPreferences,
                subscriptionDialogPolicy,
                preferences,
                multiProfileDelegate,
            )
        }
        else -> {
            val scope = param1 as Scope
            // The media controller gets the Android context resolved from the scope, together with
            // the media source factory and the vibrator helper.
            val context = scope.resolveAndroidContext()
            MediaController(
                context,
                scope.a(null, null, MediaSourceFactory::class) as MediaSourceFactory,
                scope.a(null, null, VibratorHelper::class) as VibratorHelper,
            )
        }
    }
    }
}
