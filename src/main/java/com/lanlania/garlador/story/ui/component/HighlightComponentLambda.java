/*
 * Replays one of two composables behind a single class: StoryButtonsKt.storyToggleButton for the
 * Callback0 constructor and TitleWithIconKt.titleWithIcon for the String constructor. Each
 * constructor fixes kind, so the value placed in content always matches the cast that invoke
 * makes.
 */
package com.lanlania.garlador.story.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;

import ui.gallery.TitleWithIconKt;

import kotlin.Unit;

public final class HighlightComponentLambda implements ComposeFunction2 {
    public final int kind;
    public final Modifier modifier;
    public final boolean flag;
    public final Object content;
    public final int changed;

    public HighlightComponentLambda(Modifier modifier, Callback0 content, boolean flag, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.flag = flag;
        this.content = content;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composer, Object obj) {
        // kind 0 holds a Callback0 in content, kind 1 a String
        switch (this.kind) {
            case 0:
                StoryButtonsKt.storyToggleButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) composer, this.modifier, (Callback0) this.content, this.flag);
                return Unit.INSTANCE;
            default:
                // Only the String constructor sets kind 1, so this default branch is the title
                // path. Both targets take the mask and composer ahead of the modifier, content and
                // flag.
                TitleWithIconKt.titleWithIcon(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) composer, this.modifier, (String) this.content, this.flag);
                return Unit.INSTANCE;
        }
    }

    public HighlightComponentLambda(Modifier modifier, String content, boolean flag, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.content = content;
        this.flag = flag;
        this.changed = changed;
    }
}
