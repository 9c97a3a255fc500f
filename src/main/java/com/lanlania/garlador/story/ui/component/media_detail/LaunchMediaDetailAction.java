/*
 * Holds a coroutine scope and a media detail sheet state. On each invoke it builds a block bound
 * to that state, passes the block with the scope to g_2.b, and returns Unit.
 */
package com.lanlania.garlador.story.ui.component.media_detail;

import dc.a_2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class LaunchMediaDetailAction implements a_2 {
    public final CoroutineScope scope;
    public final MediaDetailSheetState state;

    public LaunchMediaDetailAction(CoroutineScope scope, MediaDetailSheetState mediaDetailSheetState) {
        this.scope = scope;
        this.state = mediaDetailSheetState;
    }

    @Override
    public final Object invoke() {
        // A fresh block is built on every call, so repeated invokes never share one block
        // instance.
        MediaDetailBottomSheetKt$MediaDetailBottomSheet$4$contentModifier$1$1$1$1 block = new MediaDetailBottomSheetKt$MediaDetailBottomSheet$4$contentModifier$1$1$1$1(this.state, null);
        kotlinx.coroutines.g_2.b(this.scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
