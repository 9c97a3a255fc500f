/*
 * Restarts UserTasteItem with the modifier, item model, sizes and two callbacks captured from its
 * first call, so the Compose runtime can run it again by invoking this object with a Composer.
 * Only changed is altered: it gets bit 0 set and goes through updateChangedFlags before it is
 * passed last.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.coldstart.ColdStartItemUiModel;

import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

public final class UserTasteContentLambda implements ComposeFunction2 {
    public final Modifier modifier;
    public final ColdStartItemUiModel pagingItems;
    public final ColdStartSizes state;
    public final Function1 onBack;
    public final Function1 onSave;
    /**
     * Change mask of the first call; 8, for example, is forwarded as updateChangedFlags(9).
     */
    public final int changed;

    public UserTasteContentLambda(Modifier modifier, ColdStartItemUiModel pagingItems, ColdStartSizes state, Function1 onBack, Function1 onSave, int changed) {
        this.modifier = modifier;
        this.pagingItems = pagingItems;
        this.state = state;
        this.onBack = onBack;
        this.onSave = onSave;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        UserTasteItemKt.UserTasteItem(this.modifier, this.pagingItems, this.state, this.onBack, this.onSave, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
