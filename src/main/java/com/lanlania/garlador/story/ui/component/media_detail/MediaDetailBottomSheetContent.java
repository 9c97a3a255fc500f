/*
 * Re-runs MediaDetailBottomSheet with the scope, modifier, story, action, sheet state, listener
 * and flags captured at construction, so Compose can call it again through the two-argument
 * invoke. The generic invoke unpacks a Composer and a Number and hands them to the typed overload,
 * then returns Unit.
 */
package com.lanlania.garlador.story.ui.component.media_detail;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import com.lanlania.garlador.story.StoryActionListener;

import com.lanlania.garlador.story.model.StoryUiModel;

import dc.a_2;

import dc.p_2;

import kotlin.Unit;

public final class MediaDetailBottomSheetContent implements p_2 {
    public final StoryActionListener $callbacks;
    public final int $flags;
    public final Modifier $modifier;
    public final a_2 $onAction;
    public final androidx.compose.foundation.layout.h_2 $scope;
    public final MediaDetailSheetState $state;
    public final StoryUiModel $story;

    public MediaDetailBottomSheetContent(androidx.compose.foundation.layout.h_2 scope, Modifier modifier, StoryUiModel storyUiModel, a_2 onAction, MediaDetailSheetState mediaDetailSheetState, StoryActionListener storyActionListener, int i) {
        this.$scope = scope;
        this.$modifier = modifier;
        this.$story = storyUiModel;
        this.$onAction = onAction;
        this.$state = mediaDetailSheetState;
        this.$callbacks = storyActionListener;
        this.$flags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException if the first argument is not a Composer or the second
        // is not a Number.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The mask comes from the stored flags, not from i, with bit 0 set (for example 4 becomes
        // 5) and then passed through updateChangedFlags.
        MediaDetailBottomSheetKt.MediaDetailBottomSheet(this.$scope, this.$modifier, this.$story, this.$onAction, this.$state, this.$callbacks, composer, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1));
    }
}
