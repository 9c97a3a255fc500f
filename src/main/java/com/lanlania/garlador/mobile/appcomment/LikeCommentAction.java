/*
 * Handles a like tap on a comment, mirroring the dislike action with the roles swapped. invoke
 * cancels any pending request in the setLikeDislike debouncer, builds an adjusted copy of the
 * comment, shows it at once through replaceComment, and only then queues the setLike debouncer in
 * the view model's scope with a block that gets the copy, the view model and the original comment.
 */
package com.lanlania.garlador.mobile.appcomment;

import androidx.lifecycle.ViewModelKt;

import com.lanlania.garlador.common.constant.LikeState;
import com.lanlania.garlador.utils.helper.DebounceRequest;

import app.model.comment.CommentDetailUiModel;
import functions.Callback0;
import kotlin.Unit;

public final class LikeCommentAction implements Callback0 {
    public final CommentViewModel viewModel;
    public final CommentDetailUiModel comment;

    public LikeCommentAction(CommentViewModel commentViewModel, CommentDetailUiModel commentDetailUiModel) {
        this.viewModel = commentViewModel;
        this.comment = commentDetailUiModel;
    }

    @Override
    public final Object invoke() {
        final CommentViewModel commentViewModel = this.viewModel;
        ((DebounceRequest) commentViewModel.setLikeDislike.getValue()).cancel();
        final CommentDetailUiModel comment = this.comment;
        final LikeState ownLikeState = comment.ownLikeState;
        LikeState likeState = LikeState.Like;
        // Tapping like on an already liked comment clears the state to None and takes one like
        // off; any other state becomes Like and adds one.
        LikeState likeState2 = ownLikeState == likeState ? LikeState.None : likeState;
        int i = ownLikeState == likeState ? -1 : 1;
        // An existing dislike is withdrawn as well: from Dislike with 5 likes and 2 dislikes the
        // copy has 6 likes, 1 dislike and state Like.
        final CommentDetailUiModel copy$default = CommentDetailUiModel.copy$default(comment, comment.likeCount + i, ownLikeState == LikeState.Dislike ? comment.dislikeCount - 1 : comment.dislikeCount, likeState2, false, 1151);
        commentViewModel.replaceComment(comment, copy$default);
        ((DebounceRequest) commentViewModel.setLike.getValue()).execute(ViewModelKt.getViewModelScope(commentViewModel), new CommentViewModel$onLikeComment$1$1(copy$default, commentViewModel, comment, null));
        return Unit.INSTANCE;
    }
}
