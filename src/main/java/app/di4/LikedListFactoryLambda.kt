/*
 * Supplies Koin definitions for several view models and repositories, plus three small helpers
 * that build keys or saved state, all behind one function type selected by the classId given at
 * construction. Definition branches cast their arguments to a Koin Scope and an ArrayHolder and
 * resolve dependencies from the scope. The helper branches cast to the concrete types they read.
 * Any classId not matched by 0 to 8 ends in the PlayerHolder branch, which reuses a process-wide
 * CompositeLogger.
 */
package app.di4

import app.di.support.ComposeScope
import app.logging2.CompositeLogger
import app.model.comment.CommentDetailUiModel
import app.vibration.VibratorHelper
import args.ArrayHolder
import com.garlador.model.MediaBaseModel
import com.garlador.model.analytics.AnalyticsConfigDataModel
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.menu.MenuRepositoryImpl
import com.garlador.repository.menu.MenuService
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.common_app.compose.utils.VisibilityState
import com.lanlania.garlador.cover_trailer_player.CoverTrailerHelper
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.local.sharedPreference.ProfilePreferenceStore
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileViewModel
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.CastMediasViewModel
import com.lanlania.garlador.own_list_mo.common.liked_list.LikedListViewModel
import com.lanlania.garlador.remote.ApiClient
import com.lanlania.garlador.story.logic.HighlightViewModel
import kotlinx.coroutines.S_2
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import playback.PlayerHolder

/** Koin definitions and small keys/savers, chosen by [classId]. */
class LikedListFactoryLambda(
    val classId: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (classId) {
            0 ->
                {
                    val viewModelHolder_ = p1 as Scope
                    val argsArray = p2 as ArrayHolder
                    return LikedListViewModel(
                        userRepository = viewModelHolder_.get<UserLocalDataSource>(),
                    )
                }

            1 ->
                {
                    val viewModelHolder_ = p1 as Scope
                    val argsArray = p2 as ArrayHolder
                    return EditProfileViewModel(
                        userRepository = viewModelHolder_.get<UserLocalDataSource>(),
                    )
                }

            2 ->
                {
                    val viewModelHolder_ = p1 as Scope
                    val argsArray = p2 as ArrayHolder
                    // inject returns a lazy wrapper, but reading value at once resolves
                    // ConfigStore immediately. The languages are therefore captured a single time,
                    // when this model is created, and are not refreshed later.
                    return AnalyticsConfigDataModel(
                        languages = viewModelHolder_.inject<ConfigStore>().value.getLanguages(),
                    )
                }

            3 ->
                {
                    val viewModelHolder_ = p1 as Scope
                    val argsArray = p2 as ArrayHolder
                    // The menu service is a Retrofit proxy made from the base instance, which is
                    // built from the scope's ValueHolder and GarladorPreferences.
                    return MenuRepositoryImpl(
                        service = ApiClient.getBaseRetrofitInstance(viewModelHolder_.get<ValueHolder>(), viewModelHolder_.get<GarladorPreferences>()).create(MenuService::class.java),
                        dispatcher = S_2.a,
                    )
                }

            // In the saver branch, the VisibilityState is stored as a one-element list holding
            // isVisible, for example listOf(true); the ComposeScope cast only checks the type of
            // the first argument.
            4 ->
                {
                    val viewModelHolder_ = p1 as ComposeScope
                    val imageState_ = p2 as VisibilityState
                    return listOf(imageState_.isVisible)
                }

            // Builds a key from an index and a media item: index 3 with a MediaBaseModel whose
            // string form is M gives 3-M, so uniqueness depends on the model's toString.
            5 -> return (p1 as Int).toString().plus("-").plus(p2 as MediaBaseModel)
            6 ->
                {
                    // The Int argument is only cast, and the comment's id alone is the key, so two
                    // comments with the same id produce the same key.
                    p1 as Int
                    return (p2 as CommentDetailUiModel).id
                }
            7 ->
                {
                    val viewModelHolder_ = p1 as Scope
                    val argsArray = p2 as ArrayHolder
                    // CoverTrailerHelper and VibratorHelper are constructed here with the Android
                    // context rather than resolved from Koin, so each HighlightViewModel gets
                    // fresh instances of both.
                    return HighlightViewModel(
                        userRepository = viewModelHolder_.get<UserLocalDataSource>(),
                        mediaRepository = viewModelHolder_.get<MediaRepository>(),
                        coverTrailerManager = CoverTrailerHelper(
                            context = viewModelHolder_.androidContext(),
                        ),
                        config = viewModelHolder_.get<ConfigStore>(),
                        preferenceStore = viewModelHolder_.get<ProfilePreferenceStore>(),
                        vibratorManager = VibratorHelper(
                            context = viewModelHolder_.androidContext(),
                        ),
                    )
                }

            8 ->
                {
                    val viewModelHolder_ = p1 as Scope
                    val argsArray = p2 as ArrayHolder
                    return CastMediasViewModel(
                        mediaRepository = viewModelHolder_.get<MediaRepository>(),
                        userRepository = viewModelHolder_.get<UserLocalDataSource>(),
                    )
                }

            else ->
                {
                    val viewModelHolder_ = p1 as Scope
                    val argsArray = p2 as ArrayHolder
                    val context = viewModelHolder_.androidContext()
                    // Shared logger instance, created once with double-checked locking
                    val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
                        // The second null check runs while holding the class lock. It stops two
                        // threads that both saw null outside the lock from each creating a logger,
                        // so only the first thread to enter stores its instance.
                        CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
                    }
                    // Each call makes a new PlayerHolder, but all of them share the one
                    // CompositeLogger.
                    return PlayerHolder(
                        context = context,
                        logger = logger,
                    )
                }
        }
    }
}
