/*
 * Wires a comment view-model to a Compose comments tab. CommentsTabScreen starts a keyed effect
 * that gives the view-model its connectivity callback and args, then runs the comment and profile
 * loaders through runWithRetry. It collects the avatar URL, add-comment model and report state as
 * lifecycle-aware state and passes them, with view-model method references, into
 * CommentsTabScreenContent. The content column shows either a register/login prompt or the
 * add-comment box, then either a loading placeholder during the paging source's initial load or
 * the comment list.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.rememberIsInitialLoading
import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import com.lanlania.garlador.mobile.appcomment.model.AddCommentUiModel
import com.lanlania.garlador.mobile.appcomment.model.CommentDetailUiModel

import connectivity.NoInternetManagerCallback

/**
 * Hosts the comments tab: collects the comment view-model state and wires it to the paginated list
 * and the add-comment flow.
 */
@Composable
fun CommentsTabScreen(
    viewModel: CommentViewModel,
    noInternetManagerCallback: NoInternetManagerCallback,
    modifier: Modifier = Modifier,
    bottomSpaceModifier: Modifier = Modifier,
    args: CommentArgs = CommentArgs(),
    defaultRoundedCornerPercent: Dp
) {
    // Keyed on viewModel and args, so the setup and loading restart only when one of them changes,
    // not on every recomposition.
    LoadInitialDataEffect(viewModel, args, noInternetManagerCallback)

    // The empty string stands in until the flow emits, and collection pauses while the lifecycle
    // is below STARTED.
    val profileAvatarUrl by viewModel.profileAvatarUrl.collectAsStateWithLifecycle(initialValue = "")
    // No initial value is passed, so this overload requires addCommentModel to be a StateFlow,
    // whose current value is used at once.
    val addCommentModel by viewModel.addCommentModel.collectAsStateWithLifecycle()
    val reportCommentState by viewModel.reportCommentState.collectAsStateWithLifecycle()
    val commentPaging = viewModel.commentsPaging
    val hasMarketingAdsComment = viewModel.isUserLoggedIn()
    val isReportCommentEnabled = reportCommentState
    // This reference lets each list item ask the view-model when it is invoked, separately from
    // the collected reportCommentState snapshot passed as isReportEnabled.
    val isReportCommentEnabledProvider = viewModel::isReportEnabled
    val onClickComment = viewModel::onReportComment
    val onLikeComment = viewModel::onLikeComment
    val onDislikeComment = viewModel::onDislikeComment
    val getPersianDate = viewModel::mapTime
    val profileAvatarUrlProvider = profileAvatarUrl
    val onCommentTextChange = viewModel::onCommentTextChange
    val onSelectedCommentDetails = viewModel::onShowCommentDescription
    val onRegisterClick = viewModel::navigateToSignUp
    val onLoginClick = viewModel::navigateToLogin
    val onSendClick = viewModel::onSendComment
    val onSpoilerClick = viewModel::onMarkAsSpoilerComment

    // addCommentModelProvider wraps the delegated state in a lambda, so the state is read wherever
    // the lambda is invoked rather than in this function's body.
    CommentsTabScreenContent(
        commentsPaging = commentPaging,
        hasMarketingAdsComment = hasMarketingAdsComment,
        isReportEnabled = isReportCommentEnabled,
        profileAvatarUrl = profileAvatarUrlProvider,
        addCommentModelProvider = { addCommentModel },
        reportEnabledProvider = isReportCommentEnabledProvider,
        onReportComment = onClickComment,
        onLikeComment = onLikeComment,
        onDislikeComment = onDislikeComment,
        onCommentTextChange = onCommentTextChange,
        onShowCommentDescription = onSelectedCommentDetails,
        onRegisterClick = onRegisterClick,
        onLoginClick = onLoginClick,
        onSendComment = onSendClick,
        onMarkAsSpoilerComment = onSpoilerClick,
        modifier = modifier,
        bottomSpaceModifier = bottomSpaceModifier,
        defaultRoundedCornerPercent = defaultRoundedCornerPercent,
        dateFormatter = getPersianDate
    )
}

