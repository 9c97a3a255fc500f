/*
 * Replays one of six composable calls with stored arguments when invoked with a Composer. The kind
 * picks the call: the subtitle settings screen, the quality options sheet, a profile edit section,
 * a horizontal pager section, a playlist item row or the highlight screen. primary, secondary and
 * tertiary change meaning per kind, and invoke casts them back, so each argument must sit in the
 * slot its kind reads. Every branch sets the lowest bit of the stored flags, passes them through
 * R0_2.a and returns Unit.
 */
package com.lanlania.garlador.mobile.fragments.subtitle_settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import app.collections.immutable.ImmutableListWithBuilder;
import app.playlist.PlaylistItemUiModel;

import com.lanlania.garlador.common_app.compose.utils.UpdatablePagerState;
import com.lanlania.garlador.mobile.fragments.videoQuality.QualityOptionsSheetKt;
import com.lanlania.garlador.mobile.multiprofile.profileList.screen.ProfileListScreenKt;
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.PagerComponentsKt;
import com.lanlania.garlador.playlist_dialog.playlist.add.AddToPlaylistDimens;
import com.lanlania.garlador.playlist_dialog.playlist.add.PlaylistAddDialogKt;
import com.lanlania.garlador.story.StoryActionListener;
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel;
import com.lanlania.garlador.story.ui.HighlightScreenPadding;
import com.lanlania.garlador.story.ui.highlight_screen.ResponsiveHighlightScreenKt;

import dc.Callback0;
import dc.ComposeFunction2;
import dc.Function1;

import kotlin.Unit;

public final class SubtitleSettingsContentLambda implements ComposeFunction2 {
    /**
     * Values 0 to 4 select the named branches, and any other value falls through to the highlight
     * screen.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * This constructor takes the callback as tertiary and the kind explicitly. Its parameter order
     * differs from the other constructors, so mixing them up swaps slots silently until a cast
     * fails in invoke.
     */
    public SubtitleSettingsContentLambda(int changedFlags, int kind, Modifier modifier, Callback0 tertiary, Object primary, Object secondary) {
        this.kind = kind;
        this.modifier = modifier;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changedFlags = changedFlags;
    }

    /**
     * This constructor takes the kind last, with primary, tertiary and secondary in that order.
     */
    public SubtitleSettingsContentLambda(Modifier modifier, Object primary, Object tertiary, Object secondary, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.primary = primary;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = R0_2.a(this.changedFlags | 1);
                // Kind 0 expects primary to be a SubtitleSettingsUiModel, tertiary the back
                // callback and secondary the action callback.
                Callback0 onBackClick = (Callback0) this.tertiary;
                Function1 onAction = (Function1) this.secondary;
                SubtitleSettingsComposables.SubtitleSettingsScreen(this.modifier, (SubtitleSettingsUiModel) this.primary, onBackClick, onAction, composer, updatedFlags);
                break;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags2 = R0_2.a(this.changedFlags | 1);
                Function1 onVideoQualityClicked = (Function1) this.secondary;
                Callback0 onBackClick2 = (Callback0) this.tertiary;
                Modifier modifier = this.modifier;
                // Unlike the other calls here, QualityOptionsSheet takes the flags and the
                // Composer first. primary must be a SnapshotStateList.
                QualityOptionsSheetKt.QualityOptionsSheet(updatedFlags2, composer2, (SnapshotStateList) this.primary, modifier, onBackClick2, onVideoQualityClicked);
                break;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // intValue here and getClass in the other branches fail the same way on a null or
                // non-Integer argument.
                int updatedFlags3 = R0_2.a(this.changedFlags | 1);
                // The three Callback0 slots are passed in the order tertiary, primary, secondary,
                // which matches the kind 2 constructor's parameter order after the modifier.
                ProfileListScreenKt.profileEditSection(this.modifier, (Callback0) this.tertiary, (Callback0) this.primary, (Callback0) this.secondary, composer3, updatedFlags3);
                break;
            case 3:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags4 = R0_2.a(this.changedFlags | 1);
                // Kind 3 expects primary to be the list, tertiary the pager state and secondary
                // the page content lambda.
                PagerComponentsKt.HorizontalPagerSection(this.modifier, (ImmutableListWithBuilder) this.primary, (UpdatablePagerState) this.tertiary, (ComposableLambdaImpl) this.secondary, composer4, updatedFlags4);
                break;
            case 4:
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags5 = R0_2.a(this.changedFlags | 1);
                PlaylistItemUiModel item = (PlaylistItemUiModel) this.secondary;
                Callback0 onRemoveClick = (Callback0) this.tertiary;
                // Kind 4 expects primary to hold the dimens, secondary the item and tertiary the
                // remove callback.
                PlaylistAddDialogKt.PlaylistItemRow(this.modifier, (AddToPlaylistDimens) this.primary, item, onRemoveClick, composer5, updatedFlags5);
                break;
            default:
                Composer composer6 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags6 = R0_2.a(this.changedFlags | 1);
                ImmutableHighlightUiModel state = (ImmutableHighlightUiModel) this.secondary;
                // For any other kind, primary is the action listener, tertiary the padding and
                // secondary the highlight state.
                ResponsiveHighlightScreenKt.HighlightScreen(this.modifier, (StoryActionListener) this.primary, (HighlightScreenPadding) this.tertiary, state, composer6, updatedFlags6);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * This constructor fixes kind at 2 and takes only Callback0 values, so the types that kind 2's
     * casts expect are checked at construction.
     */
    public SubtitleSettingsContentLambda(Modifier modifier, Callback0 tertiary, Callback0 primary, Callback0 secondary, int changedFlags) {
        this.kind = 2;
        this.modifier = modifier;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
        this.changedFlags = changedFlags;
    }
}
