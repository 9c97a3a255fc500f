/*
 * Backs a comments screen for one media item: it pages comments from MediaRepository, posts new
 * ones, toggles like and dislike with optimistic list updates, and sends comment reports through
 * the contact-us call. Callers set requestParams first, since the paging loader and onSendComment
 * both read its media id and type, and Episode requests use the series id when one is set. State
 * reaches the UI through StateFlows (loading, send box, report form, modal, avatar) and one-shot
 * SharedFlows for navigation, errors and new comment ids. The page field is shared: the loader
 * writes the requested key into it before getCommentList reads it, and a successful post sets it
 * back to 1. Reporting runs in order: reportComment(comment) opens a ReportForm, setEmail,
 * setPhone and setCountryCode fill it, reportComment() validates and sends, and dismissModal
 * clears it.
 */
package com.lanlania.garlador.mobile.appcomment

import androidx.lifecycle.viewModelScope
import app.auth.destination.AuthDestination
import app.model.comment.AddCommentUiModel
import app.model.comment.CommentDetailUiModel
import app.model.comment.ReportCommentUiModel
import com.garlador.model.APIResult
import com.garlador.model.enums.MediaDetailType
import com.garlador.model.error
import com.garlador.model.media.CommentDataModel
import com.garlador.model.media.CommentDetailDataModel
import com.garlador.model.media.ContactUsRequestModel
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common.constant.LikeState
import com.lanlania.garlador.common_app.compose.utils.paging.createPagination
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.appcomment.model.CommentModal
import com.lanlania.garlador.mobile.appcomment.ui.CommentsArgs
import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.PageLoader
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import message.Validation
import zb.ErrorMessage
import zb.StringResources

/**
 * All coroutines here run in viewModelScope, so requests still running are cancelled when the
 * ViewModel is cleared.
 */
