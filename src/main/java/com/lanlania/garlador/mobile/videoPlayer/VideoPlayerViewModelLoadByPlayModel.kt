/*
 * Loads the play details for a media item and decides whether to resume, show an ad, start
 * content, or stop with an effect for the user. When details are already held, nothing is fetched:
 * it restores the pending playback or shows the current ad creative. Otherwise it requests the
 * details and passes them through the ordered checks in processPlayDetail. Only if every check
 * passes does it queue the commercial URL for an ad or start content playback. The loading flag is
 * set before the request and cleared after it.
 */
package com.lanlania.garlador.mobile.videoPlayer

import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.model.media.PlayDetailDataModel
import com.garlador.model.media.getFirstAbsolutePath
import app.player.effects.PlayerEffect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.media.utils.AppHelpers

internal suspend fun VideoPlayerViewModel.loadByPlayModel(
    invokePlayDetail: suspend () -> APIResult<PlayDetailDataModel>,
    mediaId: Long,
) {
    if (playDetailState.value != null) {
        val ad = adHelper.currentBreak
        val creative = adHelper.currentCreative

        when {
            // With no current break, or a break without a creative, the pending playback is
            // restored; only a break with a creative shows the ad item at the current quality.
            ad == null -> restoreState(pendingPlayback)

            creative != null -> {
                showAdPlayback(adHelper.buildAdPlaybackItem(creative, qualityState.value))
            }

            else -> restoreState(pendingPlayback)
        }
        return
    }

    isLoadingPlayDetail.value = true
    requestPlayDetail(invokePlayDetail)?.let { playDetail ->
        if (!processPlayDetail(
                playDetail = playDetail,
                mediaId = mediaId,
            )
        ) return@let
        // A null or blank URL both become null, so the check below treats them as having no
        // commercial.
        val commercialUrl = playDetail.commercialUrl.orEmpty().ifBlank { null }
        // If the queue refuses the URL, content starts directly rather than leaving playback idle.
        if (commercialUrl == null || !adHelper.breakQueue.enqueue(commercialUrl)) {
            startPlayback(playDetail)
        } else {
            startAd(playDetail = null)
        }
    }
    isLoadingPlayDetail.value = false
}

private suspend fun VideoPlayerViewModel.processPlayDetail(
    playDetail: PlayDetailDataModel,
    mediaId: Long,
): Boolean = when {
    // The checks run in order and the first match wins, so details that fail both the profile
    // policy and billing only show the ProfilePolicy effect.
    playDetail.profilePolicyPlayable == false -> {
        // compareAndSet keeps any status already recorded and sets 8 only when none is set.
        playbackStatus.compareAndSet(expect = null, update = 8)
        resetPlayer()
        emitState(
            PlayerEffect.ProfilePolicy(
                profileName = playDetail.profilePolicyTitle.orEmpty(),
                message = playDetail.profilePolicyMessage.orEmpty(),
            )
        )
        false
    }

    playDetail.concurrentValidity == false -> {
        playbackStatus.compareAndSet(expect = null, update = 8)
        emitState(PlayerEffect.ConcurrentIp)
        false
    }

    // Login is demanded only when the details require it and no user is logged in.
    !userRepository.isLoggedIn() && playDetail.loginRequired == true -> {
        val isLive = playDetail.media?.type.orEmpty()
        emitState(
            PlayerEffect.Login(
                mediaId = mediaId,
                isLive = isLive,
            )
        )
        false
    }

    playDetail.hasBillingAccess == false -> {
        emitState(
            PlayerEffect.BuySubscription(mediaId = mediaId)
        )
        false
    }

    // Details with no usable path report an error; a logging failure must not stop the false
    // result.
    getFirstAbsolutePath(playDetail).isNullOrBlank() -> {
        playerErrorState.update { 8 }
        emitState(PlayerEffect.UnknownError)
        try {
            logger.logInfo(
                "absolutePath of movie id $mediaId is Blank, result :$playDetail",
            )
        } catch (e: Exception) {
            // A failed log write is ignored.
        }
        false
    }

    else -> {
        // Extras load in a separate coroutine, so true is returned without waiting for them.
        if (AppHelpers.isVodStream(streamType)) {
            viewModelScope.launch {
                loadPlayDetailExtras(object : VodPlayerPlayDetailInput {
                    override val media = playDetail.media
                    override val poster = playDetail.poster
                    override val playSession = playDetail.playSession
                    override val quareZa = playDetail.quareZa
                })
            }
            mediaQuestionManager.checkCampaign(playDetail.interactivePlayer?.campaignId)
        }
        true
    }
}
