/*
 * Each instance fixes one id at construction, and invoke casts its two untyped arguments to the
 * types that id's branch expects; a caller passing anything else gets a ClassCastException. Most
 * branches read the first argument as a Koin Scope, resolve dependencies from it with get, and
 * return a new view model, repository or helper. get throws if a requested type has no definition
 * in that scope. Ids 2, 7 and 8 instead measure a layout, format a coroutine context element or
 * look up a serializer, and any id outside 0 to 11 builds the video player view model.
 */
package app.di5

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.IntrinsicMeasurable

import com.garlador.repository.categorygroup.CategoryGroupRepository
import com.garlador.repository.config.AppConfigApi
import com.garlador.repository.config.ConfigRepositoryImpl
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.config.baseurl.impl.SharedBaseUrlSetter
import com.garlador.repository.interactional_media.InteractionalMediaRepository
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.push_notification.PushNotificationRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.common.interfaces.AnalyticsPreferenceManager
import com.lanlania.garlador.local.database.AppDatabase
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.local.sharedPreference.ProfilePreferenceStore
import com.lanlania.garlador.mobile.category_mo.detail.CategoryDetailViewModel
import com.lanlania.garlador.mobile.collection_mo.CollectionViewModel
import com.lanlania.garlador.mobile.kids.KidActivityViewModel
import com.lanlania.garlador.mobile.multiprofile.addprofile.screen.AddProfileViewModel
import com.lanlania.garlador.mobile.picture_in_picture.PictureInPictureSession
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.mobile.videoPlayer.view_model_helper.LocalVideoHelper
import com.lanlania.garlador.player_common.ad_helper.AdHelper
import com.lanlania.garlador.player_common.mini_player.MiniPlayerManager
import com.lanlania.garlador.player_common.parser.ThumbnailHelper
import com.lanlania.garlador.player_common.MediaSourceFactory
import com.lanlania.garlador.remote.ApiClient
import com.lanlania.garlador.webview_mo.WebViewViewModel

import app.logging2.CompositeLogger
import app.caption.store.CaptionStore
import app.ui.viewmodel.SwitchLambda
import args.ArrayHolder
import wrapper.TypeWrapper
import playback.MediaController
import playback.PlayerHolder
import playback.MediaSourceBuilder
import resolver.ClassResolver

import app.navigation3.SplashNavigator

import vibration.VibratorHelper

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.coroutines.flow.update
import kotlinx.serialization.modules.EmptySerializersModule

import org.koin.core.scope.Scope

// Koin definitions and other two-argument functions, selected by id.
class ModuleDefinitions(val id: Int) : (Any?, Any?) -> Any? {

