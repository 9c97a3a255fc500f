/*
 * Opens one media entry by its id and title through the delegation's mediaListHelper, which is
 * read when invoke runs rather than at construction.
 */
package com.lanlania.garlador.media_list_mo.adult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdultMediaListActionLambda implements Function0 {
    public final MediaListDelegation delegation;
    public final long mediaId;
    public final String title;

    public AdultMediaListActionLambda(MediaListDelegation delegation, long mediaId, String title) {
        this.delegation = delegation;
        this.mediaId = mediaId;
        this.title = title;
    }

    @Override
    public final Object invoke() {
        delegation.mediaListHelper.open(mediaId, title);
        return Unit.INSTANCE;
    }
}
