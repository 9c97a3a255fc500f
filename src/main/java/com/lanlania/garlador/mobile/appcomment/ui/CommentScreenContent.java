/*
 * Stores the arguments of one CommentsTabScreen call, including the view model and the hosting
 * fragment, so Compose can rerun it when the scope restarts. invoke takes the Composer, forces and
 * normalizes the stored changed mask, and passes the view model, fragment, both modifiers, the
 * CommentsArgs state and the spacing in constructor order. Since the two Modifier parameters are
 * adjacent and share a type, swapping them at the call site compiles and only alters which part of
 * the screen each modifier reaches.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose;
import com.lanlania.garlador.mobile.appcomment.CommentViewModel;

import functions.ComposeFunction2;
import kotlin.Unit;

public final class CommentScreenContent implements ComposeFunction2 {
    public final CommentViewModel viewModel;
    public final BaseFragmentAppCompose fragment;
    public final Modifier modifier;
    public final Modifier contentModifier;
    public final CommentsArgs state;
    /**
     * Forwarded as the last value argument, after the state.
     */
    public final float spacing;
    public final int flags;

    public CommentScreenContent(CommentViewModel commentViewModel, BaseFragmentAppCompose baseFragmentAppCompose, Modifier modifier, Modifier modifier2, CommentsArgs commentsArgs, float f, int i) {
        this.viewModel = commentViewModel;
        this.fragment = baseFragmentAppCompose;
        this.modifier = modifier;
        this.contentModifier = modifier2;
        this.state = commentsArgs;
        this.spacing = f;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        int a = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        BaseFragmentAppCompose baseFragmentAppCompose = this.fragment;
        CommentsArgs commentsArgs = this.state;
        float f = this.spacing;
        CommentsTabScreenKt.CommentsTabScreen(this.viewModel, baseFragmentAppCompose, this.modifier, this.contentModifier, commentsArgs, f, composer, a);
        return Unit.INSTANCE;
    }
}
