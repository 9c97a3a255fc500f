/*
 * Acts as a restartable Compose lambda for the kids comment section. It stores every argument
 * needed to call MediaDetailKidFragment.commentSection. When Compose invokes it again with a
 * Composer, it replays that call with the same modifier, view models, scroll state and header
 * height. Only the composer and the recomputed flags differ from the original call.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.mobile.appcomment.CommentViewModel;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class MediaDetailKidCommentContent implements ComposeFunction2 {
    public final MediaDetailKidFragment fragment;
    public final Modifier modifier;
    public final CommentViewModel commentViewModel;
    public final MediaDetailKidViewModel mediaViewModel;
    public final ScrollState scrollState;
    public final float headerHeight;
    /**
     * These are the changed flags from the original composition; they are reused on every replay
     * instead of the flags Compose passes in.
     */
    public final int changedFlags;

    public MediaDetailKidCommentContent(MediaDetailKidFragment fragment, Modifier modifier,
            CommentViewModel commentViewModel, MediaDetailKidViewModel mediaViewModel,
            ScrollState scrollState, float headerHeight, int changedFlags) {
        this.fragment = fragment;
        this.modifier = modifier;
        this.commentViewModel = commentViewModel;
        this.mediaViewModel = mediaViewModel;
        this.scrollState = scrollState;
        this.headerHeight = headerHeight;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Modifier modifier = this.modifier;
        CommentViewModel commentViewModel = this.commentViewModel;
        MediaDetailKidViewModel mediaViewModel = this.mediaViewModel;
        ScrollState scrollState = this.scrollState;
        float headerHeight = this.headerHeight;
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        // The captured flags, with their lowest bit set, go through updateChangedFlags. The
        // incoming changed value is unboxed above but not used.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Receives the same objects captured at construction, so a replay never picks up new
        // values unless a new instance is created.
        fragment.commentSection(modifier, commentViewModel, mediaViewModel, scrollState,
                headerHeight, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
