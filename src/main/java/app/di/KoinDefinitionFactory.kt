/*
 * Builds objects on demand: each instance holds a fixed type code, and invoke(receiver, argument)
 * switches on it to decide what to build or return. Most branches cast the receiver to a_2 and get
 * each collaborator from its a(null, null, KClass) call, casting the result to the needed type. A
 * registration of the wrong type therefore fails with a ClassCastException only when that branch
 * runs. Some branches use only the argument, and some use neither input. Code 9 and the fallback
 * branch read the same process-wide RemoteConfig.instance, so both hand out the same RemoteConfig
 * object.
 */
package app.di

import android.content.Context
import com.garlador.repository.categorygroup.CategoryGroupRepository
import com.garlador.repository.config.ConfigRepository
import com.garlador.repository.interactional_media.InteractionalMediaApi
import com.garlador.repository.interactional_media.InteractionalMediaRepositoryImpl
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.menu.MenuRepository
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.search.SearchRepository
import com.garlador.repository.user.UserRepository
import com.lanlania.garlador.common.core.CoreConfig
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.ProfileBottomSheetViewModel
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.navigation.NavigationHandler
import com.lanlania.garlador.local.sharedPreference.PreferenceStorage
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceStorage
import com.lanlania.garlador.media_list_mo.kid.KidMediaListViewModel
import com.lanlania.garlador.mobile.fragments.videoQuality.VideoQualityViewModel
import com.lanlania.garlador.mobile.multiprofile.MultiProfileViewModel
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.ScopeExtensions
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab.RelatedTabViewModel
import com.lanlania.garlador.player_common.parser.ManifestFetcher
import com.lanlania.garlador.player_common.parser.ManifestParser
import com.lanlania.garlador.remote.ApiClient
import com.lanlania.garlador.search_mo.SearchViewModel
import com.lanlania.garlador.search_mo.kid.KidSearchViewModel
import com.lanlania.garlador.utils.pagination.PageInfo
import counters.Counter
import helpers.ViewHelper
import items.KeyedItem
import kotlin.collections.C_2
import kotlin.collections.K_2
import kotlin.collections.M_2
import network.Downloader
import network.OkHttpDownloader
import org.koin.core.scope.a_2
import remoteconfig.RemoteConfig

/**
 * The type code is fixed at construction. Any value outside 0 to 15, negatives included, reaches
 * the else branch of invoke and builds a ManifestParser.
 */
class KoinDefinitionFactory(val type: Int) : (Any?, Any?) -> Any? {

    /**
     * Gets the repositories and storage from the factory in the same order as the
     * KidMediaListViewModel constructor takes them, then adds the shared RemoteConfig and a
     * ProfileBottomSheetViewModel.
     */
    private fun createKidMediaListViewModel(
        factory: a_2,
        param: Any?
    ): KidMediaListViewModel {

        val mediaRepository =
            factory.a(null, null, MediaRepository::class) as MediaRepository

        val categoryGroupRepository =
            factory.a(null, null, CategoryGroupRepository::class) as CategoryGroupRepository

        val tokenIdLocal =
            factory.a(null, null, PreferenceStorage::class) as PreferenceStorage

        val postGroupRepository =
            factory.a(null, null, PostGroupRepository::class) as PostGroupRepository

        val menuRepository =
            factory.a(null, null, MenuRepository::class) as MenuRepository

        val userRepository =
            factory.a(null, null, UserRepository::class) as UserRepository

        val configRepository =
            factory.a(null, null, ConfigRepository::class) as ConfigRepository

        // Lazily created shared instance, guarded by double-checked locking.
        val remoteConfig = RemoteConfig.instance ?: synchronized(RemoteConfig::class.java) {
            // If two threads both see null outside the lock, the second one re-reads instance
            // inside it and reuses the first thread's object instead of creating another.
            RemoteConfig.instance ?: RemoteConfig().also { RemoteConfig.instance = it }
        }

        val profileBottomSheetViewModel =
            factory.a(null, null, ProfileBottomSheetViewModel::class) as ProfileBottomSheetViewModel

        return KidMediaListViewModel(
            mediaRepository,
            categoryGroupRepository,
            tokenIdLocal,
            postGroupRepository,
            menuRepository,
            userRepository,
            configRepository,
            remoteConfig,
            profileBottomSheetViewModel
        )
    }

