/*
 * Holds the arguments for one of four composable calls and replays that call when the Compose
 * runtime invokes it with a Composer, so the composable can run again with the inputs it first
 * received. Each constructor fixes kind by its parameter order and stores its values in the shared
 * generic fields. invoke switches on kind, casts those fields back to the types that constructor
 * took, and forwards them with updated change flags. The field types must match the constructor
 * that set kind, or the casts in invoke throw ClassCastException.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen.CastScreenKt;
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.button.DownloadButtonKt;
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.EpisodeItemKt;

import app.download.state.DownloadState;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

import app.episode.model.LocalDownloadInfoUiModel;

public final class ProfileListContentLambda implements ComposeFunction2 {
    /**
     * Selects the branch in invoke: 0 is the edit-mode label, 1 the cast person card, 2 the
     * download button and 3 the episode action button. Only the constructors set it.
     */
    public final int kind;
    /**
     * Holds text for kind 1 and a click callback for every other kind; the matching branch casts
     * it back.
     */
    public final Object firstContent;
    /**
     * Holds text for kind 1, a second callback for kind 0, a DownloadState for kind 2 and a
     * LocalDownloadInfoUiModel for kind 3.
     */
    public final Object secondContent;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * Change mask from the original call; each branch ORs in 1 before passing it on, so 6 becomes
     * 7.
     */
    public final int flags;

    public ProfileListContentLambda(Modifier modifier, String firstContent, String secondContent, boolean enabled, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.enabled = enabled;
        this.flags = flags;
    }

    public ProfileListContentLambda(LocalDownloadInfoUiModel downloadInfo, Modifier modifier, Callback0 onClick, boolean enabled, int flags) {
        this.kind = 3;
        this.secondContent = downloadInfo;
        this.modifier = modifier;
        this.firstContent = onClick;
        this.enabled = enabled;
        this.flags = flags;
    }

    public ProfileListContentLambda(Modifier modifier, DownloadState downloadState, boolean enabled, Callback0 onClick, int flags) {
        this.kind = 2;
        this.modifier = modifier;
        this.secondContent = downloadState;
        this.enabled = enabled;
        this.firstContent = onClick;
        this.flags = flags;
    }

    public ProfileListContentLambda(int flags, Modifier modifier, Callback0 firstCallback, Callback0 secondCallback, boolean enabled) {
        this.kind = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.firstContent = firstCallback;
        this.secondContent = secondCallback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Setting bit 0 marks the restart as forced, so the runtime runs EditModeLabel
                // instead of skipping it because its inputs look unchanged.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Modifier modifier = this.modifier;
                boolean enabled = this.enabled;
                ProfileListControlsKt.EditModeLabel(updatedFlags, composer, modifier, (Callback0) this.firstContent, (Callback0) this.secondContent, enabled);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String secondText = (String) this.secondContent;
                boolean enabled = this.enabled;
                CastScreenKt.CastPersonCard(this.modifier, (String) this.firstContent, secondText, enabled, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                boolean enabled = this.enabled;
                Callback0 onClick = (Callback0) this.firstContent;
                DownloadButtonKt.DownloadButton(this.modifier, (DownloadState) this.secondContent, enabled, onClick, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 3 is handled here, as the only value the constructors set that is not matched
            // above.
            default: {
                Composer composer = (Composer) composerArg;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Callback0 onClick = (Callback0) this.firstContent;
                boolean enabled = this.enabled;
                EpisodeItemKt.EpisodeActionButton((LocalDownloadInfoUiModel) this.secondContent, this.modifier, onClick, enabled, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
