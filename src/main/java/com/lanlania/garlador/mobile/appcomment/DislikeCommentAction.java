/*
 * Handles a dislike tap on a comment by updating it optimistically and then sending the change
 * through a debounced request. invoke first cancels any pending request in the view model's
 * setLike debouncer, so a like still waiting cannot fire after this dislike. It then builds an
 * adjusted copy, swaps it in with replaceComment, and queues the setLikeDislike debouncer in the
 * view model's scope with a block holding the copy, the view model and the original.
 */
package com.lanlania.garlador.mobile.appcomment;

import androidx.lifecycle.ViewModelKt;

import com.lanlania.garlador.common.constant.LikeState;
import com.lanlania.garlador.utils.helper.DebounceRequest;

import app.model.comment.CommentDetailUiModel;
import functions.Callback0;
import kotlin.Unit;

public final class DislikeCommentAction implements Callback0 {
    public final CommentViewModel viewModel;
    public final CommentDetailUiModel comment;

    public DislikeCommentAction(CommentViewModel commentViewModel, CommentDetailUiModel commentDetailUiModel) {
        this.viewModel = commentViewModel;
        this.comment = commentDetailUiModel;
    }

    @Override
    public final Object invoke() {
        final CommentViewModel commentViewModel = this.viewModel;
        ((DebounceRequest) commentViewModel.setLike.getValue()).cancel();
        final CommentDetailUiModel comment = this.comment;
        final LikeState ownLikeState = comment.ownLikeState;
        LikeState likeState = LikeState.Dislike;
        // Toggles the dislike: from Like with 10 likes and 3 dislikes the copy has 9 likes, 4
        // dislikes and state Dislike; from Dislike it has 10 likes, 2 dislikes and state None;
        // from None only the dislikes rise by one.
        final CommentDetailUiModel copy$default = CommentDetailUiModel.copy$default(comment, comment.likeCount + (ownLikeState == LikeState.Like ? -1 : 0), ownLikeState == likeState ? comment.dislikeCount - 1 : comment.dislikeCount + 1, ownLikeState == likeState ? LikeState.None : likeState, false, 1151);
        commentViewModel.replaceComment(comment, copy$default);
        ((DebounceRequest) commentViewModel.setLikeDislike.getValue()).execute(ViewModelKt.getViewModelScope(commentViewModel), new CommentViewModel$onDislikeComment$1$1(copy$default, commentViewModel, comment, null));
        return Unit.INSTANCE;
    }
}
