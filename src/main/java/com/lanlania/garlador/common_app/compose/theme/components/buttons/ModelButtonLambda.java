/*
 * Stores the arguments of one ButtonsKt.ModelButton call and replays it with the Composer handed
 * to invoke. The PlayButtonModel, shape, colours, padding, long-click callback and loading flag
 * are forwarded as stored. changed is ORed with 1 and passed through updateChangedFlags. changed2
 * goes to ModelButton directly, without that conversion.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons;

import kotlin.Unit;

public final class ModelButtonLambda implements functions.ComposeFunction2 {
    public final androidx.compose.ui.Modifier modifier;

    /**
     * Model object forwarded to ModelButton as the second argument; invoke does not read it.
     */
    public final com.lanlania.garlador.common_app.model.PlayButtonModel model;

    public final androidx.compose.foundation.interaction.j_2 interactionSource;

    public final boolean enabled;

    public final androidx.compose.ui.graphics.W_2 shape;

    public final ButtonColors colors;

    public final androidx.compose.foundation.layout.W_2 padding;

    public final functions.Callback0 onLongClick;

    public final boolean loading;

    /**
     * First changed mask, which gets bit 0 set and updateChangedFlags applied in invoke.
     */
    public final int changed;

    /**
     * Second mask, passed straight through with no updateChangedFlags step, unlike changed2 in
     * ButtonFullLambda and LargeButtonLambda.
     */
    public final int changed2;

    public ModelButtonLambda(androidx.compose.ui.Modifier modifier, com.lanlania.garlador.common_app.model.PlayButtonModel playButtonModel, androidx.compose.foundation.interaction.j_2 interactionSource, boolean enabled, androidx.compose.ui.graphics.W_2 shape, ButtonColors buttonColors, androidx.compose.foundation.layout.W_2 padding, functions.Callback0 onLongClick, boolean loading, int changed, int changed2) {
        this.modifier = modifier;
        this.model = playButtonModel;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = buttonColors;
        this.padding = padding;
        this.onLongClick = onLongClick;
        this.loading = loading;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // invoke's second argument only needs to be a non-null Integer. Both masks sent to
        // ModelButton come from the fields.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        androidx.compose.ui.Modifier modifier = this.modifier;
        com.lanlania.garlador.common_app.model.PlayButtonModel playButtonModel = this.model;
        androidx.compose.foundation.interaction.j_2 interactionSource = this.interactionSource;
        boolean enabled = this.enabled;
        androidx.compose.ui.graphics.W_2 shape = this.shape;
        ButtonColors buttonColors = this.colors;
        androidx.compose.foundation.layout.W_2 padding = this.padding;
        functions.Callback0 onLongClick = this.onLongClick;
        boolean loading = this.loading;
        int changed2 = this.changed2;
        // Argument order must match ModelButton, with the composer, the derived mask and then the
        // raw changed2 last.
        ButtonsKt.ModelButton(modifier, playButtonModel, interactionSource, enabled, shape, buttonColors, padding, onLongClick, loading, composer, updatedFlags, changed2);
        return Unit.INSTANCE;
    }
}
