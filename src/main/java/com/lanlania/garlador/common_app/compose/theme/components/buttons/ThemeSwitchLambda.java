package com.lanlania.garlador.common_app.compose.theme.components.buttons;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;

/**
 * Replays one of four composable calls, picked by switchIndex, with content cast per case. With 0,
 * a Painter goes to ButtonsKt.ButtonLeadingIcon. With 1, a ComposableLambdaImpl goes to
 * ModuleRegistry.Provide. With 2, a SingleLiveScreenUiModel goes to SingleLiveDescription. Any
 * other index passes a Modifier to ModalDivider. In every case the flags come from the stored
 * changed mask with bit 0 set and updateChangedFlags applied.
 */
public final class ThemeSwitchLambda implements functions.ComposeFunction2 {
    public final int switchIndex;

    /**
     * Must be an instance of the type the chosen case casts to; otherwise invoke throws
     * ClassCastException.
     */
    public final Object content;

    public final int changed;

    /**
     * The parameter order (changed, switchIndex, content) differs from the field order.
     */
    public ThemeSwitchLambda(int changed, int switchIndex, Object content) {
        this.switchIndex = switchIndex;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit result;
        switch (this.switchIndex) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ButtonsKt.ButtonLeadingIcon((Painter) this.content, composer, updatedFlags);
                result = Unit.INSTANCE;
                return result;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                modules.ModuleRegistry.Provide((androidx.compose.runtime.internal.ComposableLambdaImpl) this.content, composer2, updatedFlags2);
                result = Unit.INSTANCE;
                return result;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components.SingleLiveComponents.SingleLiveDescription((app.live.model.SingleLiveScreenUiModel) this.content, composer3, updatedFlags3);
                result = Unit.INSTANCE;
                return result;
            // Any index not 0, 1 or 2 lands here and expects content to be a Modifier.
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.lanlania.garlador.mobile.singlepagesapp.ui.modal.ModalScreensKt.ModalDivider((androidx.compose.ui.Modifier) this.content, composer4, updatedFlags4);
                result = Unit.INSTANCE;
                return result;
        }
    }
}
