/*
 * Lets one Function2 class stand for four different composables that each take a modifier and a
 * click callback, chosen by mode when invoke receives a Composer. Each branch forces the call by
 * setting the low changed bit and returns Unit; the second invoke argument is ignored.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchComposable implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    // Selects which composable invoke renders
    public final int mode;

    /**
     * Any int is accepted for mode; only 0, 1 and 2 have their own branch, and every other value
     * falls to the default.
     */
    public DispatchComposable(int changedFlags, int mode, Modifier modifier, Function0 onClick) {
        this.mode = mode;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer $composer = (Composer) p0;
        switch (this.mode) {
            case 0: {
                final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0b1);
                // ReportRow takes the flags and Composer before the modifier and callback, and the
                // other three targets use that same order.
                CommentUiKt.ReportRow($dirty, $composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            }
            case 1: {
                com.lanlania.garlador.mobile.fragments.error_fragments.concurrentIp.ConcurrentIpScreenKt.ConcurrentIpScreen(
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0b1),
                        $composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            }
            case 2: {
                com.lanlania.garlador.mobile.multiprofile.profileList.screen.AddProfileButtonKt.AddProfileButton(
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0b1),
                        $composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            }
            // Reached for every mode other than 0, 1 or 2, negatives included, so for example mode
            // 7 renders storyIconButton.
            default: {
                com.lanlania.garlador.story.ui.component.StoryButtonsKt.storyIconButton(
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0b1),
                        $composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Shortcut for the report row: mode is always 0 here, so invoke takes the ReportRow branch.
     */
    public DispatchComposable(Function0 onClick, Modifier modifier, int changedFlags) {
        this.mode = 0;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
}
