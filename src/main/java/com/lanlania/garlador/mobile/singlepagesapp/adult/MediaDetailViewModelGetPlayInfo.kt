/*
 * Fetches play info for one media and writes it into the view model's state according to the
 * requested PlayInfoType. For a movie it stores the play info and sets download visibility. It
 * builds a rent-deadline teaser and resolves the play button state. That state is then narrowed
 * for unreleased purchasable titles, profile policy blocks and future or undated releases before
 * PlayButtonStateMapper turns it into a model, and purchasable movies then drive the state
 * holder's timer or retry. A season only sets downloadability, while an episode emits its resolved
 * button state on sharedEvents; policy, VPN and ACL messages are kept on the shared
 * PlayButtonStateMapper.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.garlador.model.APIResult
import com.lanlania.garlador.common.model.PlayButtonState
import com.garlador.model.media.enums.PurchasableMovieStatusType
import com.garlador.model.media.enums.isFree
import com.lanlania.garlador.common.constant.PlayInfoType
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.mobile.multiprofile.editprofile.resolvePlayButtonState
import com.lanlania.garlador.utils.time.DateTimeUtils
import app.download.state.DownloadState
import com.lanlania.garlador.utils.extension.toPersianDigits
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailViewModel.Companion.setFlagIfEnabled
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailViewModel.Companion.setSeasonDownloadable
import java.util.Calendar
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.lanlania.garlador.utils.time.persianWeekdayName
import zb.StringResources
import zb.UiTextJoiner

internal suspend fun MediaDetailViewModel.getPlayInfo(mediaId: Long, playInfoType: PlayInfoType) {
    val response = mediaRepository.fetchMediaCollections(mediaId, false)
    when (response) {
        is APIResult.Success -> {

            // Policy title and message are stored on the shared mapper before the type branch, so
            // that buildPlayButtonModel and the restricted publishTime below can read them. They
            // are only written when the profile may not play, and a null field keeps the earlier
            // value.
            response.data?.let { data ->
                if (data.profilePolicyPlayable == false) {
                    data.profilePolicyTitle?.let { PlayButtonStateMapper.profilePolicyTitle = it }
                    data.profilePolicyMessage?.let { PlayButtonStateMapper.profilePolicyMessage = it }
                }
            }

            when (playInfoType) {
                PlayInfoType.MoviePlayInfo -> {
                    response.data?.also { playInfoData ->
                        setFlagIfEnabled(playInfoData.profilePolicyPlayable ?: true)
                        playInfo.value = playInfoData

                        nextEpisode = playInfoData.nextEpisode
                        // The download state resets to Idle only when canDownload accepts this
                        // play info; otherwise only visibility is turned off and the last download
                        // state is kept.
                        if (canDownload(playInfoData)) {
                            infoState.update {
                                it.copy(
                                    isDownloadVisible = true, //media play info response has download info
                                    downloadButtonState = DownloadState.Idle
                                )
                            }
                        } else {
                            infoState.update {
                                it.copy(
                                    isDownloadVisible = false
                                )
                            }
                        }
                        // This block runs only when a rent expiration date is present; without
                        // one, the teaser below is set to null, which clears any earlier teaser.
                        val rentExpirationText = playInfoData.rentExpirationDate?.let {
                            val timeZones = configRepository.getTimeZones()
                            val formattedExpManualTime = try {
                                // The date is parsed against the configured time zones. Any
                                // failure is caught, logged and turned into an empty string, so
                                // the teaser then holds an empty text rather than null.
                                val persianCal = DateTimeUtils.parseWithTimeZone(it, timeZones)

                                val dayName =
                                    persianWeekdayName(persianCal.get(Calendar.DAY_OF_WEEK))

                                val hour = persianCal.get(Calendar.HOUR_OF_DAY)
                                val minute = persianCal.get(Calendar.MINUTE)

                                // Padding comes before the digit conversion, so a time of 9:5
                                // becomes 09:05 before its digits are rendered in Persian.
                                val hourStr =
                                    hour.toString().padStart(2, '0').toPersianDigits()
                                val minuteStr =
                                    minute.toString().padStart(2, '0').toPersianDigits()

                                "مهلت تماشای فیلم: تا روز $dayName، ساعت $hourStr:$minuteStr"
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            UiTextJoiner.fromText(formattedExpManualTime)
                        }
                        //set rent media expiration time
                        detailState.update {
                            it.copy(
                                teaserText = rentExpirationText
                            )
                        }
                    }

                    // This uses response.data directly, so it runs even when data is null, unlike
                    // the block above.
                    val playButtonState = resolvePlayButtonState(
                        playInfo = response.data,
                        currentType = mediaType.name
                    )

                    // This is true only for a purchasable movie that is already published, is not
                    // marketable and is not in the Play state; a null selected media makes it
                    // false.
                    val isPurchasableHideForSeries =
                        selectedDataFlow.value?.type == "PurchasableMovie" &&
                                selectedDataFlow.value?.publishInFuture == false &&
                                selectedDataFlow.value?.isMarketable == false &&
                                playButtonState != PlayButtonState.Play

                    // Cases are checked in order. The purchasable rule wins over the profile
                    // policy block, which wins over future or unknown release dates, and the
                    // resolved state passes through only when none of them match.
                    val finalPlayButtonState = when {
                        isPurchasableHideForSeries -> {
                            detailState.update {
                                it.copy(
                                    teaserText = StringResources.Resource(
                                        com.lanlania.garlador.mobile.R.string.teaser_move_release_info
                                    )
                                )
                            }
                            PlayButtonState.Hide
                        }

                        // Any of these five profile policy states hides play and every action
                        // button, marks the media restricted and shows the stored policy message
                        // in place of the publish time.
                        playButtonState == PlayButtonState.IsProfilePolicyNotPlayable || playButtonState == PlayButtonState.IsProfilePolicyNotPlayableForPlayableSeries
                                || playButtonState == PlayButtonState.IsProfilePolicyNotPlayableSeries
                                || playButtonState == PlayButtonState.IsProfilePolicyNotPlayableEpisode
                                || playButtonState == PlayButtonState.IsProfilePolicyNotPlayablePurchase
                                -> {
                            infoState.update {
                                it.copy(
                                    isDownloadVisible = false,
                                    isLikeVisible = false,
                                    isDislikeVisible = false,
                                    isAddToMyListVisible = false,
                                    isDownloadButtonEnable = false
                                )
                            }
                            detailState.update {
                                it.copy(
                                    infoText = null,
                                    trailerUrl = null,
                                    isMediaRestricted = true,
                                    publishTime = UiTextJoiner.fromText(PlayButtonStateMapper.profilePolicyMessage),
                                    teaserText = null
                                )
                            }
                            PlayButtonState.Hide
                        }

                        selectedDataFlow.value?.publishInFuture == true -> PlayButtonState.Hide
                        selectedDataFlow.value?.unknownDatePublish == true -> PlayButtonState.Hide
                        else -> playButtonState
                    }

                    //play
                    val isLoggedIn = userRepository.isLoggedIn()
                    val hasSavedUser = userRepository.hasSavedUser()
                    // The flag is true only for free content when the user is logged in and has no
                    // saved user.
                    val playButtonModel = PlayButtonStateMapper.buildPlayButtonModel(
                        playButtonState = finalPlayButtonState,
                        isCurrentMediaHasGarladorOriginal = selectedDataFlow.value?.contentPlayAccessType?.isFree() == true && isLoggedIn && !hasSavedUser
                    )
                    // isMediaRestricted is read from the current state, so a restriction set in
                    // the policy case above also drops the trailer; otherwise the first trailer,
                    // if any, is shown.
                    detailState.update {
                        it.copy(
                            playButtonModel = playButtonModel,
                            trailerUrl = if (it.isMediaRestricted) null else selectedDataState.value?.trailerList?.firstOrNull()
                        )
                    }

                    // -------- Purchasable Movie handling ----------
                    if (isPurchasableMovie()) {
                        val purchasableMovieData = response.data
                        if (purchasableMovieData != null) {
                            // The holder's fields are set from this response before a branch is
                            // chosen: retryEnabled comes from billing access, and lastErrorCode
                            // from the rent expiration date, or empty when there is none.
                            val hold = getPurchasableMovieStateHolder()
                            hold.retryEnabled = purchasableMovieData.hasBillingAccess == true
                            hold.lastErrorCode = purchasableMovieData.rentExpirationDate ?: ""
                            // Nothing below runs when a selected media exists and the holder is
                            // blocked.
                            if (!(selectedDataFlow.value != null && hold.isBlocked)) {
                                // There are four exclusive cases. Negative remaining time with
                                // billing access locks retry and launches the retry worker;
                                // billing access with a rent date starts the timer with submitting
                                // and purchase allowed; an initialized, idle, coming-soon holder
                                // with a status message starts the timer with both off; anything
                                // else unlocks retry and zeroes the timer. Each case ends with
                                // emitUiState.
                                if (hold.remainingMillis < 0 && hold.retryEnabled) {
                                    hold.retryLocked = true
                                    hold.emitUiState()
                                    hold.scope.launch { retry(hold) }
                                } else if (hold.retryEnabled && hold.lastErrorCode.isNotEmpty()) {
                                    val duration = DateTimeUtils.measureDurationMillis(
                                        hold.lastMessage,
                                        hold.lastErrorCode
                                    )
                                    hold.isSubmitting = true
                                    hold.isPurchaseAllowed = true
                                    hold.onTimerResult(duration)
                                    hold.emitUiState()
                                    // lastMessage is cleared only after it has been used to
                                    // measure the duration.
                                    hold.lastMessage = ""
                                } else if (hold.isInitialized && hold.isIdle && hold.status == PurchasableMovieStatusType.CommingSoon && hold.statusMessage.isNotEmpty()) {
                                    val duration = DateTimeUtils.measureDurationMillis(
                                        hold.lastMessage,
                                        hold.statusMessage
                                    )
                                    hold.isSubmitting = false
                                    hold.isPurchaseAllowed = false
                                    hold.onTimerResult(duration)
                                    hold.emitUiState()
                                } else {
                                    hold.retryLocked = false
                                    hold.remainingMillis = 0
                                    hold.isSubmitting = false
                                    hold.emitUiState()
                                }
                            }

                        }
                    }
                }

                PlayInfoType.SeasonPlayInfo -> {
                    // Nothing is set when the response data is null.
                    response.data?.also { playInfoData ->
                        val isDownloadVisible =
                            (playInfoData.downloadable ?: false) && configRepository.isDownloadEnabled()
                        // The playable flag here requires both the downloadable flag and the
                        // config; a null downloadable counts as false. The page's own answer gates
                        // every season; a season's (getSeasonEpisodes) replaces the last season's.
                        if (mediaId == this.mediaId) setFlagIfEnabled(isDownloadVisible)
                        else setSeasonDownloadable(isDownloadVisible)
                    }
                }

                PlayInfoType.EpisodePlayInfo -> {
                    // Episode buttons are resolved with a fixed Episode type rather than the
                    // page's media type, and each is emitted paired with the episode's mediaId.
                    val playButtonState = resolvePlayButtonState(
                        playInfo = response.data,
                        currentType = "Episode"
                    )
                    sharedEvents.emit(mediaId to playButtonState)
                }
            }

            // This runs after every branch. VPN and ACL messages are written only when their flags
            // say so, and toString turns a null message into the text "null".
            response.data?.also { playInfoData ->
                if (playInfoData.vpnDetected == true) PlayButtonStateMapper.vpnMessage =
                    playInfoData.vpnMessage.toString()
                if (playInfoData.aclPlayable == false) PlayButtonStateMapper.aclMessage =
                    playInfoData.aclMessage.toString()
                // The page's own media (not an episode's button) tells whether the account may
                // watch it: the episodes tab offers play and download only then.
                if (playInfoType != PlayInfoType.EpisodePlayInfo) {
                    detailState.update { it.copy(hasAccess = playInfoData.playable == true || playInfoData.hasBillingAccess == true) }
                }
            }
        }

        is APIResult.Error -> {
            // Media that are not purchasable get only this common error handling.
            checkResponseError(response)

            // On error: lock retry and start the retry worker
            if (isPurchasableMovie()) {
                val hold = getPurchasableMovieStateHolder()
                hold.retryLocked = true
                hold.emitUiState()
                hold.scope.launch { retry(hold) }
            }

        }
    }
}
