/*
 * Acts as the restart callback for seven composables across different screens, picking one by
 * kind: 0 LoginPrompt, 1 InfoRow, 2 MediaDetailFragment.bodyWithConstraints, 3
 * MediaDetailKidFragment.episodesPlayableEffect, 4 ListsScreenContent.EmptyState, 5 DetailBody,
 * and any other value StorageUsageInfo. All targets share three Object slots named modifier, first
 * and second, whose real types depend on the kind. invoke takes the Composer and the Integer,
 * checks the Integer is not null, forces and normalizes the changed mask, casts the slots and
 * calls the target. Two constructors accept the kind as an argument and check nothing, so a kind
 * that does not match the stored values fails with ClassCastException only when invoke runs.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidViewModel;
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel;
import com.lanlania.garlador.own_list_mo.common.lists_screen.ListsScreenContent;
import com.lanlania.garlador.own_list_mo.common.lists_screen.MyListScreenSizing;
import com.lanlania.garlador.story.StoryActionListener;
import com.lanlania.garlador.story.model.StoryUiModel;
import com.lanlania.garlador.story.ui.component.media_detail.MediaDetailKt;

import functions.Callback0;
import functions.ComposeFunction2;
import kotlin.Unit;
import app.storage.usage.StorageUsageInfoDimens;
import app.storage.usage.StorageUsageState;
import app.storage.usage.StorageUsageUiKt;

public final class CommentSectionContent implements ComposeFunction2 {
    public final int kind;
    /**
     * Typed Object because kind 3 stores a MediaDetailKidFragment here instead of a Modifier.
     */
    public final Object modifier;
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * Changed mask first, kind second, then the Modifier and the two values for first and second;
     * the caller must pick a kind whose casts fit those values.
     */
    public CommentSectionContent(int i, int i2, Modifier modifier, Object obj, Object obj2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.modifier = modifier;
        this.flags = i;
    }

    /**
     * Kind 4: the sizing goes into second and the callback into first, the reverse of the
     * parameter order.
     */
    public CommentSectionContent(Modifier modifier, MyListScreenSizing myListScreenSizing, Callback0 callback0, int i) {
        this.kind = 4;
        this.modifier = modifier;
        this.second = myListScreenSizing;
        this.first = callback0;
        this.flags = i;
    }

    /**
     * Kind 2: first holds the fragment and second its ScrollState.
     */
    public CommentSectionContent(MediaDetailFragment mediaDetailFragment, Modifier modifier, ScrollState scrollState, int i) {
        this.kind = 2;
        this.first = mediaDetailFragment;
        this.modifier = modifier;
        this.second = scrollState;
        this.flags = i;
    }

    /**
     * Like the first constructor but with the mask and kind last and no Modifier type on the first
     * slot, which lets kind 3 put a fragment there.
     */
    public CommentSectionContent(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.modifier = obj;
        this.first = obj2;
        this.second = obj3;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // getClass and intValue here serve only to throw NullPointerException on a null
                // Integer; neither value is used.
                num.getClass();

                int a = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Callback0 callback0 = (Callback0) this.first;
                Callback0 callback02 = (Callback0) this.second;
                // Both callbacks are passed in stored order, first then second.
                CommentPromptsKt.LoginPrompt(a, composer, (Modifier) this.modifier, callback0, callback02);
                return Unit.INSTANCE;
            case 1:
                num.intValue();

                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String str = (String) this.first;
                String str2 = (String) this.second;
                CommentComponentsKt.InfoRow(a2, composer, (Modifier) this.modifier, str, str2);
                return Unit.INSTANCE;
            case 2:
                num.getClass();

                int a3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Modifier modifier2 = (Modifier) this.modifier;
                ScrollState scrollState = (ScrollState) this.second;
                ((MediaDetailFragment) this.first).bodyWithConstraints(modifier2, scrollState, composer, a3);
                return Unit.INSTANCE;
            case 3:
                num.intValue();

                int a4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((MediaDetailKidFragment) this.modifier).episodesPlayableEffect((MediaDetailKidViewModel) this.first, (DetailEpisodesKidsViewModel) this.second, composer, a4);
                return Unit.INSTANCE;
            case 4:
                num.getClass();

                int a5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MyListScreenSizing myListScreenSizing = (MyListScreenSizing) this.second;
                Callback0 callback03 = (Callback0) this.first;
                // The Modifier comes first, then second (sizing), then first (callback).
                ListsScreenContent.EmptyState((Modifier) this.modifier, myListScreenSizing, callback03, composer, a5);
                return Unit.INSTANCE;
            case 5:
                num.getClass();

                int a6 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StoryUiModel storyUiModel = (StoryUiModel) this.first;
                StoryActionListener storyActionListener = (StoryActionListener) this.second;
                // first is the story model and second the listener handling its actions.
                MediaDetailKt.DetailBody((Modifier) this.modifier, storyUiModel, storyActionListener, composer, a6);
                return Unit.INSTANCE;
            default:
                num.getClass();

                int a7 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StorageUsageInfoDimens storageUsageInfoDimens = (StorageUsageInfoDimens) this.second;
                // The default branch covers kind 6 and any other unlisted value; the dimensions
                // come from second and the state from first.
                StorageUsageUiKt.StorageUsageInfo(a7, composer, (Modifier) this.modifier, storageUsageInfoDimens, (StorageUsageState) this.first);
                return Unit.INSTANCE;
        }
    }
}
