/*
 * Handles a like tap. It runs the caller's like callback, then passes a new
 * LikeDislikeCard$1$1$1$1 update, built from the captured liked flag and both k0_2 values, to
 * g_2.b with $scope.
 */
package com.lanlania.garlador.mobile.ui.components;

import androidx.compose.runtime.k0_2;

import kotlin.q_2;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.g_2;

public final class LikeDislikeLikeAction implements dc.a_2 {
    public final dc.a_2 $onLike;
    public final k0_2 $likeState;
    public final k0_2 $dislikeState;
    /**
     * Captured once, so a later change to the card's liked input needs a new action object.
     */
    public final boolean $liked;
    public final D_2 $scope;

    public LikeDislikeLikeAction(dc.a_2 onLike, D_2 scope, boolean liked, k0_2 likeState, k0_2 dislikeState) {
        this.$onLike = onLike;
        this.$scope = scope;
        this.$liked = liked;
        this.$likeState = likeState;
        this.$dislikeState = dislikeState;
    }

    @Override
    public final Object invoke() {
        // Runs before the update object exists, so an exception thrown here keeps the update from
        // being started.
        this.$onLike.invoke();
        k0_2 likeState = this.$likeState;
        k0_2 dislikeState = this.$dislikeState;
        boolean liked = this.$liked;
        LikeDislikeCardKt$LikeDislikeCard$1$1$1$1 stateUpdate = new LikeDislikeCardKt$LikeDislikeCard$1$1$1$1(liked, likeState, dislikeState, null);
        // launch the state update in the scope with the default context and start mode
        g_2.b(this.$scope, null, null, stateUpdate, 3);
        return q_2.a;
    }
}
