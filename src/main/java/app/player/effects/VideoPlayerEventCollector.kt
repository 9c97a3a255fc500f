/*
 * Turns each PlayerEffect it receives through emit into one action on VideoPlayerActivity. Most
 * effects swap an overlay fragment into the shared overlay container. A few show feedback instead,
 * such as a toast or a card animation, and a few only pop the fragment back stack. The view model
 * supplies data that an effect does not carry itself, such as the next episode and the current
 * media id. Because emit drives the activity's FragmentManager and views, the flow feeding this
 * collector has to be collected on the main thread.
 */
package app.player.effects

import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.fragments.choose_audio.ChooseAudioFragment
import com.lanlania.garlador.mobile.fragments.episodesList.EpisodesPreviewFragment
import com.lanlania.garlador.mobile.fragments.error_fragments.concurrentIp.ConcurrentIpFragment
import com.lanlania.garlador.mobile.fragments.error_fragments.login.LoginWarningFragment
import com.lanlania.garlador.mobile.fragments.error_fragments.logout.LogoutWarningFragment
import com.lanlania.garlador.mobile.fragments.error_fragments.profilePolicy.ProfilePolicyFragment
import com.lanlania.garlador.mobile.fragments.error_fragments.subscription.SubscriptionWarningFragment
import com.lanlania.garlador.mobile.fragments.error_fragments.unknownerror.UnknownErrorFragment
import com.lanlania.garlador.mobile.fragments.live_browser.LiveBrowserFragment
import com.lanlania.garlador.mobile.fragments.media_question.MediaQuestionFragment
import com.lanlania.garlador.mobile.fragments.media_question.login_required.LoginForMediaQuestionFragment
import com.lanlania.garlador.mobile.fragments.nextEpisode.NextEpisodeNavigateFragment
import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieFragment
import com.lanlania.garlador.mobile.fragments.quareZa.QuareZaFragment
import com.lanlania.garlador.mobile.fragments.subtitle_settings.SubtitleSettingsFragment
import com.lanlania.garlador.mobile.fragments.userGuide.PlayerGestureFragment
import com.lanlania.garlador.mobile.fragments.videoQuality.VideoQualitySelectorFragment
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.utils.extension.replaceFragment
import kotlinx.coroutines.flow.FlowCollector
import zb.resolve

// Container view that hosts the player overlay fragments
private const val FRAGMENT_CONTAINER_ID = 2131427945

// Container view that hosts the player gesture guide
private const val GESTURE_CONTAINER_ID = 2131427946

/**
 * Collects player effects and shows the matching overlay fragment or feedback on the player screen.
 */
