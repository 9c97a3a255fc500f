/*
 * Click handler for the dislike reaction. It reports the comment through onReact, then hands the
 * stored scope and a block built from the dislike snapshot and both state holders to g_2.b.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import androidx.compose.runtime.k0_2;

import app.model.comment.CommentDetailUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class ReactionDislikeAction implements Function0 {
    public final Function1 onReact;
    public final CommentDetailUiModel comment;
    public final CoroutineScope scope;
    public final boolean disliked;
    public final k0_2 likeState;
    public final k0_2 dislikeState;

    public ReactionDislikeAction(Function1 onReact,
            CommentDetailUiModel comment, CoroutineScope scope, boolean disliked,
            k0_2 likeState, k0_2 dislikeState) {
        this.onReact = onReact;
        this.comment = comment;
        this.scope = scope;
        this.disliked = disliked;
        this.likeState = likeState;
        this.dislikeState = dislikeState;
    }

    @Override
    public final Object invoke() {
        // The callback runs first and synchronously, before the block is even created.
        this.onReact.invoke(this.comment);
        k0_2 $dislikeState = this.dislikeState;
        boolean $disliked = this.disliked;
        k0_2 $likeState = this.likeState;
        // disliked is the value captured when this action was built, not read at click time; the
        // block receives that snapshot.
        CommentItemKt$Reactions$1$2$1$1$1 block = new CommentItemKt$Reactions$1$2$1$1$1($disliked, $likeState, $dislikeState, null);
        kotlinx.coroutines.g_2.b(this.scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
