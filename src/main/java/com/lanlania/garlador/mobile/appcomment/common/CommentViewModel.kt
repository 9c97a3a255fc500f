/*
 * Holds the comment screen's state for one media item and turns its user actions into repository
 * calls. setMediaInfo stores the media id, an optional series id and the detail type. Listing,
 * sending and reporting comments and reacting to them each launch a coroutine that branches on
 * APIResult, passing errors to handleError. Results go out through observable holders and two
 * flows, and like and dislike taps can be checked against a 400 ms throttle first.
 */
package com.lanlania.garlador.mobile.appcomment.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.microsoft.clarity.mk.c
import com.microsoft.clarity.ok.g
import com.microsoft.clarity.ok.h
import com.microsoft.clarity.ok.j
import com.microsoft.clarity.vv.f
import com.garlador.model.APIResult
import com.lanlania.garlador.common.model.MediaDetailType
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.userkeeper.UserDataKeeper

import kotlinx.coroutines.launch

class CommentViewModel(
    val mediaRepository: com.microsoft.clarity.ji.b,
    val userRepository: com.microsoft.clarity.wi.b,
    val configRepository: com.microsoft.clarity.di.b
) : BaseViewModel() {

    private var mediaId: Long = 0L
    private var seriesId: Long? = null
    /**
     * Both timestamps start at zero, so the first like and the first dislike check always pass.
     */
    private var lastLikeTimeMillis: Long = 0
    private var lastDislikeTimeMillis: Long = 0

    // Episodes are addressed by their series id when one is known.
    private fun getEffectiveMediaId(): Long {
        // With type Episode, mediaId 40 and seriesId 12 this returns 12, while a Movie with id 40
        // returns 40.
        return if (mediaDetailTypeLiveData.value == MediaDetailType.Episode && seriesId !== null) {
            seriesId!!
        } else {
            mediaId
        }
    }

    val commentListLiveData = c<List<h>>()
    val reactionStatus = c<Boolean>()

    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * When dislike is false this calls the same repository method as clearing a like, so both
     * flows share that call.
     */
    fun addRemoveCommentDislike(commentId: String, dislike: Boolean) = viewModelScope.launch {
        val response = if (!dislike) {
            mediaRepository.n0(commentId)
        } else {
            mediaRepository.O0(commentId)
        }
        when (response) {
            is APIResult.Success -> response.data?.let {
                // The launch runs on viewModelScope's main dispatcher, which setValue needs; a
                // success with null data leaves reactionStatus unchanged.
                reactionStatus.setValue(it)
            }

            is APIResult.Error -> handleError(response)
        }
    }

    fun addRemoveCommentLike(commentId: String, like: Boolean) = viewModelScope.launch {
        val response = if (!like) {
            mediaRepository.n0(commentId)
        } else {
            mediaRepository.I0(commentId)
        }
        when (response) {
            is APIResult.Success -> response.data?.let {
                reactionStatus.setValue(it)
            }

            is APIResult.Error -> handleError(response)
        }
    }

    fun getCommentList(page: Int, pageSize: Int) = viewModelScope.launch {
        // The id comes from getEffectiveMediaId, so setMediaInfo must run first or the request
        // uses id 0; the second argument is always 0 here.
        when (val result = mediaRepository.H1(getEffectiveMediaId(), 0, page, pageSize)) {
            is APIResult.Success -> {
                commentListLiveData.setValue(result.data)
            }

            is APIResult.Error -> handleError(result)
        }
    }

    val reportResult = c<String>()

    fun getCurrentProfileInfo() {
        viewModelScope.launch {
            // The method ends quietly, with no error, when L2 is false or i1 is not a valid Long.
            if (!userRepository.L2()) return@launch
            val currentProfileId = userRepository.i1().toLongOrNull() ?: return@launch
            val result = userRepository.D2(currentProfileId)
            when (result) {
                is APIResult.Success -> {
                    val avatarPath = result.data?.avatarDataClass?.picturePath
                    // Nothing is emitted when the profile has no avatar path.
                    if (avatarPath != null) {
                        avatarFlow.emit(avatarPath)
                    }
                }
                is APIResult.Error -> {
                    handleError(result)
                }
            }
        }
    }

    // Returns true when called again within the throttle interval.
    fun isLikeThrottled(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()

        // Only an accepted call updates the timestamp: last at 1000 and now 1300 gives 300,
        // throttled, while 1401 gives 401, passes and stores 1401. A gap of exactly 400 still
        // counts as throttled.
        if (currentTimeMillis - lastLikeTimeMillis > throttleIntervalMillis) {
            lastLikeTimeMillis = currentTimeMillis

            return false
        }

        return true
    }

    fun isDislikeThrottled(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()

        // This uses its own timestamp, so a like never throttles a following dislike.
        if (currentTimeMillis - lastDislikeTimeMillis > throttleIntervalMillis) {
            lastDislikeTimeMillis = currentTimeMillis

            return false
        }

        return true
    }

    fun canSendComment(): Boolean {
        // Checks run in order, so a true ui.c.d() allows sending whatever the config says.
        return when {
            com.microsoft.clarity.ui.c.d() -> {
                return true
            }

            // A null from F2 is not equal to false and falls through to the else branch.
            configRepository.F2() == false -> {
                return false
            }

            else -> {
                com.microsoft.clarity.ui.c.g() && userRepository.h2()
            }
        }
    }

    fun isUserLoggedIn(): Boolean {
        return userRepository.L2()
    }

    fun formatCommentTime(time: String): String {
        val outputFormat = com.microsoft.clarity.kt.a.k(configRepository.M2())
        val inputFormat = com.microsoft.clarity.kt.a

        return inputFormat.i(time, outputFormat)
    }

    fun reportComment(
        commentId: String,
        commentText: String,
        commentMediaId: Long,
        phoneNumber: String,
        email: String
    ) = viewModelScope.launch {
        // The report text puts each value on the line after its label.
        val message = "شماره کامنت:\n $commentId\n" +
                "شناسه محتوا:\n $commentMediaId\n" +
                "متن کامنت:\n$commentText"
        val currentUser = UserDataKeeper.getUserData()
        // First and last names are joined with no separator.
        val name = if (currentUser == null) "کاربر ناشناس" else {
            currentUser.firstName + currentUser.lastName
        }
        val reportRequest = j(
            description = message,
            email = email,
            name = name,
            phone = phoneNumber,
            appIdentifier = configRepository.S2(),
            code = "گزارش نظر",
        )
        when (val result = mediaRepository.d1(reportRequest)) {
            is APIResult.Success -> reportResult.setValue(result.data)
            is APIResult.Error -> handleError(result)
        }
    }

    fun getMediaDetailTypeLiveData(): c<MediaDetailType> {
        return mediaDetailTypeLiveData
    }

    public fun sendComment(request: String, rate: Int) = viewModelScope.launch {
        // Episodes are sent as Series and PurchasableMovie as Movie; with no type set, toString
        // gives the text "null".
        val type = when (mediaDetailTypeLiveData.value) {
            MediaDetailType.Episode -> MediaDetailType.Series
            MediaDetailType.PurchasableMovie -> MediaDetailType.Movie
            else -> mediaDetailTypeLiveData.value
        }
        when (
            val result = mediaRepository.y(
                g(
                    getEffectiveMediaId(),
                    type.toString(),
                    request,
                    rate
                )
            )
        ) {
            is APIResult.Success -> {
                // Only non-null response data is emitted to commentSendEvents.
                result.data?.let { commentSendFlow.emit(it) }
            }

            is APIResult.Error -> {
                handleError(result)
            }
        }
    }

    fun setLoading(loading: Boolean) {
        loadingLiveData.setValue(loading)
    }

    private var reactionState = c<Boolean>()

    private val mediaDetailTypeLiveData = c<MediaDetailType>()

    /**
     * Shared by isLikeThrottled and isDislikeThrottled.
     */
    private val throttleIntervalMillis: Long = 400

    public fun setMediaInfo(type: MediaDetailType, id: Long, seriesId: Long?) {
        // mediaId and seriesId are read by getEffectiveMediaId when a later request runs, so this
        // must be called before listing or sending comments.
        this.mediaId = id

        mediaDetailTypeLiveData.setValue(type)

        this.seriesId = seriesId
    }

    /**
     * Private, so only sendComment emits here; collectors read it through commentSendEvents.
     */
    private val commentSendFlow = f.b<String>()

    val commentSendEvents: com.microsoft.clarity.vv.e<String> = commentSendFlow

    private val avatarFlow = f.b<String>()
    val avatarEvents: com.microsoft.clarity.vv.e<String> = avatarFlow
}
