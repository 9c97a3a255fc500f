/*
 * Drives the single-live page. loadLive records the live id, reconfigures the paginated grid of
 * other lives and fetches the live's details into mutableScreenModel. screenUiModel combines those
 * details with the timer-started flag and the play-button model, maps the server's playing state
 * to a LivePlayState and formats the show time as Persian-digit text. When the details have a
 * publish date and the response has an x-universal-time header, a countdown ticker is started
 * once, and its finish refetches the details. Only a "Playing" live triggers fetchPlayInfo, which
 * sets the play button's state, icon, text and action.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive

import livedata.LiveValue
import app.dates.DateUtils
import app.live.model.SingleLiveMediaUiModel
import app.live.model.SingleLiveScreenUiModel
import com.lanlania.garlador.utils.extension.toPersianDigits
import com.lanlania.garlador.utils.time.CalendarNames
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.lanlania.garlador.common.model.PlayButtonState
import com.garlador.model.media.SingleLiveDataModel
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.media.MediaRepository
import com.lanlania.garlador.common.constant.LivePlayState
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.createPagination
import com.lanlania.garlador.common_app.model.PlayButtonModel
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.resolvePlayButtonState
import com.lanlania.garlador.mobile.singlepagesapp.R
import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.PagingConfig
import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.time.CalendarInfo
import com.lanlania.garlador.utils.time.DateTimeUtils
import countdown.CountdownTicker
import countdown.TimerHolder
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SingleLiveViewModel(
    private val mediaRepository: MediaRepository,
    private val configRepository: ConfigStore,
) : BaseViewModel() {
    /**
     * Set to true when the countdown ends. From then on, fetchSingleLiveData passes -1 to a ticker
     * instead of the remaining time.
     */
    var timerFinished = false
    /**
     * Stays -1 until loadLive sets it. fetchLatestLive drops any grid item with this id, so the
     * grid never lists the live shown above it.
     */
    private var currentLiveId: Long = -1L
    val playButtonState = LiveValue<PlayButtonState>()
    /**
     * Lazy, so the holder is created on first read: either when screenUiModel maps non-null
     * details or when a ticker is set up. onCleared checks isInitialized so it does not create a
     * holder just to cancel it.
     */
    private val timerHolder =
        lazy {
            TimerHolder()
        }

    /**
     * Becomes true when the details call succeeds with null data or returns a result that is
     * neither Success nor Error.
     */
    private val mutableNoData = MutableStateFlow(false)
    val noData = mutableNoData.asStateFlow()

    val composeFlag = mutableStateOf(false)

    /** The pull-to-refresh indicator; the page sets it while a forced reload runs. */
    var isRefreshing by mutableStateOf(false)

    /** Requests to leave this page for the downloads list, and download requests the activity collects; nothing in this view model raises either yet. */
    val downloadNavRequired = MutableStateFlow<Boolean?>(null)
    val startDownloadRequest = MutableSharedFlow<Long>()

    /**
     * Starts true. Every outcome of fetchSingleLiveData sets it to false, and nothing here sets it
     * back to true.
     */
    private val mutableShowLoading = MutableStateFlow(true)
    val showLoading: StateFlow<Boolean> = mutableShowLoading.asStateFlow()

    private val mutableScreenModel = MutableStateFlow<SingleLiveDataModel?>(null)
    private val mutableTimerStarted = MutableStateFlow(false)
    /**
     * Visible with default fields until fetchPlayInfo replaces the whole model.
     */
    private val mutablePlayButton = MutableStateFlow(PlayButtonModel(isVisible = true))

    /**
     * Emits null until details arrive, then rebuilds whenever any of the three flows changes.
     * timerState is read from the holder at each rebuild. Eager sharing starts collecting in
     * viewModelScope at once.
     */
    val screenUiModel: StateFlow<SingleLiveScreenUiModel?> =
        combine(
            mutableScreenModel,
            mutableTimerStarted,
            mutablePlayButton,
        ) { model, timerStarted, playButton ->
            if (model == null) return@combine null

            SingleLiveScreenUiModel(
                coverLandscape = model.coverLandscape,
                coverPortrait = model.coverPortrait,
                caption = model.caption,
                imageUrl = model.imageURL,
                backgroundTrailerLandscapeVideoUrl = model.backgroundTrailerLandscapeVideoUrl,
                backgroundTrailerPortraitVideoUrl = model.backgroundTrailerPortraitVideoUrl,
                backgroundTrailerPortraitImageUrl = model.backgroundTrailerPortraitImageUrl,
                backgroundTrailerLandscapeImageUrl = model.backgroundTrailerLandscapeImageUrl,
                descriptionShort = model.shortDescription.orEmpty(),
                descriptionFull = model.fullDescription.orEmpty(),
                unknownDatePublish = model.unknownDatePublish ?: false,
                teaserText = model.teaserText.orEmpty(),
                logoImageUrl = model.logoImageUrl.orEmpty(),
                isTimerStarted = timerStarted,
                timerState = timerHolder.value.state,
                playingState =
                    when {
                        // The branches are checked in order, so "Playing" or "End" from the server
                        // win over the date flags. For example, playingState null, a non-blank
                        // publishDate and publishInFuture true give Waiting. No date but
                        // unknownDatePublish true gives ComingSoon. Anything else gives End.
                        model.playingState == "Playing" -> LivePlayState.Playing
                        model.playingState == "End" -> LivePlayState.End
                        model.publishDate.isNullOrBlank().not() && model.publishInFuture == true -> {
                            if (model.publishDate != null) {
                                LivePlayState.Waiting
                            } else {
                                LivePlayState.End
                            }
                        }
                        model.unknownDatePublish == true -> {
                            LivePlayState.ComingSoon
                        }
                        else -> {
                            LivePlayState.End
                        }
                    },
                publishDateText =
                    run {
                        // The header text uses showTime, not publishDate. An empty value is still
                        // handed to the parser, and any exception leaves the text empty. Unlike
                        // the grid items, there is no fixed text for a blank date.
                        val publishDate = model.showTime.orEmpty()
                        // The configured time zones decide which zone the date string is read in.
                        val timeZones = configRepository.getTimeZones()

                        val persianTimeText =
                            try {
                                val gregorianCal =
                                    DateTimeUtils.parseWithTimeZone(publishDate, timeZones)

                                val calendarInfo = CalendarInfo(gregorianCal)

                                // The weekday comes from the Gregorian calendar, while the day
                                // number and month index come from CalendarInfo.
                                val dayOfWeek = gregorianCal.get(Calendar.DAY_OF_WEEK)
                                val persianDay = calendarInfo.day
                                val persianMonthIndex = calendarInfo.month

                                val dayName = CalendarNames.dayName(dayOfWeek)
                                val monthName = CalendarNames.monthName(persianMonthIndex)

                                // Pads to two digits before converting the digits, so hour 7
                                // becomes "07" and minute 5 becomes "05" in Persian digits.
                                val hour = gregorianCal.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0').toPersianDigits()
                                val minute = gregorianCal.get(Calendar.MINUTE).toString().padStart(2, '0').toPersianDigits()

                                "زمان شروع: $dayName ${persianDay} $monthName ساعت $hour:$minute".toPersianDigits()
                            } catch (e: Exception) {
                                // A parse failure only empties this text; the rest of the UI model
                                // is still emitted.
                                e.printStackTrace()
                                ""
                            }

                        persianTimeText
                    },
                playButtonState = playButton,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )

    // Content Grid
    val pagination: PaginationImpl<Int, SingleLiveMediaUiModel> =
        createPagination(viewModelScope, object : PageLoader<Int, SingleLiveMediaUiModel> {
            // Each page request from the pagination is delegated with the key and load size that
            // the pagination chooses.
            override suspend fun load(key: Int, loadSize: Int) = fetchLatestLive(key, loadSize)
        })

    private suspend fun fetchLatestLive(
        page: Int,
        pageSize: Int,
    ): LoadResult<Int, SingleLiveMediaUiModel> =
        when (val result = mediaRepository.fetchLatestLiveMedias(page, pageSize)) {
            is APIResult.Success -> {
                val data = result.data

                // A full page means there may be more. With pageSize 16, 16 items give page + 1 as
                // the next key, while 10 items or null data give null and end paging. The count is
                // taken before the current live is filtered out.
                val nextKey = if ((data?.size ?: 0) >= pageSize) page + 1 else null

                val items =
                    data
                        ?.filter {
                            // Filtering happens per page, so a page can hold fewer than pageSize
                            // items and still have a next key.
                            it.id != currentLiveId
                        }?.map {
                        // An item counts as playable unless it is future-dated or has no known
                        // date. Null flags count as playable.
                        val availableForPlayback =
                            it.publishInFuture != true && it.unknownDatePublish != true
                        SingleLiveMediaUiModel(
                            it.id,
                            it.id.toString(),
                            caption = it.caption.orEmpty(),
                            teaserText = it.teaserText.orEmpty(),
                            publishDateText =
                                run {
                                    // Grid items use publishDate. A blank date skips parsing and
                                    // shows the fixed text in the else branch.
                                    val publishDate = it.publishDate.orEmpty()
                                    val timeZones = configRepository.getTimeZones()

                                    val persianTimeText =
                                        if (publishDate.isNotBlank()) {
                                            try {
                                                val gregorianCal =
                                                    DateTimeUtils.parseWithTimeZone(publishDate, timeZones)

                                                val calendarInfo = CalendarInfo(gregorianCal)

                                                val dayOfWeek = gregorianCal.get(Calendar.DAY_OF_WEEK)
                                                val persianDay = calendarInfo.day
                                                val persianMonthIndex = calendarInfo.month

                                                val dayName = CalendarNames.dayName(dayOfWeek)
                                                val monthName = CalendarNames.monthName(persianMonthIndex)

                                                val hour = gregorianCal.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0').toPersianDigits()
                                                val minute = gregorianCal.get(Calendar.MINUTE).toString().padStart(2, '0').toPersianDigits()

                                                "زمان شروع: $dayName ${persianDay} $monthName ساعت $hour:$minute".toPersianDigits()
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                ""
                                            }
                                        } else {
                                            "زمان شروع: به زودی"
                                        }

                                    persianTimeText
                                },
                            imageUrl = it.coverLandscape.orEmpty(),
                            type = it.type,
                            liveStatus = availableForPlayback,
                        )
                    } ?: emptyList()

                LoadResult.PageResult(
                    key = nextKey,
                    data = items,
                )
            }
            is APIResult.Error -> {
                // The repository error is handed to the pagination unchanged.
                LoadResult.ErrorResult(result.e)
            }
        }

    /**
     * The grid and details reload only on the first call (isActive false) or when mandatory is
     * true. currentLiveId is updated even when no reload happens, so later grid pages filter by
     * the new id.
     */
    fun loadLive(
        liveId: Long,
        mandatory: Boolean = false,
    ) {
        currentLiveId = liveId

        if (!isActive || mandatory) {
            run {
                // The grid is reconfigured before the details fetch is queued.
                val config = PagingConfig<Int>(1, 16, 3, 3)
                pagination.updateConfig(config, true)
            }

            // Uses the same "singleLiveData" key as onTimerFinished, so both paths go through
            // runOrQueue in the same way.
            runOrQueue("singleLiveData") {
                fetchSingleLiveData(liveId)
            }
            isActive = true
        }
    }

    /**
     * Cancels and drops the ticker, then refetches the details for the current id.
     * mutableTimerStarted stays true, so that refetch does not start another ticker.
     */
    private fun onTimerFinished() {
        timerFinished = true
        with(timerHolder.value) {
            timer?.cancel()
            timer = null
        }
        val liveId = currentLiveId
        runOrQueue("singleLiveData") {
            fetchSingleLiveData(liveId)
        }
    }

    /**
     * The isInitialized guard keeps teardown from creating the holder just to cancel a ticker that
     * never existed.
     */
    override fun onCleared() {
        if (timerHolder.isInitialized()) {
            with(timerHolder.value) {
                timer?.cancel()
                timer = null
            }
        }
        super.onCleared()
    }

    /**
     * Fetches playback info for the live with false as the second argument. On success it stores
     * the VPN or ACL message on the shared PlayButtonStateMapper before resolving the state, so
     * the mapper already holds those messages when the state is used.
     */
    private fun fetchPlayInfo(liveId: Long) =
        viewModelScope.launch {
            when (val playInfo = mediaRepository.fetchMediaCollections(liveId, false)) {
                is APIResult.Success -> {
                    if (playInfo.data?.vpnDetected == true) {
                        PlayButtonStateMapper.vpnMessage = playInfo.data?.vpnMessage.toString()
                    }
                    if (playInfo.data?.aclPlayable == false) {
                        PlayButtonStateMapper.aclMessage = playInfo.data?.aclMessage.toString()
                    }
                    // Resolves the state for the "Live" kind, keeps it in playButtonState and then
                    // maps it into mutablePlayButton.
                    playButtonState.value =
                        resolvePlayButtonState(playInfo.data, "Live")
                    mutablePlayButton.update {
                        val playIcon = R.drawable.ic_play_fr
                        // string resource shown on the play button by default
                        var text = 2132083495
                        var icon: Int? = null
                        var action: MediaAction

                        // Every live-type state keeps the default text and the play icon and only
                        // changes the action. For example, Subscription gives the play icon, the
                        // default text and MediaAction.Subscription. Login swaps the text. Any
                        // other value, including null, shows the try-again text with no icon.
                        when (playButtonState.value) {
                            PlayButtonState.Live -> {
                                icon = playIcon
                                action = MediaAction.Live
                            }

                            PlayButtonState.Subscription -> {
                                icon = playIcon
                                action = MediaAction.Subscription
                            }

                            PlayButtonState.ACLVPNLive -> {
                                icon = playIcon
                                action = MediaAction.ACLVPNLive
                            }

                            PlayButtonState.VPNLive -> {
                                icon = playIcon
                                action = MediaAction.VPNLive
                            }

                            PlayButtonState.ACLLive -> {
                                icon = playIcon
                                action = MediaAction.ACLLive
                            }

                            PlayButtonState.Login -> {
                                text = R.string.forget_your_password_label
                                icon = playIcon
                                action = MediaAction.Login
                            }

                            else -> {
                                text = R.string.try_again_label
                                action = MediaAction.TryAgain
                            }
                        }

                        // The rebuilt model is always visible, whatever the state.
                        PlayButtonModel(
                            isVisible = true,
                            iconRes = icon,
                            textRes = text,
                            mediaAction = action,
                        )
                    }
                }
                is APIResult.Error -> handleApiError(playInfo)
            }
        }

    /**
     * Public, so callers can refetch directly. Both the Error and the null-data paths clear the
     * loading flag before anything else.
     */
    fun fetchSingleLiveData(liveId: Long) =
        viewModelScope.launch {
            when (val data = mediaRepository.fetchSingleLive(liveId)) {
                is APIResult.Error -> {
                    mutableShowLoading.value = false
                    handleApiError(data)
                }

                is APIResult.Success -> {
                    val model = data.data
                    if (model == null) {
                        mutableNoData.value = true
                        mutableShowLoading.value = false
                        return@launch
                    } else {
                        mutableShowLoading.value = false
                        mutableScreenModel.value = model
                        // Timer handling
                        val serverDateMillis = data.headers?.get("x-universal-time").orEmpty()
                        if (serverDateMillis.isNotBlank() && model.publishDate != null) {
                            val epochMillis = DateUtils.parseTimeMillis(serverDateMillis)
                            val targetMillis = DateUtils.parseTimeMillis(model.publishDate!!)
                            // Example: server time 1,000 ms and publish time 61,000 ms give 60,000
                            // ms to the ticker. A past publish time or a finished timer gives -1
                            // instead.
                            val timeDiff = targetMillis - epochMillis
                            val validatedDiff = if (timeDiff > 0 && !timerFinished) timeDiff else -1L

                            // A ticker is created only while the flag is false, so later fetches
                            // do not restart it even if the publish date changes.
                            if (!mutableTimerStarted.value) {
                                with(timerHolder.value) {
                                    timer?.cancel()
                                    timer =
                                        CountdownTicker(
                                            validatedDiff,
                                            this,
                                            ::onTimerFinished,
                                        ).apply { start() }
                                }
                                mutableTimerStarted.value = true
                            }
                        } else {
                            // With no header or no publish date the flag is cleared, but any
                            // existing ticker is left running.
                            mutableTimerStarted.value = false
                        }
                    }

                    // model is non-null here because the null case returned early. Only a live
                    // that is currently playing queues the play-info fetch under its own key.
                    if (model.playingState == "Playing") {
                        runOrQueue("playInfoData") {
                            fetchPlayInfo(liveId)
                        }
                    }
                }

                else -> {
                    // Catches any APIResult subtype other than Success and Error, treating it as
                    // no data.
                    mutableNoData.value = true
                    mutableShowLoading.value = false
                }
            }
        }
}
