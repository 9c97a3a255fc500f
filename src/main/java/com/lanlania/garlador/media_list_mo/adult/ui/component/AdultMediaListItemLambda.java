/*
 * Captures the arguments of TitleRow so it can be re-run with a new Composer. invoke casts its
 * first argument to the Composer, ignores the second, and forwards the modifier, list state,
 * title, enabled flag, callback and media id unchanged.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.media_list_mo.MediaListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AdultMediaListItemLambda implements Function2 {

    public final Modifier modifier;

    /**
     * Named delegation but typed MediaListState; it is passed to TitleRow as is.
     */
    public final MediaListState delegation;

    public final String title;

    public final boolean enabled;

    public final Function0 onClick;

    public final long mediaId;

    public final int flags;

    public AdultMediaListItemLambda(Modifier modifier, MediaListState delegation, String title, boolean enabled, Function0 onClick, long mediaId, int flags) {
        this.modifier = modifier;
        this.delegation = delegation;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.mediaId = mediaId;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        TitleRowKt.TitleRow(modifier, delegation, title, enabled, onClick, mediaId, (Composer) o,
                RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
