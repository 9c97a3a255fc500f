/*
 * Builds the comments tab. CommentsTabScreen starts the initial load and collects the view model's
 * avatar, send and loading flows. It passes them, with remembered view model callbacks, into
 * CommentsList, which keeps no state of its own. CommentsList shows a login prompt to guests, or a
 * comment input to logged-in users once loading ends. Below that it shows either a no-comments
 * note or the paged comment list.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import app.model.comment.AddCommentUiModel
import app.model.comment.CommentDetailUiModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.hasData
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.appcomment.CommentViewModel

/**
 * The padding value sets the horizontal inset for the prompt, input and note, and also the
 * vertical spacing between comments.
 */
@Composable
fun CommentsTabScreen(
    viewModel: CommentViewModel,
    fragment: BaseFragmentAppCompose,
    modifier: Modifier,
    listModifier: Modifier,
    commentsArgs: CommentsArgs,
    padding: Dp,
) {
    LoadInitialDataEffect(viewModel, commentsArgs, fragment)
    // Starts as an empty string until the profile picture flow emits.
    val profileAvatarUrl by viewModel.profilePictureState.collectAsStateWithLifecycle("")
    // Kept as a State object rather than a delegated value, so the provider lambda below reads the
    // latest send model each time it is invoked instead of capturing one snapshot.
    val sendState = viewModel.sendStateFlow.collectAsStateWithLifecycle()
    val loadingState by viewModel.loadingStateFlow.collectAsStateWithLifecycle()

    CommentsList(
        commentsPaging = viewModel.commentsPaging,
        isLoggedIn = viewModel.userRepository.isLoggedIn(),
        isLoading = loadingState,
        modifier = modifier,
        listModifier = listModifier,
        padding = padding,
        reportEnabledProvider = remember(viewModel) {
            // Each callback is remembered per view model, so CommentsList gets the same lambda
            // instance across recompositions rather than a fresh bound reference each time.
            viewModel::isReportEnabled
        },
        onReportComment = remember<(CommentDetailUiModel) -> Unit>(viewModel) {
            viewModel::reportComment
        },
        onLikeComment = remember(viewModel) {
            viewModel::onLikeComment
        },
        onDislikeComment = remember(viewModel) {
            viewModel::onDislikeComment
        },
        dateFormatter = remember(viewModel) {
            viewModel::formatDate
        },
        profileAvatarUrl = profileAvatarUrl,
        onCommentTextChange = remember(viewModel) {
            viewModel::onCommentTextChange
        },
        addCommentModelProvider = remember(sendState) {
            { sendState.value }
        },
        onShowCommentDescription = remember(viewModel) {
            viewModel::showCommentDescription
        },
        onRegisterClick = remember(viewModel) {
            viewModel::onRegisterClick
        },
        onLoginClick = remember(viewModel) {
            viewModel::onLoginClick
        },
        onSendComment = remember(viewModel) {
            viewModel::onSendComment
        },
        onMarkAsSpoilerComment = remember(viewModel) {
            viewModel::markCommentAsSpoiler
        },
    )
}

/**
 * Holds no state of its own besides noCommentsState; all data and actions arrive as parameters.
 */
@Composable
fun CommentsList(
    commentsPaging: PaginationImpl<Int, CommentDetailUiModel>,
    isLoggedIn: Boolean,
    isLoading: Boolean,
    modifier: Modifier,
    listModifier: Modifier,
    padding: Dp,
    reportEnabledProvider: () -> Boolean,
    onReportComment: (CommentDetailUiModel) -> Unit,
    onLikeComment: (CommentDetailUiModel) -> Unit,
    onDislikeComment: (CommentDetailUiModel) -> Unit,
    dateFormatter: (String) -> String,
    profileAvatarUrl: String,
    onCommentTextChange: (String) -> Unit,
    addCommentModelProvider: () -> AddCommentUiModel,
    onShowCommentDescription: (Int) -> Unit,
    onRegisterClick: () -> Unit,
    onLoginClick: () -> Unit,
    onSendComment: () -> Unit,
    onMarkAsSpoilerComment: (Boolean) -> Unit,
) {

    // The note replaces the list only once the first page has come back without comments.
    val noCommentsState = remember(commentsPaging) {
        // Keyed on the pager, so a new pager gets a fresh derived state; readers recompose only
        // when the Boolean flips, not on every change to the items.
        derivedStateOf { commentsPaging.loadState.hasData && commentsPaging.items.isEmpty() }
    }
    // A spacer of commentsSpacing always comes first, above the prompt or input.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(commentsSpacing))
        // Guests always see the login prompt, while logged-in users see the input only when not
        // loading, so during loading neither is shown.
        if (!isLoggedIn) {
            LoginPrompt(
                Modifier.fillMaxWidth().padding(horizontal = padding),
                onRegisterClick,
                onLoginClick,
            )

        } else if (!isLoading) {
            CommentInput(
                Modifier.fillMaxWidth().padding(horizontal = padding),
                addCommentModelProvider,
                profileAvatarUrl,
                onCommentTextChange,
                onSendComment,
                onMarkAsSpoilerComment,
            )
        }

        if (noCommentsState.value) {
            // Vertical padding is 12 dp when logged in and 24 dp for guests.
            NoComments(modifier = Modifier.fillMaxWidth().padding(horizontal = padding).padding(vertical = if (isLoggedIn) 12.dp else 24.dp))
        } else {

            // The bottom content padding reuses commentsSpacing, matching the top spacer, so the
            // list has the same gap at both ends.
            CommentList(
                pagination = commentsPaging,
                verticalSpacing = padding,
                isReportEnabled = reportEnabledProvider,
                onReport = onReportComment,
                onLike = onLikeComment,
                onDislike = onDislikeComment,
                dateFormatter = dateFormatter,
                modifier = listModifier,
                isLoggedIn = isLoggedIn,
                onClickCommentDescriptionButton = onShowCommentDescription,
                contentPadding = PaddingValues(bottom = commentsSpacing),
            )
        }
    }
}

@Composable
fun LoadInitialDataEffect(
    viewModel: CommentViewModel,
    state: CommentsArgs,
    fragment: BaseFragmentAppCompose,
) {
    // Keyed on both the view model and the args. An unequal args value (data class equality)
    // relaunches the load and cancels the previous coroutine, while recomposing with equal args
    // does not.
    LaunchedEffect(viewModel, state) {
        commentsTabInitialData(
            viewModel = viewModel,
            fragment = fragment,
            mediaId = state.mediaId,
            mediaType = state.mediaType,
            seriesId = state.seriesId,
        )
    }
}
