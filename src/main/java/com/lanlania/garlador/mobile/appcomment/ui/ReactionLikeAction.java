/*
 * Counterpart of the dislike action for the like reaction. It reports the comment via onReact,
 * then passes the scope and a block holding liked, likedState and dislikedState to g_2.b.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import androidx.compose.runtime.k0_2;

import app.model.comment.CommentDetailUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class ReactionLikeAction implements Function0 {
    public final Function1 onReact;
    public final CommentDetailUiModel comment;
    public final CoroutineScope scope;
    public final boolean liked;
    public final k0_2 likedState;
    public final k0_2 dislikedState;

    public ReactionLikeAction(Function1 onReact,
            CommentDetailUiModel comment, CoroutineScope scope, boolean liked,
            k0_2 likedState, k0_2 dislikedState) {
        this.onReact = onReact;
        this.comment = comment;
        this.scope = scope;
        this.liked = liked;
        this.likedState = likedState;
        this.dislikedState = dislikedState;
    }

    @Override
    public final Object invoke() {
        // onReact receives only the comment model; which reaction was chosen reaches only the
        // block.
        this.onReact.invoke(this.comment);
        k0_2 $likedState = this.likedState;
        k0_2 $dislikedState = this.dislikedState;
        boolean $liked = this.liked;
        // The block gets the like holder before the dislike holder, the same order the dislike
        // action passes them in.
        CommentItemKt$Reactions$1$1$1$1$1 block = new CommentItemKt$Reactions$1$1$1$1$1($liked, $likedState, $dislikedState, null);
        kotlinx.coroutines.g_2.b(this.scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
