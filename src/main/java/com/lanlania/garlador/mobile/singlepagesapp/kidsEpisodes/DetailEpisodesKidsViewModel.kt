/*
 * Holds the state for a screen listing seasons and episodes, filled by repository calls launched
 * in viewModelScope coroutines. loadEpisodes drives the main chain: on success it stores the
 * episodes, loads per-episode info when the user repository's L2 check passes, and loads season
 * play info. loadPlayInfo writes the playability flags and then one of three targets chosen by
 * PlayInfoType. Like and dislike requests are separate calls guarded by their own 400 ms
 * throttles. Every error result goes to handleApiError.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsEpisodes

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.ji.b
import com.microsoft.clarity.ki.a
import com.microsoft.clarity.mk.c
import com.microsoft.clarity.np.o
import com.microsoft.clarity.ok.c0
import com.microsoft.clarity.ok.m0
import com.microsoft.clarity.ok.p
import com.microsoft.clarity.us.d
import com.garlador.model.APIResult
import com.garlador.model.episode.EpisodeInfoDataModel
import com.lanlania.garlador.common.constant.PlayInfoType
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DetailEpisodesKidsViewModel(
    val mediaRepository: b,
    val userRepository: com.microsoft.clarity.wi.b,
    private val mediaDownloadRepository: a,
    private val sharedPreferenceManager: com.microsoft.clarity.cm.b,
    private val configRepository: com.microsoft.clarity.di.b,
) : BaseViewModel() {
    val playButtonState = c<PlayButtonState>()
    val episodePlayButtonState = c<Pair<Long, PlayButtonState>>()
    /**
     * Both timestamps start at 0, so the first check after launch always passes because the
     * current epoch time is far more than 400 ms past zero.
     */
    private var lastLikeTime = 0L
    private var lastDislikeTime = 0L

    val moviePlayInfo = c<c0>()
    val seasonPlayInfo = c<c0>()
    var canPlay = c<Boolean>()
        private set

    val seasons = c<List<m0>>()
    val episodes = c<List<p>>()
    val episodeInfos = c<List<EpisodeInfoDataModel>>()

    val reloadSignal = c<Void>()

    /**
     * Read only by loadSeasons, so the caller must set it before calling that method.
     */
    var seasonId: Long = 0
    var mediaDetailType: MediaDetailType? = null
    var title: String? = null

    private val throttleIntervalMillis = 400L

    var profilePolicyPlayable = c<Boolean>()
        private set

    /**
     * The profile flag is combined with the config check on every publish; for example, available
     * true with P2 false publishes false.
     */
    private fun publishProfilePolicyPlayable(available: Boolean) {
        profilePolicyPlayable.value = available && isConfigPlayable()
    }

    /**
     * Both branches call c1 with seasonId. A success with null data still assigns null to seasons.
     */
    fun loadSeasons(): Job {
        return viewModelScope.launch {
            val result = when (mediaDetailType) {
                MediaDetailType.Episode -> mediaRepository.c1(seasonId)
                else -> mediaRepository.c1(seasonId)
            }
            when (result) {
                is APIResult.Success -> seasons.value = result.data?.seasons
                is APIResult.Error -> handleApiError(result)
            }
        }
    }

    private fun loadEpisodesInfo(seasonId: Long): Job {
        return viewModelScope.launch {
            when (val result = userRepository.j0(seasonId)) {
                is APIResult.Success -> result.data?.let { episodeInfos.value = it }
                is APIResult.Error -> handleApiError(result)
            }
        }
    }

    /**
     * isLiked picks the call: false sends Y and true sends T. A success result is ignored, and
     * only errors are handled.
     */
    fun likeEpisode(episodeId: Long, isLiked: Boolean): Job {
        return viewModelScope.launch {
            val result = if (!isLiked) userRepository.Y(episodeId)
            else userRepository.T(episodeId)
            when (result) {
                is APIResult.Error -> handleApiError(result)
            }
        }
    }

    // Returns true when called again within the throttle interval.
    fun isLikeThrottled(): Boolean {
        // The comparison is strictly greater than. A throttled call leaves lastLikeTime unchanged,
        // so the window counts from the last call that passed: calls at 1000, 1300 and 1401 ms
        // give false, true and false.
        val currentTime = System.currentTimeMillis()
        return if (currentTime - lastLikeTime > throttleIntervalMillis) {
            lastLikeTime = currentTime
            false
        } else {
            true
        }
    }

    /**
     * isDesliked picks the call: false sends d and true sends V0. As with likes, only an error
     * result is acted on.
     */
    fun dislikeEpisode(episodeId: Long, isDesliked: Boolean): Job {
        return viewModelScope.launch {
            val result = if (!isDesliked) userRepository.d(episodeId)
            else userRepository.V0(episodeId)
            when (result) {
                is APIResult.Error -> handleApiError(result)
            }
        }
    }

    // Returns true when called again within the throttle interval.
    fun isDislikeThrottled(): Boolean {
        val currentTime = System.currentTimeMillis()
        // This follows the same rule as the like throttle, but it keeps its own timestamp, so a
        // like does not block a dislike.
        return if (currentTime - lastDislikeTime > throttleIntervalMillis) {
            lastDislikeTime = currentTime
            false
        } else {
            true
        }
    }

    fun loadEpisodes(seasonId: Long): Job {
        return viewModelScope.launch {
            when (val result = mediaRepository.G(seasonId)) {
                is APIResult.Success -> {
                    result.data?.let { episodes.value = it }
                    // Per-episode info is loaded only when L2 returns true. The episode list is
                    // stored either way.
                    if (userRepository.L2()) loadEpisodesInfo(seasonId)
                    loadPlayInfo(seasonId, type = PlayInfoType.SeasonPlayInfo)
                    // The two loads above are launched as separate jobs, so reloadSignal fires
                    // without waiting for them to finish.
                    reloadSignal.d()
                }
                is APIResult.Error -> handleApiError(result)
            }
        }
    }

    fun loadPlayInfo(
        id: Long,
        type: PlayInfoType = PlayInfoType.MoviePlayInfo
    ): Job {
        return viewModelScope.launch {
            when (val result = mediaRepository.i(id)) {
                is APIResult.Success -> {
                    o.j(result.data)
                    // Playing requires both flags to be exactly true, so null data or a null field
                    // yields false.
                    canPlay.value = result.data?.downloadable == true && result.data?.hasBillingAccess == true
                    // A missing profile policy counts as playable, and the result is still ANDed
                    // with the config check.
                    val profilePlayable = result.data?.profilePolicyPlayable ?: true
                    publishProfilePolicyPlayable(profilePlayable)
                    when (type) {
                        PlayInfoType.MoviePlayInfo -> {
                            result.data?.let { moviePlayInfo.value = it }
                            playButtonState.value = d.a(result.data, mediaDetailType?.name)
                        }

                        PlayInfoType.SeasonPlayInfo -> result.data?.let { seasonPlayInfo.value = it }
                        // Episode results are keyed by the requested id, so one holder can report
                        // button states for different episodes.
                        PlayInfoType.EpisodePlayInfo -> episodePlayButtonState.value = id to d.a(
                            result.data, MediaDetailType.Episode.name
                        )
                    }
                    o.f(result.data)
                }

                is APIResult.Error -> handleApiError(result)
            }
        }
    }

    // Re-emits the current value so observers are notified again.
    fun refreshProfilePolicyPlayable() {
        // The config check is not re-run here; it only takes effect on the next
        // publishProfilePolicyPlayable call.
        profilePolicyPlayable.value = profilePolicyPlayable.value
    }

    fun isConfigPlayable(): Boolean {
        return configRepository.P2()
    }

}