    /**
     * The result is typed Any?, so the caller must cast it to the type the chosen branch produces.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch returns directly, so exactly one branch runs per call.
        when (id) {
            0 -> {
                val single = p1 as Scope
                val parametersHolder = p2 as ArrayHolder
                return AddProfileViewModel(
                    single.get<UserLocalDataSource>()
                )
            }

            1 -> {
                val single = p1 as Scope
                val parametersHolder = p2 as ArrayHolder
                // Returns whatever dao() gives on the scope's AppDatabase, so this definition
                // needs AppDatabase registered in the same scope.
                return single.get<AppDatabase>().dao()
            }

            2 -> {
                // Id 2 is a layout step rather than a definition: the second argument is the
                // available height, and the result is the width the measurable reports for it.
                val measurable = p1 as IntrinsicMeasurable
                val height = p2 as Int
                return measurable.maxIntrinsicWidth(height)
            }

            3 -> {
                val single = p1 as Scope
                val parametersHolder = p2 as ArrayHolder
                // Built with no scope dependencies, so this branch only casts its arguments before
                // returning.
                return SharedBaseUrlSetter()
            }

            4 -> {
                val single = p1 as Scope
                val parametersHolder = p2 as ArrayHolder

                // Builds the config API service from the shared base Retrofit instance.
                // GarladorPreferences is requested again below for the repository.
                val api = ApiClient.getBaseRetrofitInstance(
                    single.get<ValueHolder>(),
                    single.get<GarladorPreferences>()
                ).create(AppConfigApi::class.java)
                // GarladorPreferences and AnalyticsPreferenceManager are resolved here after the
                // API service, and must be defined in the scope or construction fails.
                return ConfigRepositoryImpl(
                    api,
                    single.get<GarladorPreferences>(),
                    single.get<AnalyticsPreferenceManager>()
                )
            }

            5 -> {
                val single = p1 as Scope
                val parametersHolder = p2 as ArrayHolder
                // All seven dependencies are resolved into locals first, then passed in
                // constructor order, which differs from the order they are fetched.
                val menuLocalSource = single.get<MenuLocalSource>()
                val mediaRepository = single.get<MediaRepository>()
                val userLocalDataSource = single.get<UserLocalDataSource>()
                val configStore = single.get<ConfigStore>()
                val categoryGroupRepository = single.get<CategoryGroupRepository>()
                val garladorPreferences = single.get<GarladorPreferences>()
                val postGroupRepository = single.get<PostGroupRepository>()
                // The logger is the process-wide CompositeLogger singleton rather than an object
                // from the scope.
                return CategoryDetailViewModel(
                    configStore,
                    userLocalDataSource,
                    menuLocalSource,
                    mediaRepository,
                    categoryGroupRepository,
                    postGroupRepository,
                    CompositeLogger.getInstance(),
                    garladorPreferences
                )
            }

            6 -> {
                val single = p1 as Scope
                val parametersHolder = p2 as ArrayHolder
                // Argument order is the post group repository, then the user source.
                return CollectionViewModel(
                    single.get<PostGroupRepository>(),
                    single.get<UserLocalDataSource>()
                )
            }

            7 -> {
                // Id 7 is one fold step: the first argument is the string built so far and the
                // second is the next context element to append.
                return CombinedContext.foldElementToString(p1 as String, p2 as CoroutineContext.Element)
            }

            8 -> {
                val clazz = p1 as KClass<*>
                val types = p2 as List<KType>
                // The double-bang throws NullPointerException if no serializers are found for the
                // given type arguments, before the class lookup runs.
                val serializers = ClassResolver.serializersForParameters(
                    EmptySerializersModule(),
                    types,
                    true,
                )!!
                // A null lookup result is returned as null; a found serializer is wrapped by
                // TypeWrapper.nullable before returning.
                return ClassResolver.parametrizedSerializerOrNull(
                    clazz,
                    serializers,
                    SwitchLambda(types, 20),
                )?.let { TypeWrapper.nullable(it) }
            }

            9 -> {
                val single = p1 as Scope
                val parametersHolder = p2 as ArrayHolder
                val kidActivityViewModel = KidActivityViewModel(
                    single.get<UserLocalDataSource>(),
                    single.get<GarladorPreferences>(),
                    single.get<ConfigStore>(),
                    single.get<MenuLocalSource>(),
                    single.get<PushNotificationRepository>()
                )
                // The item list is replaced with a fresh SnapshotStateList holding createItems()
                // before initialize runs, so initialize sees the list already filled.
                kidActivityViewModel.itemList.update {
                    SnapshotStateList().apply { addAll(kidActivityViewModel.createItems()) }
                }
                // The instance is returned only after both steps above, so every caller receives
                // it already populated and initialized.
                kidActivityViewModel.initialize()
                return kidActivityViewModel
            }

            10 -> {
                val single = p1 as Scope
                val parametersHolder = p2 as ArrayHolder
                // Built with no scope dependencies.
                return SplashNavigator()
            }

            11 -> {
                val single = p1 as Scope
                val parametersHolder = p2 as ArrayHolder
                val userLocalDataSource = single.get<UserLocalDataSource>()
                val configStore = single.get<ConfigStore>()
                val garladorPreferences = single.get<GarladorPreferences>()
                // Constructor order is config store, user source, preferences, which differs from
                // the order resolved above.
                return WebViewViewModel(
                    configStore,
                    userLocalDataSource,
                    garladorPreferences
                )
            }

            else -> {
                // Reached by every id other than 0 to 11, for example 12 or -1, so an unexpected
                // id builds a VideoPlayerViewModel instead of failing.
                val single = p1 as Scope
                val parametersHolder = p2 as ArrayHolder
                val mediaRepository = single.get<MediaRepository>()
                val userLocalDataSource = single.get<UserLocalDataSource>()
                val garladorPreferences = single.get<GarladorPreferences>()
                val analyticsPreferenceManager = single.get<AnalyticsPreferenceManager>()
                val configStore = single.get<ConfigStore>()
                val interactionalMediaRepository = single.get<InteractionalMediaRepository>()
                val pictureInPictureSession = single.get<PictureInPictureSession>()
                val mediaController = single.get<MediaController>()
                val playerHolder = single.get<PlayerHolder>()
                val localVideoHelper = single.get<LocalVideoHelper>()
                val mediaSourceBuilder = single.get<MediaSourceBuilder>()
                val adHelper = single.get<AdHelper>()
                val miniPlayerManager = single.get<MiniPlayerManager>()
                val mediaSourceFactory = single.get<MediaSourceFactory>()
                // The logger comes from the CompositeLogger singleton; the other eighteen
                // dependencies come from the scope.
                val logger = CompositeLogger.getInstance()
                val captionStore = single.get<CaptionStore>()
                val thumbnailHelper = single.get<ThumbnailHelper>()
                val profilePreferenceStore = single.get<ProfilePreferenceStore>()
                val vibratorHelper = single.get<VibratorHelper>()
                // Note the argument order: miniPlayerManager is passed before localVideoHelper,
                // mediaSourceBuilder and adHelper although it is resolved after them, so the order
                // must follow the constructor, not the locals.
                return VideoPlayerViewModel(
                    mediaRepository,
                    userLocalDataSource,
                    garladorPreferences,
                    analyticsPreferenceManager,
                    configStore,
                    interactionalMediaRepository,
                    pictureInPictureSession,
                    mediaController,
                    playerHolder,
                    miniPlayerManager,
                    localVideoHelper,
                    mediaSourceBuilder,
                    adHelper,
                    mediaSourceFactory,
                    logger,
                    captionStore,
                    thumbnailHelper,
                    profilePreferenceStore,
                    vibratorHelper
                )
            }
        }
    }
}
