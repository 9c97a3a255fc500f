/*
 * Holds the arguments of one of three composable calls so that Compose can replay it when its
 * scope restarts. The shared slots modifier, item, primaryAction and secondaryAction change
 * meaning with kind. onClick is always a Function1. Kind 0 re-runs EpisodeBadges, kind 1 (set by
 * the second constructor) re-runs ItemsDialog, and any other value re-runs
 * CreateNewPlaylistContent. Each branch casts the slots back and forwards
 * updateChangedFlags(changed | 1).
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.n1_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.G_2;

import com.lanlania.garlador.mobile.fragments.episodesList.model.EpisodePreviewUiModel;
import com.lanlania.garlador.mobile.singlepagesapp.ui.modal.ModalScreensKt;
import com.lanlania.garlador.playlist_dialog.playlist.new_list.CreateNewPlaylistKt;
import com.lanlania.garlador.playlist_dialog.playlist.new_list.CreateNewPlaylistStyles;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import app.collections.immutable.ImmutableList2;

import kotlin.Unit;

public final class EpisodeScreenLambda implements ComposeFunction2 {

    // Selects which composable is restarted by invoke
    public final int kind;
    /**
     * A Modifier for kinds 0 and 1, but the m_2 scope for the CreateNewPlaylistContent branch.
     */
    public final Object modifier;
    /**
     * Holds an EpisodePreviewUiModel for kind 0, the ImmutableList2 of items for kind 1 and the
     * CreateNewPlaylistStyles for the default branch.
     */
    public final Object item;
    public final Function1 onClick;
    /**
     * Holds an EpisodeItemDimen for kind 0, a Callback0 for kind 1 and the n1_2 name state for the
     * default branch.
     */
    public final Object primaryAction;
    /**
     * Holds the G_2 text style for kind 0 and a Callback0 in both other branches; the default
     * branch treats it as onDismiss.
     */
    public final Object secondaryAction;
    public final int changed;

    /**
     * Here primaryAction comes before onClick and kind comes last; this order differs from the
     * second constructor, so callers must match it positionally.
     */
    public EpisodeScreenLambda(Object modifier, Object item, Object primaryAction, Function1 onClick, Object secondaryAction, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.item = item;
        this.primaryAction = primaryAction;
        this.onClick = onClick;
        this.secondaryAction = secondaryAction;
        this.changed = changed;
    }

    public EpisodeScreenLambda(Modifier modifier, ImmutableList2 items, Function1 onClick, Callback0 primaryAction, Callback0 secondaryAction, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.item = items;
        this.onClick = onClick;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changed = changed;
    }

    @Override  // functions.ComposeFunction2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 onClick = this.onClick;
                // In kind 0 the two action slots carry no callbacks: primaryAction is the
                // dimensions and secondaryAction is the text style.
                Object dimen = this.primaryAction;
                Object textStyle = this.secondaryAction;
                final Object modifier = this.modifier;
                final Object episode = this.item;
                // EpisodeBadges takes the dimensions before onClick and the text style after it,
                // which is why the slots are read out of field order.
                EpisodeComponentsKt.EpisodeBadges((Modifier) modifier, (EpisodePreviewUiModel) episode, (EpisodeItemDimen) dimen, onClick, (G_2) textStyle, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Object primaryAction = this.primaryAction;
                Object secondaryAction = this.secondaryAction;
                final Object modifier = this.modifier;
                final Object items = this.item;
                // onClick goes between the list and the two Callback0 actions, in the order
                // ItemsDialog declares them.
                ModalScreensKt.ItemsDialog((Modifier) modifier, (ImmutableList2) items, this.onClick, (Callback0) primaryAction, (Callback0) secondaryAction, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 onClick = this.onClick;
                // Covers every kind except 0 and 1, so the modifier slot must hold the layout
                // scope CreateNewPlaylistContent takes as its first argument.
                final androidx.compose.foundation.layout.m_2 scope = (androidx.compose.foundation.layout.m_2) this.modifier;
                final CreateNewPlaylistStyles styles = (CreateNewPlaylistStyles) this.item;
                final n1_2 nameState = (n1_2) this.primaryAction;
                final Callback0 onDismiss = (Callback0) this.secondaryAction;
                final int changedFlags = flags;
                CreateNewPlaylistKt.CreateNewPlaylistContent(scope, styles, nameState, onClick, onDismiss, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