@Composable
internal fun LoadInitialDataEffect(
    viewModel: CommentViewModel,
    args: CommentArgs,
    noInternetManagerCallback: NoInternetManagerCallback
) {
    // The callback and args are set before the retry block starts, so they are already in place
    // when the loaders are called.
    LaunchedEffect(viewModel, args) {
        viewModel.setNoInternetManagerCallback(noInternetManagerCallback)
        viewModel.setArgs(args)
        // The loading work is handed to the view-model under this tag
        viewModel.runWithRetry("LoadInitialDataEffect") {
            // Both calls run in sequence in one block, so loadProfile is reached only after
            // loadComments returns, and not at all in an attempt where loadComments throws.
            viewModel.loadComments()
            viewModel.loadProfile()
        }
    }
}

@Suppress("LongParameterList")
@Composable
fun CommentsTabScreenContent(
    commentsPaging: PagingItems<Int, CommentDetailUiModel>,
    hasMarketingAdsComment: Boolean,
    isReportEnabled: Boolean,
    modifier: Modifier = Modifier,
    bottomSpaceModifier: Modifier = Modifier,
    defaultRoundedCornerPercent: Dp,
    reportEnabledProvider: () -> Boolean,
    onReportComment: (CommentDetailUiModel) -> Unit,
    onLikeComment: (CommentDetailUiModel) -> Unit,
    onDislikeComment: (CommentDetailUiModel) -> Unit,
    dateFormatter: (String) -> String,
    profileAvatarUrl: String,
    onCommentTextChange: (String) -> Unit,
    addCommentModelProvider: () -> AddCommentUiModel,
    onShowCommentDescription: (CommentDetailUiModel) -> Unit,
    onRegisterClick: () -> Unit,
    onLoginClick: () -> Unit,
    onSendComment: () -> Unit,
    onMarkAsSpoilerComment: (Boolean) -> Unit
) {
    // Derived from commentsPaging, so this flag follows the paging source's initial load without
    // any separate flag in the view-model.
    val isInitialLoading by rememberIsInitialLoading(commentsPaging)

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(AppSpacing.verticalSpace()))

        // Exactly one of three cases applies. If hasMarketingAdsComment is false, the
        // register/login prompt shows. If it is true and isReportEnabled is false, the add-comment
        // box shows. If both are true, neither is drawn.
        if (!hasMarketingAdsComment) {
            CommentsTabLoading(
                Modifier.width(defaultRoundedCornerPercent),
                onRegisterClick,
                onLoginClick
            )
        } else if (!isReportEnabled) {
            AddCommentBox(
                Modifier.width(defaultRoundedCornerPercent),
                addCommentModelProvider,
                profileAvatarUrl,
                onCommentTextChange,
                onSendComment,
                onMarkAsSpoilerComment
            )
        }

        // While this is true, the placeholder replaces the list entirely. Its vertical padding
        // depends on hasMarketingAdsComment, so the spacing can differ between the prompt layout
        // and the add-box layout.
        if (isInitialLoading) {
            CommentListLoading(
                Modifier
                    .width(defaultRoundedCornerPercent)
                    .padding(vertical = AppSpacing.initialLoadingBottomSpace(hasMarketingAdsComment))
            )
        } else {
            // The bottom content padding uses the same AppSpacing.verticalSpace() value as the
            // spacer above, so the list gets equal spacing at the top and bottom.
            CommentList(
                commentsPaging,
                bottomSpaceModifier,
                defaultRoundedCornerPercent,
                reportEnabledProvider,
                onReportComment,
                onLikeComment,
                onDislikeComment,
                dateFormatter,
                onShowCommentDescription,
                hasMarketingAdsComment,
                PaddingValues(bottom = AppSpacing.verticalSpace())
            )
        }
    }
}
