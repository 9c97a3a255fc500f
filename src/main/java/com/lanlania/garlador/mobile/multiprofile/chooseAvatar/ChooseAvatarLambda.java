/*
 * Captures a modifier, a name string, a no-argument callback and saved change flags, and replays
 * one of two composable calls when invoked with a Composer. The kind field, fixed by whichever
 * constructor ran, selects ChooseAvatarKt.ClickableLabel for kind 0 and BlurImageKt.blurImage for
 * any other kind. Both calls receive the same four captured values. The second invoke argument
 * must be a non-null Integer, but its value is not used.
 */
package com.lanlania.garlador.mobile.multiprofile.chooseAvatar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.story.ui.component.BlurImageKt;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class ChooseAvatarLambda implements ComposeFunction2 {
    /**
     * Set only by the constructors: 0 from the (String, Callback0, Modifier, int) overload and 1
     * from the (Modifier, String, Callback0, int) overload, which differ only in parameter order.
     */
    public final int kind;
    public final Modifier modifier;
    public final String avatarName;
    public final functions.Callback0 onAvatarSelected;
    public final int changedFlags;

    @Override // functions.ComposeFunction2
    public final Object invoke(final Object obj, final Object obj2) {
        functions.Callback0 callback0;
        int blurFlags;
        int labelFlags;
        final Modifier modifierArg;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                // The saved flags get bit value 1 set before updateChangedFlags, so changedFlags 6
                // becomes 7; the incoming Integer plays no part.
                labelFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                callback0 = onAvatarSelected;
                modifierArg = modifier;
                ChooseAvatarKt.ClickableLabel(labelFlags, composer, modifierArg, callback0, avatarName);
                return Unit.INSTANCE;
            default:
                blurFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                callback0 = onAvatarSelected;
                modifierArg = modifier;
                BlurImageKt.blurImage(blurFlags, composer, modifierArg, callback0, avatarName);
                return Unit.INSTANCE;
        }
    }

    public ChooseAvatarLambda(String avatarName, functions.Callback0 onAvatarSelected, Modifier modifier, int changedFlags) {
        this.kind = 0;
        this.avatarName = avatarName;
        this.onAvatarSelected = onAvatarSelected;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores the same field values as the other constructor but with kind 1, so invoke draws the
     * blurred image instead of the label.
     */
    public ChooseAvatarLambda(Modifier modifier, String avatarName, functions.Callback0 onAvatarSelected, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.avatarName = avatarName;
        this.onAvatarSelected = onAvatarSelected;
        this.changedFlags = changedFlags;
    }
}
