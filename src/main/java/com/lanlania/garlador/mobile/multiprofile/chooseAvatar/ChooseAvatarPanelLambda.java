/*
 * Replays one of four composables that each take saved change flags, a Composer, a Modifier and
 * one string. Unlike the sibling classes, kind is not fixed by the constructor but passed straight
 * through either one. kind 0 draws ChooseAvatarKt.WeightedLabel, 1 draws
 * EditProfileScreenKt.TitleText, 2 draws BadgeKt.ThemeBadge, and any other value draws
 * DialogsKt.showTitleText. The two constructors set identical fields and differ only in the order
 * of the modifier and string parameters.
 */
package com.lanlania.garlador.mobile.multiprofile.chooseAvatar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.badge2.BadgeKt;

import app.dialog2.DialogsKt;

import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileScreenKt;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class ChooseAvatarPanelLambda implements ComposeFunction2 {
    public final int kind;
    public final Modifier modifier;
    public final String avatarName;
    public final int changedFlags;

    public ChooseAvatarPanelLambda(String avatarName, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.avatarName = avatarName;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public ChooseAvatarPanelLambda(Modifier modifier, String avatarName, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.avatarName = avatarName;
        this.changedFlags = changedFlags;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(final Object obj, final Object obj2) {
        int badgeFlags;
        Modifier modifierArg;
        String name;
        int titleFlags;
        int labelFlags;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        // Any kind outside 0 to 2, negatives included, falls to the dialog title text; for
        // example, kind 3 and kind -1 both call showTitleText.
        switch (kind) {
            case 0:
                // The incoming Integer is only dereferenced, so null fails here with a
                // NullPointerException; its value never reaches the composable.
                changed.intValue();
                // Every branch rebuilds the flags the same way: changedFlags with bit value 1 set,
                // so 4 becomes 5, then passed through updateChangedFlags.
                labelFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                modifierArg = modifier;
                name = avatarName;
                ChooseAvatarKt.WeightedLabel(labelFlags, composer, modifierArg, name);
                return Unit.INSTANCE;
            case 1:
                changed.getClass();
                titleFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                name = avatarName;
                EditProfileScreenKt.TitleText(titleFlags, composer, modifier, name);
                return Unit.INSTANCE;
            case 2:
                changed.getClass();
                badgeFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                modifierArg = modifier;
                BadgeKt.ThemeBadge(badgeFlags, composer, modifierArg, avatarName);
                return Unit.INSTANCE;
            default:
                changed.getClass();
                titleFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                name = avatarName;
                DialogsKt.showTitleText(titleFlags, composer, modifier, name);
                return Unit.INSTANCE;
        }
    }
}
