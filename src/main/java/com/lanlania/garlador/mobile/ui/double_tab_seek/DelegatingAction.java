/*
 * Adapts another Callback0 so its result fits the caller: kind 0 casts the source's result to
 * SeekState, kind 1 casts it to Boolean, and any other kind runs the source only for its side
 * effect and returns Unit instead of its result.
 */
package com.lanlania.garlador.mobile.ui.double_tab_seek;

import com.lanlania.garlador.mobile.videoPlayer.SeekState;

import dc.Callback0;

import kotlin.Unit;

/** @noinspection all*/
public final class DelegatingAction implements Callback0 {
    public final int kind;
    public final Callback0 source;

    public DelegatingAction(Callback0 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return (SeekState)source.invoke();
            }
            case 1: {
                Boolean bool = (Boolean)source.invoke();
                // Unboxing makes a null result throw here rather than later in the caller.
                bool.booleanValue();
                return bool;
            }
            case 2: {
                source.invoke();
                return Unit.INSTANCE;
            }
            default: {
                source.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
