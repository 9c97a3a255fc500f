/*
 * Replays one of three single-object composables according to kind, which the constructor takes as
 * given. kind 0 calls AdvancedSettingsScreenKt.AdvancedSettingsScreen with target as an
 * AdvancedSettingsViewModel. kind 1 calls commentDestinationEffect on target as a
 * MediaDetailFragment. Any other value calls StoryScreensKt.StartPage with target as a Callback0.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModel;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.story.StoryScreensKt;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class AdvancedSettingsLambda implements ComposeFunction2 {
    public final int kind;
    /**
     * The required type depends on kind; a mismatch throws ClassCastException in invoke.
     */
    public final Object target;
    public final int changedFlags;

    public AdvancedSettingsLambda(int changedFlags, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(final Object obj, final Object obj2) {
        int updatedFlags;
        // Each branch dereferences the Integer argument, casts the Composer and sets bit value 1
        // of changedFlags, so 0 becomes 1, before updateChangedFlags.
        switch (kind) {
            case 0:
                ((Integer) obj2).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AdvancedSettingsScreenKt.AdvancedSettingsScreen((AdvancedSettingsViewModel) target, (Composer) obj, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((MediaDetailFragment) target).commentDestinationEffect((Composer) obj, updatedFlags);
                return Unit.INSTANCE;
            // Covers kind 2 and every other value that is not 0 or 1.
            default:
                ((Integer) obj2).getClass();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                StoryScreensKt.StartPage((functions.Callback0) target, (Composer) obj, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
