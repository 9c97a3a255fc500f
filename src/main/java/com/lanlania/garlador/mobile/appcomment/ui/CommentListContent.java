/*
 * Holds every argument of one CommentsList call so Compose can run it again when its recompose
 * scope restarts. The constructor copies nineteen values plus two changed masks, and invoke passes
 * them all, in that same order, to CommentsTabScreenKt.CommentsList together with the Composer.
 * Many neighbours share a type, such as the seven Function1 and six Callback0 values, so a
 * misordered argument at the call site compiles and simply wires the wrong handler; the field
 * names carry no weight in the call.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;
import kotlin.Unit;

public final class CommentListContent implements ComposeFunction2 {
    public final PaginationImpl pagination;
    public final boolean isLoading;
    public final boolean hasMore;
    public final Modifier modifier;
    public final Modifier listModifier;
    /**
     * A float passed straight through as the sixth argument; it never enters either changed mask.
     */
    public final float padding;
    public final Callback0 onRefresh;
    public final Function1 onItemClick;
    public final Function1 onLikeClick;
    public final Function1 onDislikeClick;
    public final Function1 onReplyClick;
    public final String title;
    public final Function1 onUserClick;
    public final Callback0 onLoadMore;
    public final Function1 onDeleteClick;
    public final Callback0 onEmptyAction;
    public final Callback0 onRetry;
    public final Callback0 onBackClick;
    public final Function1 onSortChange;
    /**
     * Changed mask for the leading parameters; it receives the forced bit on restart.
     */
    public final int changedFlags;
    /**
     * Second changed mask, needed because one int cannot hold the change bits for this many
     * parameters.
     */
    public final int changedFlags2;

    public CommentListContent(PaginationImpl paginationImpl, boolean z, boolean z2, Modifier modifier, Modifier modifier2, float f, Callback0 onRefresh, Function1 onItemClick, Function1 onLikeClick, Function1 onDislikeClick, Function1 onReplyClick, String str, Function1 onUserClick, Callback0 onLoadMore, Function1 onDeleteClick, Callback0 onEmptyAction, Callback0 onRetry, Callback0 onBackClick, Function1 function1, int i, int i2) {
        this.pagination = paginationImpl;
        this.isLoading = z;
        this.hasMore = z2;
        this.modifier = modifier;
        this.listModifier = modifier2;
        this.padding = f;
        this.onRefresh = onRefresh;
        this.onItemClick = onItemClick;
        this.onLikeClick = onLikeClick;
        this.onDislikeClick = onDislikeClick;
        this.onReplyClick = onReplyClick;
        this.title = str;
        this.onUserClick = onUserClick;
        this.onLoadMore = onLoadMore;
        this.onDeleteClick = onDeleteClick;
        this.onEmptyAction = onEmptyAction;
        this.onRetry = onRetry;
        this.onBackClick = onBackClick;
        this.onSortChange = function1;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        // Only the first mask gets the lowest bit set, which is where Compose reads the forced
        // flag; the second is normalized without it.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        Callback0 onBackClick = this.onBackClick;
        Function1 function1 = this.onSortChange;
        CommentsTabScreenKt.CommentsList(this.pagination, this.isLoading, this.hasMore, this.modifier, this.listModifier, this.padding, this.onRefresh, this.onItemClick, this.onLikeClick, this.onDislikeClick, this.onReplyClick, this.title, this.onUserClick, this.onLoadMore, this.onDeleteClick, this.onEmptyAction, this.onRetry, onBackClick, function1, composer, a, a2);
        return Unit.INSTANCE;
    }
}
