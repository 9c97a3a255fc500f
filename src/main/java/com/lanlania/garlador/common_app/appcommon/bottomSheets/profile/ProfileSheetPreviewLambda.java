/*
 * Replays a composable that takes only a modifier: variant 0 calls
 * ProfileBottomSheetKt.ProfileSheetSection, and any other value calls
 * EpisodeDetailsContent.EpisodeDetailsSection. Unlike the other classes here, the caller supplies
 * the variant as a constructor argument rather than each constructor fixing it.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.EpisodeDetailsContent;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class ProfileSheetPreviewLambda implements ComposeFunction2 {

    public final int variant;
    public final Modifier modifier;
    public final int changed;

    public ProfileSheetPreviewLambda(Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        Integer changedParam = (Integer) obj2;
        switch (variant) {
            case 0:
                // getClass here and intValue below serve only to fail on a null Integer; its value
                // is unused, and the stored mask is used instead.
                changedParam.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileBottomSheetKt.ProfileSheetSection(this.modifier, composer, flags);
                return Unit.INSTANCE;
            default:
                changedParam.intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EpisodeDetailsContent.EpisodeDetailsSection(this.modifier, composer, flags2);
                return Unit.INSTANCE;
        }
    }
}