class VideoPlayerEventCollector(
    val activity: VideoPlayerActivity,
    val viewModel: VideoPlayerViewModel
) : FlowCollector<PlayerEffect> {

    /**
     * Called once for each collected effect. Nothing in it suspends, so each effect is handled at
     * once on the collecting coroutine and the next one waits until this returns.
     */
    override suspend fun emit(value: PlayerEffect) {
        // Bare object names such as ConcurrentIp are matched by equality with the singleton. Cases
        // written with `is` match any instance of a data-carrying effect and smart-cast value so
        // its fields can be read.
        when (value) {
            is PlayerEffect.BuySubscription -> {
                // Popping the top entry first makes the new overlay take the place of whatever
                // overlay was showing. Most branches below follow this pop-then-replace order. The
                // pop is queued by the FragmentManager and does nothing when the back stack is
                // empty.
                activity.supportFragmentManager.popBackStack()
                // The tag is the fragment's full class name written as a literal, so it no longer
                // matches the class if that class is moved or renamed. The UnknownError branch
                // builds the same kind of tag from the class itself.
                activity.replaceFragment(
                    SubscriptionWarningFragment().apply {
                        // Fragments read these arguments by their key strings. A key renamed here,
                        // or in the fragment, silently loses the value.
                        arguments = bundleOf(
                            "MEDIA_ID" to value.mediaId
                        )
                    }, FRAGMENT_CONTAINER_ID, activity.supportFragmentManager,
                    "com.lanlania.garlador.mobile.fragments.error_fragments.subscription.SubscriptionWarningFragment", true
                )
            }
            is PlayerEffect.Login -> {
                // Login passes both the media id and its type, under keys of its own that differ
                // from the subscription branch.
                activity.supportFragmentManager.popBackStack()
                activity.replaceFragment(
                    LoginWarningFragment().apply {
                        arguments = bundleOf(
                            "MEDIA_KEY" to value.mediaId,
                            "MOVIE_TYPE_KEY" to value.type
                        )
                    }, FRAGMENT_CONTAINER_ID, activity.supportFragmentManager,
                    "com.lanlania.garlador.mobile.fragments.error_fragments.login.LoginWarningFragment", true
                )
            }
            is PlayerEffect.Episodes -> {
                activity.supportFragmentManager.popBackStack()
                // with exposes seriesPre, seasonId and episodeId of the effect's model. This lets
                // the fragment open on the episode currently playing.
                with(value.model) {
                    activity.replaceFragment(
                        EpisodesPreviewFragment().apply {
                            arguments = bundleOf(
                                "EPISODES_PREVIEW_MODEL" to seriesPre,
                                "CURRENT_SEASON" to seasonId,
                                "CURRENT_EPISODE" to episodeId,
                            )
                        }, FRAGMENT_CONTAINER_ID, activity.supportFragmentManager,
                        EpisodesPreviewFragment.TAG, true
                    )

                }
            }
            is PlayerEffect.DisplayNextEpisode -> {
                // When the view model has no next episode, this branch does nothing at all, and
                // the back stack is not popped either. The episode details come from the view
                // model, and only the media id comes from the effect.
                viewModel.nextEpisode?.let { currentEpisodeModel ->
                    activity.supportFragmentManager.popBackStack()
                    activity.replaceFragment(
                        NextEpisodeNavigateFragment().apply {
                            // A plain Bundle with typed puts is used here instead of bundleOf, one
                            // string per display field of the next episode.
                            arguments = Bundle().apply {
                                putLong(
                                    "MEDIA_PLAYER_MEDIA_ID", value.id
                                )
                                putString(
                                    "ARG_SERIES_IMAGE_URL",
                                    currentEpisodeModel.episodeImageUrl
                                )
                                putString(
                                    "ARG_SERIES_EPISODE_DESC",
                                    currentEpisodeModel.episodeShortDescription
                                )
                                putString(
                                    "ARG_SERIES_SERIES_CAPTION",
                                    currentEpisodeModel.episodeCaption
                                )
                                // dubsType is passed as its string form, so the receiving fragment
                                // gets text, not the original value.
                                putString(
                                    "ARG_SERIES_SERIES_DUBBEDTYPE",
                                    currentEpisodeModel.dubsType.toString()
                                )

                            }
                        },
                        FRAGMENT_CONTAINER_ID, activity.supportFragmentManager,
                        NextEpisodeNavigateFragment.TAG, true
                    )
                }
            }
            is PlayerEffect.SubtitleSettings -> {
                activity.supportFragmentManager.popBackStack()
                // The options are copied into an ArrayList, a concrete Serializable list type that
                // a Bundle can hold.
                val subtitleSettingOptionsWithSelectFlag =
                    ArrayList(value.model)
                activity.replaceFragment(
                    SubtitleSettingsFragment().apply {
                        arguments = bundleOf(
                            "MEDIA_PLAYER_SUBTITLE_SETTING" to subtitleSettingOptionsWithSelectFlag
                        )
                    },
                    FRAGMENT_CONTAINER_ID, activity.supportFragmentManager,
                    "ADD_MANUALLY_FRAGMENT", true
                )
            }
            is PlayerEffect.ChooseAudio -> {

                // The audio, subtitle and quality selectors all share the tag
                // "ADD_MANUALLY_FRAGMENT".
                activity.supportFragmentManager.popBackStack()
                val languageList = ArrayList(value.model.items)
                // The title is resolved against the activity before bundling, so the fragment
                // receives the resolved header rather than the title object.
                val voiceHeader = value.model.title.resolve(activity)
                activity.replaceFragment(
                    ChooseAudioFragment().apply {
                        arguments = bundleOf(
                            "MEDIA_PLAYER_LANGUAGE_LIST" to languageList,
                            "MEDIA_PLAYER_VOICE_HEADER" to voiceHeader
                        )
                    },
                    FRAGMENT_CONTAINER_ID, activity.supportFragmentManager,
                    "ADD_MANUALLY_FRAGMENT", true
                )
            }
            is PlayerEffect.VideoQuality -> {
                // The quality selector is given no arguments.
                activity.supportFragmentManager.popBackStack()
                activity.replaceFragment(
                    VideoQualitySelectorFragment(),
                    FRAGMENT_CONTAINER_ID, activity.supportFragmentManager,
                    "ADD_MANUALLY_FRAGMENT", true
                )
            }
            // ConcurrentIp takes no arguments. It shares the tag "ADD_AUTOMATICALLY_FRAGMENT" with
            // ProfilePolicy.
            PlayerEffect.ConcurrentIp -> {
                activity.supportFragmentManager.popBackStack()
                activity.replaceFragment(
                    ConcurrentIpFragment(),
                    FRAGMENT_CONTAINER_ID, activity.supportFragmentManager,
                    "ADD_AUTOMATICALLY_FRAGMENT", true
                )
            }
            is PlayerEffect.ProfilePolicy -> {
                activity.supportFragmentManager.popBackStack()
                activity.replaceFragment(
                    ProfilePolicyFragment().apply {
                        // Title and message come straight from the effect. A null string is stored
                        // as null and is not dropped from the bundle.
                        arguments = Bundle().apply {
                            putString("PROFILE_POLICY_TITLE", value.title)
                            putString("PROFILE_POLICY_DESC", value.message)
                        }
                    }, FRAGMENT_CONTAINER_ID, activity.supportFragmentManager,
                    "ADD_AUTOMATICALLY_FRAGMENT", true
                )
            }
            // The tag here is derived at runtime from the fully qualified name of
            // UnknownErrorFragment.
            PlayerEffect.UnknownError -> {
                activity.supportFragmentManager.popBackStack()
                activity.replaceFragment(
                    UnknownErrorFragment(),
                    FRAGMENT_CONTAINER_ID, activity.supportFragmentManager,
                    UnknownErrorFragment::class.java.name,
                    true,
                )
            }
            is PlayerEffect.RelatedMovies -> {
                activity.supportFragmentManager.popBackStack()
                // The media id is read from the view model's current player state when the effect
                // arrives, not from the effect.
                val mediaId = viewModel.playerState.mediaId
                activity.replaceFragment(
                    RelatedMovieFragment().apply {
                        arguments = Bundle().apply {
                            // putParcelableArrayList needs an ArrayList, so value.movies is passed
                            // as it stands without a copy.
                            putParcelableArrayList(
                                "MEDIA_PLAYER_RELATED_MOVIE",
                                value.movies
                            )
                            putLong(
                                "mediaId",
                                mediaId
                            )
                        }
                    }, FRAGMENT_CONTAINER_ID, activity.supportFragmentManager,
                    RelatedMovieFragment.TAG, true
                )
            }
            is PlayerEffect.QuareZa -> {
                activity.supportFragmentManager.popBackStack()
                // As with related movies, the current media id comes from the player state at the
                // moment of handling.
                val mediaId = viewModel.playerState.mediaId
                activity.replaceFragment(
                    QuareZaFragment().apply {
                        arguments = bundleOf(
                            "ArgsQuareZaItems" to value.items,
                            "ArgsMediaId" to mediaId
                        )
                    }, FRAGMENT_CONTAINER_ID, activity.supportFragmentManager,
                    RelatedMovieFragment.TAG, true,
                )
            }
            PlayerEffect.UserGuide -> {
                // The gesture guide goes into its own container and skips the pop. It therefore
                // does not displace the overlay in the main container.
                PlayerGestureFragment().let { playerFragment ->
                    activity.supportFragmentManager.let {
                        activity.replaceFragment(
                            playerFragment, GESTURE_CONTAINER_ID, it, "PLAYER_GESTURE_FRAGMENT", true
                        )
                    }
                }
            }
            is PlayerEffect.DisplayMediaInteraction -> {
                // There is no pop here, so the question goes on top and the previous overlay's
                // back stack entry stays in place.
                activity.replaceFragment(
                    MediaQuestionFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("MediaInteractionKey", value.model)
                        }
                    }, FRAGMENT_CONTAINER_ID, activity.supportFragmentManager,
                    MediaQuestionFragment.TAG, true
                )
            }
            // LiveBrowser reads its tag from a tag member of LiveBrowserFragment, not from a TAG
            // constant.
            PlayerEffect.LiveBrowser -> {
                activity.supportFragmentManager.popBackStack()
                activity.replaceFragment(
                    LiveBrowserFragment(), FRAGMENT_CONTAINER_ID, activity.supportFragmentManager,
                    LiveBrowserFragment.tag, true
                )
            }
            // Like the media question, this is added without a pop, so it stacks over the current
            // overlay.
            PlayerEffect.DisplayLoginRequiredForMediaQuestion -> {
                activity.replaceFragment(
                    LoginForMediaQuestionFragment(), FRAGMENT_CONTAINER_ID, activity.supportFragmentManager,
                    LoginForMediaQuestionFragment.TAG, true
                )
            }
            is PlayerEffect.PopBackStack -> {
                // Only one entry is removed, the topmost. Earlier overlays on the stack stay.
                activity.supportFragmentManager.popBackStack()
            }
            PlayerEffect.CloseAllFragments -> {
                // The count is read from this reference, while the pops are issued through
                // activity.supportFragmentManager. Both are the same manager.
                val fragmentManager: FragmentManager = activity.supportFragmentManager
                // Queues one pop per back stack entry. The count is read once, since queued pops
                // don't change it during the loop. For example, 3 back stack entries queue 3 pops.
                for (i in 0 until fragmentManager.backStackEntryCount) {
                    activity.supportFragmentManager.popBackStack()
                }
            }
            PlayerEffect.ShowLetsSeeAnswer -> {
                // When the activity has no binding, the effect is dropped with no animation and no
                // toast.
                activity.binding?.run {
                    with(cardContainer) {
                        // The card animation is set, then played at triple speed. The repeat count
                        // is applied before playAnimation starts it.
                        animationView.apply {
                            setAnimation(R.raw.card_animation_two)
                            repeatCount = 2
                            speed = 3.0f
                            playAnimation()
                        }
                        // The card is handed to the toast manager, which shows it for three seconds.
                        activity.toastManager.value.display(
                            cardView
                        )
                    }
                }
            }
            PlayerEffect.DeviceCannotSupportDualPlayer -> {
                // The message is read from string resources and shown for the long toast duration.
                // No fragment is touched.
                Toast.makeText(activity,activity.getString(R.string.dual_player_alert),Toast.LENGTH_LONG).show()
            }
            // No page of the player is opened for it.
            PlayerEffect.ShowMediaDetail -> Unit
            PlayerEffect.LogoutWarning -> {
                // This is the only branch that passes a null tag and false as the final flag. It
                // does not pop first, so the warning is placed over the current overlay.
                activity.replaceFragment(
                    LogoutWarningFragment(), FRAGMENT_CONTAINER_ID, activity.supportFragmentManager, null, false
                )
            }
        }
    }
}