    /**
     * Each branch casts only the input it uses, so a null or wrongly typed value makes that cast
     * throw, while an input the branch ignores can be anything.
     */
    override fun invoke(receiver: Any?, argument: Any?): Any? {
        return when (type) {
            0 -> M_2.c0(argument as Map<*, *>)
            1 -> ViewHelper()
            // Each call returns a new Counter built with 0, so nothing is shared between calls.
            2 -> Counter(0)
            3 -> {
                val scope = receiver as a_2
                // The Context comes from the scope through ScopeExtensions, so this branch never
                // reads the argument.
                val context: Context = ScopeExtensions.androidContext(scope)
                SharedPreferenceStorage(context)
            }
            4 -> (receiver as androidx.compose.ui.layout.l_2).q(argument as Int)
            5 -> (receiver as androidx.compose.ui.layout.l_2).z(argument as Int)
            6 -> {
                val scope = receiver as a_2
                // The PreferenceStorage registered in the scope goes into the base OkHttp client
                // along with K_2.Q(), and that client is wrapped by the returned downloader.
                val baseOkHttpClient = ApiClient.Companion.getBaseOkHttpClient(
                    K_2.Q(),
                    scope.a(null, null, PreferenceStorage::class) as PreferenceStorage
                )
                OkHttpDownloader(baseOkHttpClient)
            }
            7 -> {
                val scope = receiver as a_2
                val companion = ApiClient.Companion
                // Builds the base Retrofit instance from CoreConfig and PreferenceStorage, then
                // lets Retrofit generate the InteractionalMediaApi implementation that the
                // repository wraps.
                val api = companion.getBaseRetrofitInstance(
                    scope.a(null, null, CoreConfig::class) as CoreConfig,
                    scope.a(null, null, PreferenceStorage::class) as PreferenceStorage
                ).create(InteractionalMediaApi::class.java)
                InteractionalMediaRepositoryImpl(api)
            }
            8 -> {
                val item = argument as KeyedItem
                // Acts as a key selector: returns only the item's key and never reads the
                // receiver.
                item.key
            }
            9 -> createKidMediaListViewModel(receiver as a_2, argument)
            10 -> {
                val scope = receiver as a_2
                val mediaRepository = scope.a(null, null, MediaRepository::class) as MediaRepository
                val userRepository = scope.a(null, null, UserRepository::class) as UserRepository
                RelatedTabViewModel(mediaRepository, userRepository)
            }
            11 -> {
                val scope = receiver as a_2
                val searchRepository = scope.a(null, null, SearchRepository::class) as SearchRepository
                val userRepository = scope.a(null, null, UserRepository::class) as UserRepository
                // The model is declared as SearchViewModel, so the setup calls below go through
                // that type.
                val model: SearchViewModel = KidSearchViewModel(searchRepository, userRepository)
                model.initialize()
                // pagination.reset runs after initialize and before start, and the model is
                // returned only after all three calls have completed in that order.
                val pageInfo = PageInfo(1, 20, 3, 3)
                model.pagination.reset(pageInfo, true)
                model.start()
                model
            }
            12 -> C_2.e1(argument as List<*>)
            13 -> {
                val scope = receiver as a_2
                val userRepository = scope.a(null, null, UserRepository::class) as UserRepository
                val tokenIdLocal = scope.a(null, null, PreferenceStorage::class) as PreferenceStorage
                val configRepository = scope.a(null, null, ConfigRepository::class) as ConfigRepository
                // The repositories are resolved in a different order from the one the constructor
                // takes them in, which does not change the arguments passed.
                MultiProfileViewModel(configRepository, userRepository, tokenIdLocal)
            }
            14 -> {
                val scope = receiver as a_2
                AuthNavigator(scope.a(null, null, NavigationHandler::class) as NavigationHandler)
            }
            // Built with no dependencies and without reading the receiver.
            15 -> VideoQualityViewModel()
            else -> {
                val scope = receiver as a_2
                // Lazily created shared instance, guarded by double-checked locking.
                val remoteConfig = RemoteConfig.instance ?: synchronized(RemoteConfig::class.java) {
                    // Reads the same RemoteConfig.instance as createKidMediaListViewModel, so
                    // whichever branch runs first creates the object that both use.
                    RemoteConfig.instance ?: RemoteConfig().also { RemoteConfig.instance = it }
                }
                val context: Context = ScopeExtensions.androidContext(scope)
                val coreConfig = scope.a(null, null, CoreConfig::class) as CoreConfig
                val downloader = scope.a(null, null, Downloader::class) as Downloader
                // The same RemoteConfig object goes to both the ManifestFetcher and the
                // ManifestParser that receives it.
                val manifestFetcher = ManifestFetcher(downloader, remoteConfig)
                ManifestParser(context, coreConfig, remoteConfig, manifestFetcher)
            }
        }
    }
}
