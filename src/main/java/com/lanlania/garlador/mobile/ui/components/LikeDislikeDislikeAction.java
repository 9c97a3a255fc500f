/*
 * Handles a dislike tap. It runs the caller's dislike callback, then passes a new update, built
 * from the captured liked flag and both k0_2 values, to g_2.b with $scope.
 */
package com.lanlania.garlador.mobile.ui.components;

import androidx.compose.runtime.k0_2;

import kotlin.q_2;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.g_2;

public final class LikeDislikeDislikeAction implements dc.a_2 {
    public final dc.a_2 $onDislike;
    public final k0_2 $likeState;
    public final k0_2 $dislikeState;
    /**
     * Fixed at construction, so the update receives the liked value from when this action was
     * built, not any later one.
     */
    public final boolean $liked;
    public final D_2 $scope;

    public LikeDislikeDislikeAction(dc.a_2 onDislike, D_2 scope, boolean liked, k0_2 likeState, k0_2 dislikeState) {
        this.$onDislike = onDislike;
        this.$scope = scope;
        this.$liked = liked;
        this.$likeState = likeState;
        this.$dislikeState = dislikeState;
    }

    @Override
    public final Object invoke() {
        // Runs before the update object is created, so an exception thrown here stops the update
        // from being started.
        this.$onDislike.invoke();
        k0_2 likeState = this.$likeState;
        k0_2 dislikeState = this.$dislikeState;
        boolean liked = this.$liked;
        LikeDislikeCardKt$LikeDislikeCard$1$2$1$1 stateUpdate = new LikeDislikeCardKt$LikeDislikeCard$1$2$1$1(liked, likeState, dislikeState, null);
        // launch the state update in the scope with the default context and start mode
        g_2.b(this.$scope, null, null, stateUpdate, 3);
        return q_2.a;
    }
}
