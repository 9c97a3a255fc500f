/*
 * Captures the arguments of a CommentListKt.PaginatedCommentList call (the PaginationImpl source,
 * spacing, refresh and per-item callbacks, loading flag and listState) and replays them on invoke
 * with a Composer. The target has many parameters, so its changed flags come as two ints. These
 * are stored separately and converted one by one before the call; the second invoke argument is
 * ignored.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import androidx.compose.foundation.layout.Y_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaginatedCommentListComposable implements Function2 {
    public final PaginationImpl pagination;
    public final Modifier modifier;
    public final float spacing;
    public final Function0 onRefresh;
    public final Function1 onItemClick;
    public final Function1 onReply;
    public final Function1 onLike;
    public final Function1 onDelete;
    public final Function1 onEdit;
    public final boolean isLoading;
    public final Y_2 listState;
    public final int changedFlags;
    /**
     * Second flags word, covering the parameters that do not fit in the first word.
     */
    public final int changedFlags2;

    public PaginatedCommentListComposable(PaginationImpl pagination, Modifier modifier, float spacing,
            Function0 onRefresh, Function1 onItemClick,
            Function1 onReply, Function1 onLike,
            Function1 onDelete, Function1 onEdit,
            boolean isLoading, Y_2 listState, int changedFlags, int changedFlags2) {
        this.pagination = pagination;
        this.modifier = modifier;
        this.spacing = spacing;
        this.onRefresh = onRefresh;
        this.onItemClick = onItemClick;
        this.onReply = onReply;
        this.onLike = onLike;
        this.onDelete = onDelete;
        this.onEdit = onEdit;
        this.isLoading = isLoading;
        this.listState = listState;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer $composer = (Composer) p0;
        // The forced flag is carried in bit 0 of the first word, so only that word gets the low
        // bit set.
        final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0b1);
        // Passed on without the forced bit, after the same conversion as the first word.
        final int $dirty2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        CommentListKt.PaginatedCommentList(this.pagination, this.modifier, this.spacing, this.onRefresh, this.onItemClick,
                this.onReply, this.onLike, this.onDelete, this.onEdit, this.isLoading, this.listState, $composer, $dirty, $dirty2);
        return Unit.INSTANCE;
    }
}
