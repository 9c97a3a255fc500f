/*
 * Replays one of two fragment composables so the Compose runtime can restart it with the arguments
 * captured on first run. Kind 0 calls mediaDetailAdultBody on a MediaDetailFragment, and kind 1
 * calls episodesTab on a MediaDetailKidFragment. Both kinds share fragment, modifier, fontSize,
 * scrollState, onItemSelected and changed. The four generic arg fields carry callbacks and content
 * for the adult body, or view models and episode arguments for the kid tab. invoke casts them back
 * by kind, so kind and the field types must stay in step with the constructor that set them.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose;
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidViewModel;
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel;

import app.episodes.EpisodesArgs;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

public final class MediaDetailComposableLambda implements ComposeFunction2 {
    /**
     * 0 for the adult body and 1 for the kid episodes tab. Only the constructors set it, and any
     * non-zero value takes the kid branch.
     */
    public final int kind;
    public final BaseFragmentAppCompose fragment;
    public final Modifier modifier;
    public final float fontSize;
    public final ScrollState scrollState;
    public final Function1 onItemSelected;
    /**
     * Kind 0: a Function1 callback; kind 1: the DetailEpisodesKidsViewModel.
     */
    public final Object firstArg;
    /**
     * Kind 0: the first Callback0; kind 1: the MediaDetailKidViewModel.
     */
    public final Object secondArg;
    /**
     * Kind 0: the second Callback0; kind 1: the DownloadListKidsViewModel.
     */
    public final Object thirdArg;
    /**
     * Kind 0: the composable content lambda; kind 1: the EpisodesArgs.
     */
    public final Object fourthArg;
    /**
     * Change mask of the original call. Both branches pass updateChangedFlags(changed | 1), so 16
     * becomes 17 first.
     */
    public final int changed;

    public MediaDetailComposableLambda(MediaDetailFragment fragment, Modifier modifier, float fontSize, ScrollState scrollState, Function1 onItemSelected, Function1 firstArg, Callback0 secondArg, Callback0 thirdArg, ComposableLambdaImpl fourthArg, int changed) {
        this.kind = 0;
        this.fragment = fragment;
        this.modifier = modifier;
        this.fontSize = fontSize;
        this.scrollState = scrollState;
        this.onItemSelected = onItemSelected;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.changed = changed;
    }

    /**
     * The kid constructor takes its values in a different order from the adult one; invoke puts
     * them back into the order that episodesTab expects.
     */
    public MediaDetailComposableLambda(MediaDetailKidFragment fragment, DetailEpisodesKidsViewModel episodesViewModel, MediaDetailKidViewModel kidViewModel, DownloadListKidsViewModel downloadViewModel, EpisodesArgs episodesArgs, ScrollState scrollState, float fontSize, Function1 onItemSelected, Modifier modifier, int changed) {
        this.kind = 1;
        this.fragment = fragment;
        this.firstArg = episodesViewModel;
        this.secondArg = kidViewModel;
        this.thirdArg = downloadViewModel;
        this.fourthArg = episodesArgs;
        this.scrollState = scrollState;
        this.fontSize = fontSize;
        this.onItemSelected = onItemSelected;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0: {
                MediaDetailFragment mediaDetailFragment = (MediaDetailFragment) this.fragment;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.fourthArg;
                // Arguments follow the adult constructor's order, with the content lambda placed
                // just before the composer.
                mediaDetailFragment.mediaDetailAdultBody(this.modifier, this.fontSize, this.scrollState, this.onItemSelected, (Function1) this.firstArg, (Callback0) this.secondArg, (Callback0) this.thirdArg, content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                MediaDetailKidFragment mediaDetailKidFragment = (MediaDetailKidFragment) this.fragment;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EpisodesArgs episodesArgs = (EpisodesArgs) this.fourthArg;
                Function1 onItemSelected = this.onItemSelected;
                Modifier modifier = this.modifier;
                mediaDetailKidFragment.episodesTab((DetailEpisodesKidsViewModel) this.firstArg, (MediaDetailKidViewModel) this.secondArg, (DownloadListKidsViewModel) this.thirdArg, episodesArgs, this.scrollState, this.fontSize, onItemSelected, modifier, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
