/*
 * Holds every argument of one CommentUiKt.CommentItem call (the comment model, its reaction,
 * delete, reply, edit and like callbacks, the expand callback, modifier and selection flag) and
 * replays them in the same order when invoked with a Composer. Nothing is recomputed between
 * construction and invoke, so the item is drawn from exactly the captured values; the second
 * invoke argument is ignored.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.model.comment.CommentDetailUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CommentItemComposable implements Function2 {
    public final CommentDetailUiModel comment;
    public final Function1 onReactionClick;
    public final Function0 onDelete;
    public final Function1 onReply;
    public final Function1 onEdit;
    public final Function1 onLike;
    public final Modifier modifier;
    public final Function1 onExpand;
    public final boolean isSelected;
    public final int changedFlags;

    /**
     * changedFlags is taken last and stored exactly as the caller passed it; only invoke adds the
     * forced low bit.
     */
    public CommentItemComposable(CommentDetailUiModel comment, Function1 onReactionClick, Function0 onDelete,
            Function1 onReply, Function1 onEdit, Function1 onLike, Modifier modifier, Function1 onExpand, boolean isSelected, int changedFlags) {
        this.comment = comment;
        this.onReactionClick = onReactionClick;
        this.onDelete = onDelete;
        this.onReply = onReply;
        this.onEdit = onEdit;
        this.onLike = onLike;
        this.modifier = modifier;
        this.onExpand = onExpand;
        this.isSelected = isSelected;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer $composer = (Composer) p0;
        final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0b1);
        // Argument order must match CommentItem's parameter order, because several callbacks share
        // the raw Function1 type and a swap would still compile.
        CommentUiKt.CommentItem(this.comment, this.onReactionClick, this.onDelete, this.onReply, this.onEdit, this.onLike, this.modifier, this.onExpand, this.isSelected, $composer, $dirty);
        return Unit.INSTANCE;
    }
}