class CommentViewModel(
    private val mediaRepository: MediaRepository,
    internal val userRepository: UserLocalDataSource,
    private val configRepository: ConfigStore
) : BaseViewModel() {
    companion object {
        /**
         * Requested page size; a page returning fewer items than this gets no next key in
         * getCommentList.
         */
        private const val PAGE_SIZE = 10
        /**
         * Status code checked in the error branch of onSendComment to show a dedicated message
         * instead of going through handleApiError.
         */
        private const val MULTIPROFILE_TIME_LIMITED_EXCEED = 20721
    }

    /**
     * Must hold the target media before the first page loads or a comment is sent, as both read
     * its ids and type.
     */
    var requestParams = CommentsArgs()
    var hasPendingRequest: Boolean = false

    private val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState.asStateFlow()

    private val commentAddedEvents = MutableSharedFlow<String>()
    val commentAddedFlow = commentAddedEvents

    private val profilePicture = MutableStateFlow("")
    val profilePictureState = profilePicture.asStateFlow()

    private val sendState = MutableStateFlow(AddCommentUiModel())
    val sendStateFlow = sendState.asStateFlow()

    private val navigationEvents = MutableSharedFlow<AuthDestination>()
    val navigationFlow = navigationEvents.asSharedFlow()

    private val formState = MutableStateFlow(ReportCommentUiModel())
    val formStateFlow = formState.asStateFlow()

    private val modalState = MutableStateFlow<CommentModal>(CommentModal.None)
    val modalStateFlow = modalState.asStateFlow()

    private val errorEvents = MutableSharedFlow<ErrorMessage>()
    val errorFlow = errorEvents.asSharedFlow()

    /**
     * Non-null only while a report form is open; setCountryCode, setEmail, setPhone and
     * reportComment() do nothing while it is null.
     */
    var activeReport: ReportForm? = null

    /** Whether the media takes comments (the page sets it from the media it loaded). */
    val isCommentAllowed = MutableStateFlow(true)

    /**
     * Current page number; load writes the requested key here before getCommentList reads it, and
     * onSendComment puts it back to 1.
     */
    var page = 1
    val commentsPaging =
        createPagination(viewModelScope, object : PageLoader<Int, CommentDetailUiModel> {
            override suspend fun load(key: Int, loadSize: Int): LoadResult<Int, CommentDetailUiModel> {
                page = key
                return getCommentList()
            }
        })

    /**
     * Maps one API page to UI models. The profile id is sent as 0 when it is not numeric. On error
     * it goes through handleApiError and returns an ErrorResult carrying the exception.
     */
    private suspend fun getCommentList(): LoadResult<Int, CommentDetailUiModel> {
        val mediaId = when (requestParams.mediaType) {
            MediaDetailType.Episode -> requestParams.seriesId ?: requestParams.mediaId
            else -> requestParams.mediaId
        }
        return when (
            val response = mediaRepository.fetchMediaComments(
                page,
                PAGE_SIZE,
                mediaId,
                userRepository.getCurrentProfileId().toLongOrNull() ?: 0L
            )
        ) {
            is APIResult.Error -> {
                handleApiError(response)
                LoadResult.ErrorResult(response.e)
            }
            is APIResult.Success -> {
                // A null body counts as an empty page, which also gets no next key below.
                val data = response.data ?: emptyList<CommentDetailDataModel>()
                val items = data.map {
                    // Missing fields fall back to 0, empty text or "None"; ownStatus is matched to
                    // a LikeState name ignoring case, so "like" gives Like and an unknown or null
                    // value gives None. Comments flagged "Spoiled" start with their text hidden.
                    CommentDetailUiModel(
                        id = it.id,
                        mediaId = it.mediaId ?: 0,
                        description = it.commentDescription ?: "",
                        createdDate = it.date ?: "",
                        profileAvatarUrl = it.profileAvatar ?: "",
                        profileCaption = it.profileCaption ?: "",
                        flag = it.flag ?: "None",
                        likeCount = it.commentLikeDisLikeDataModel?.likeCount ?: 0,
                        dislikeCount = it.commentLikeDisLikeDataModel?.dislikeCount ?: 0,
                        ownLikeState = LikeState.values()
                            .find { state ->
                                state.name.equals(it.commentLikeDisLikeDataModel?.ownStatus, true)
                            } ?: LikeState.None,
                        showDescription = it.flag != "Spoiled"
                    )
                }
                // Next key is page + 1 only for a full page: page 3 with 10 items yields 4, while
                // page 3 with 7 items yields null.
                LoadResult.PageResult(
                    key = page.takeIf { items.size >= PAGE_SIZE }?.inc(),
                    data = items
                )
            }
        }
    }

    // ---- What the comments tab (CommentsTabScreen) calls ----

    /** Reporting needs an account, as the report is sent in its name. */
    fun isReportEnabled(): Boolean = userRepository.isLoggedIn()

    /** Opens the report form of [comment]. */
    fun reportComment(comment: CommentDetailUiModel) {
        // A new form replaces any earlier one, and the form state is reset except requirePhone,
        // taken from the new form.
        activeReport = ReportForm(comment)
        formState.update { ReportCommentUiModel(requirePhone = activeReport?.phoneRequired ?: true) }
        modalState.value = CommentModal.RecordReport
    }

    /** A comment's date as the list shows it: its day, yyyy/MM/dd (the text itself when it is no date). */
    fun formatDate(date: String): String = date.substringBefore('T').replace('-', '/')

    fun onCommentTextChange(text: String) {
        sendState.update { it.copy(comment = text) }
    }

    /** Shows the text of the spoiler comment at [index] of the list. */
    fun showCommentDescription(index: Int) {
        // An index outside the list returns early through getOrNull; otherwise the entry is
        // swapped for a copy with showDescription true.
        val items = commentsPaging.items
        val comment = items.getOrNull(index) ?: return
        items[index] = comment.copy(showDescription = true)
    }

    fun onRegisterClick() {
        // The auth destinations receive the current media id and type.
        navigate(AuthDestination.SignUpDestination(requestParams.mediaId, requestParams.mediaType))
    }

    fun onLoginClick() {
        navigate(AuthDestination.LoginDestination(requestParams.mediaId, requestParams.mediaType))
    }

    fun markCommentAsSpoiler(isSpoiler: Boolean) {
        sendState.update { it.copy(isSpoiler = isSpoiler) }
    }

    fun dismissModal() {
        // The modal, form state and active report are reset together, so later form setters are
        // ignored until a new report opens.
        modalState.value = CommentModal.None
        formState.update { ReportCommentUiModel() }
        activeReport = null
    }

    fun getCurrentProfileInfo() {
        // Fetches only while no picture is known; a logged-out user, a non-numeric profile id or a
        // missing picturePath leaves it empty, so the next call tries again.
        if (profilePicture.value.isEmpty()) {
            viewModelScope.launch {
                if (!userRepository.isLoggedIn()) return@launch
                val profileId = userRepository.getCurrentProfileId().toLongOrNull() ?: return@launch
                when (val result = userRepository.fetchUserProfileById(profileId)) {
                    is APIResult.Error -> {
                        handleApiError(result)
                    }
                    is APIResult.Success -> {
                        result.data?.avatarDataClass?.picturePath?.let { picturePath ->
                            profilePicture.update { picturePath }
                        }
                    }
                }
            }
        }
    }

    fun navigate(destination: AuthDestination) {
        // emit suspends, hence the launch; these SharedFlows have no replay, so an event emitted
        // while nothing collects is lost.
        viewModelScope.launch {
            navigationEvents.emit(destination)
        }
    }

    fun setCountryCode(countryCode: String) {
        if (activeReport == null) return
        formState.update { it.copy(countryCode = countryCode) }
    }

    fun setEmail(email: String) {
        val form = activeReport ?: return
        formState.update { state ->
            val canSend = form.isValidReport(state.phone, email)
            state.copy(
                email = email,
                requirePhone = form.phoneRequired,
                canSend = canSend
            )
        }
    }

    fun setPhone(phone: String) {
        val form = activeReport ?: return
        // Mirror of setEmail: the new phone is checked against the stored email.
        formState.update { state ->
            val canSend = form.isValidReport(phone, state.email)
            state.copy(
                phone = phone,
                requirePhone = form.phoneRequired,
                canSend = canSend
            )
        }
    }

    fun onSendComment() {
        // The send box is read once here, so text typed after this call is not part of the
        // request.
        val commentRequest = sendState.value
        val mediaId = when (requestParams.mediaType) {
            MediaDetailType.Episode -> requestParams.seriesId ?: requestParams.mediaId
            else -> requestParams.mediaId
        }
        // Episodes post to their series and PurchasableMovie posts as Movie, matching the id
        // chosen just above.
        val type = when (requestParams.mediaType) {
            MediaDetailType.Episode -> MediaDetailType.Series
            MediaDetailType.PurchasableMovie -> MediaDetailType.Movie
            else -> requestParams.mediaType
        }
        // The spoiler switch becomes flag 1, otherwise 0.
        val data = CommentDataModel(
            mediaId = mediaId,
            mediaType = type.name,
            rawBody = commentRequest.comment,
            flag = if (commentRequest.isSpoiler) 1 else 0
        )
        viewModelScope.launch {
            val result = mediaRepository.postComment(data)
            if (result is APIResult.Success) {
                // Only a non-null id counts as posted: the send box is cleared, page is set to 1,
                // the current config, if any, is passed back to updateConfig with true, and the id
                // is emitted. A success without an id changes nothing.
                result.data?.let { id ->
                    sendState.update { AddCommentUiModel() }
                    if (page != 1) {
                        page = 1
                    }
                    commentsPaging.config?.let { commentsPaging.updateConfig(it, true) }
                    commentAddedEvents.emit(id)
                }
            } else if (result is APIResult.Error) {
                // This one status code gets its own string resource; every other error goes to
                // handleApiError.
                if (result.statusCode == MULTIPROFILE_TIME_LIMITED_EXCEED) {
                    showErrorMessage(StringResources.Resource(2132083826))
                } else {
                    handleApiError(result)
                }
            }
        }
    }

    /**
     * The lambda given to setPageLoader finds the entry by id, not by reference, so a rollback can
     * pass the updated copy as comment; when no entry has that id, indexOfFirst gives -1, which
     * fails the indices check. nextKey is returned unchanged.
     */
    fun replaceComment(
        comment: CommentDetailUiModel,
        newComment: CommentDetailUiModel
    ) {
        val commentId = comment.id
        commentsPaging.setPageLoader { items, _, _, nextKey ->
            val commentIndex = items.indexOfFirst { it.id == commentId }
            if (commentIndex in items.indices) {
                items[commentIndex] = newComment
            }
            nextKey
        }
    }

    fun onLikeComment(comment: CommentDetailUiModel) {
        // Cycle: Dislike or None go to Like, Like goes to None. Own Dislike with 5 likes and 2
        // dislikes becomes Like with 6 and 1; own Like with 6 likes becomes None with 5.
        val newValue = when (comment.ownLikeState) {
            LikeState.Dislike -> LikeState.Like
            LikeState.Like -> LikeState.None
            else -> LikeState.Like
        }
        val newComment = when (newValue) {
            LikeState.Like -> comment.copy(
                ownLikeState = LikeState.Like,
                likeCount = comment.likeCount + 1,
                dislikeCount = when (comment.ownLikeState) {
                    LikeState.Dislike -> comment.dislikeCount - 1
                    else -> comment.dislikeCount
                }
            )
            LikeState.None -> {
                comment.copy(
                    ownLikeState = LikeState.None,
                    likeCount = comment.likeCount - 1
                )
            }
            else ->
                comment.copy(
                    ownLikeState = LikeState.None,
                    likeCount = comment.likeCount - 1
                )
        }
        // The list changes before the request is sent, so the UI updates at once.
        replaceComment(comment, newComment)
        viewModelScope.launch {
            // The request depends on the resulting state: likeComment when it is Like,
            // removeCommentLikeState otherwise.
            val response = if (newComment.ownLikeState != LikeState.Like) {
                mediaRepository.removeCommentLikeState(newComment.id)
            } else {
                mediaRepository.likeComment(newComment.id)
            }
            // Roll back the optimistic update when the request fails
            if (response is APIResult.Error) {
                handleApiError(response)
                replaceComment(newComment, comment)
            }
        }
    }

    fun onDislikeComment(comment: CommentDetailUiModel) {
        // Mirror of onLikeComment: Like or None go to Dislike, Dislike goes to None; Like to
        // Dislike moves one count from likes to dislikes, so 6 and 1 become 5 and 2.
        val newValue = when (comment.ownLikeState) {
            LikeState.Like -> LikeState.Dislike
            LikeState.Dislike -> LikeState.None
            else -> LikeState.Dislike
        }
        val newComment = when (newValue) {
            LikeState.Dislike -> comment.copy(
                ownLikeState = LikeState.Dislike,
                dislikeCount = comment.dislikeCount + 1,
                likeCount = when (comment.ownLikeState) {
                    LikeState.Like -> comment.likeCount - 1
                    else -> comment.likeCount
                }
            )
            LikeState.None -> comment.copy(
                ownLikeState = LikeState.None,
                dislikeCount = comment.dislikeCount - 1
            )
            else -> comment.copy(
                ownLikeState = LikeState.None,
                dislikeCount = comment.dislikeCount - 1
            )
        }
        replaceComment(comment, newComment)
        viewModelScope.launch {
            // fetchDislikedComment is sent when the new state is Dislike; any other state clears
            // the user's rating.
            val response = if (newComment.ownLikeState != LikeState.Dislike) {
                mediaRepository.removeCommentLikeState(newComment.id)
            } else {
                mediaRepository.fetchDislikedComment(newComment.id)
            }
            // Roll back the optimistic update when the request fails
            if (response is APIResult.Error) {
                handleApiError(response)
                replaceComment(newComment, comment)
            }
        }
    }

    fun reportComment() {
        val form = activeReport ?: return
        // Checks run in order: a required phone must be present and match Validation.phonePattern,
        // then the email must be non-empty; each failure shows its own string resource and stops.
        if (form.phoneRequired) {
            val phone = formState.value.phone
            if (phone == null || !Validation.phonePattern.matches(phone)) {
                showErrorMessage(StringResources.Resource(2132084293))
                return
            }
        }
        val email = formState.value.email
        if (email.isEmpty()) {
            showErrorMessage(StringResources.Resource(2132083152))
            return
        }
        // canSend stays false while the request runs and is set back to true after it, whatever
        // the result.
        formState.update { it.copy(canSend = false) }

        val state = formState.value
        // The phone part sent is the last capture group of the first pattern match; the country
        // code is put in front of it below.
        val controlNumber =
            state.phone?.takeIf { Validation.phonePattern.matches(it) }?.let { controlNumber ->
                Validation.phonePattern.findAll(controlNumber).first().groupValues.last()
            }

        // The report text joins fixed labels with the comment's id, media id and text.
        val message = form.comment.run {
            "\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0645\u0646\u062a:\n " + id +
                "\n\u0634\u0646\u0627\u0633\u0647 \u0645\u062d\u062a\u0648\u0627:\n " + mediaId +
                "\n\u0645\u062a\u0646 \u06a9\u0627\u0645\u0646\u062a:\n" + description
        }
        // A fixed fallback text is used when no profile id is returned.
        val profileId = userRepository.getCurrentProfileId()
            ?: "\u06a9\u0627\u0631\u0628\u0631 \u0646\u0627\u0634\u0646\u0627\u0633"
        val data = ContactUsRequestModel(
            email = state.email,
            phoneNumber = buildString {
                append(state.countryCode)
                append(controlNumber)
            },
            description = message,
            subjectTypeId = configRepository.getLaunchCount(),
            fullName = profileId,
            userSubject = "\u06af\u0632\u0627\u0631\u0634 \u0646\u0638\u0631"
        )
        viewModelScope.launch {
            val result = mediaRepository.sendContactUs(data)
            if (result is APIResult.Success) {
                val reportMessage = result.data
                // A success without a body is reported as the error built by error(), and the
                // report modal stays open.
                if (reportMessage != null) {
                    modalState.value = CommentModal.SuccessReport(reportMessage)
                } else {
                    handleApiError(error())
                }
            } else if (result is APIResult.Error) {
                handleApiError(result)
            }
            formState.update { it.copy(canSend = true) }
        }
    }

    fun showErrorMessage(message: StringResources) {
        // Launched for the same reason as navigate, since emit suspends.
        viewModelScope.launch {
            errorEvents.emit(message)
        }
    }

    inner class ReportForm(
        val comment: CommentDetailUiModel
    ) {
        /**
         * "brandmain" does not contain "brandpartner", so this is true and every form requires a
         * phone.
         */
        val phoneRequired = !"brandmain".contains("brandpartner", false)

        /**
         * Email must be non-blank, and the phone must be non-blank only when phoneRequired; the
         * pattern match happens later in reportComment().
         */
        fun isValidReport(phone: String?, email: String?): Boolean {
            if (email.isNullOrBlank()) return false
            return !phoneRequired || !phone.isNullOrBlank()
        }
    }
}
