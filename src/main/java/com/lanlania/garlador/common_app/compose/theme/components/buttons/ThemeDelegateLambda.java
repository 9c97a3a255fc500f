/*
 * Replays one of three composable calls, chosen by switchIndex. content is cast to a different
 * type in each case. With 0, content must be a Painter passed to ButtonsKt.ButtonTrailingIcon.
 * With 1, it must be a UserTasteFragment whose mainContent is called. Any other index needs a
 * MediaDetailFragment whose getEpisodesInitialDataEffect is called. All cases derive the flags
 * from the stored changed mask in the same way.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;

public final class ThemeDelegateLambda implements functions.ComposeFunction2 {
    public final int switchIndex;

    /**
     * Its runtime type has to match switchIndex. A mismatch throws ClassCastException when invoke
     * runs, not at construction.
     */
    public final Object content;

    public final int changed;

    /**
     * The parameter order is (changed, switchIndex, content), which differs from the field order.
     */
    public ThemeDelegateLambda(int changed, int switchIndex, Object content) {
        this.switchIndex = switchIndex;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.switchIndex) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ButtonsKt.ButtonTrailingIcon((Painter) this.content, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((com.lanlania.garlador.mobile.multiprofile.userTaste.UserTasteFragment) this.content).mainContent(composer2, updatedFlags2);
                return Unit.INSTANCE;
            // Reached for every index other than 0 and 1, so an unexpected index still requires a
            // MediaDetailFragment here.
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment) this.content).getEpisodesInitialDataEffect(composer3, updatedFlags3);
                return Unit.INSTANCE;
        }
    }
}
