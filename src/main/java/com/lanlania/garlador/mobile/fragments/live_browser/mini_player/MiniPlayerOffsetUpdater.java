/*
 * Applies an x and y offset pair to the drag helper of a MiniPlayerEdgeSnapper.
 */
package com.lanlania.garlador.mobile.fragments.live_browser.mini_player;


import kotlin.Unit;

public final class MiniPlayerOffsetUpdater implements kotlin.jvm.functions.Function2<Object, Object, Unit> {
    public final MiniPlayerEdgeSnapper controller;

    public MiniPlayerOffsetUpdater(MiniPlayerEdgeSnapper controller) {
        this.controller = controller;
    }

    @Override
    public final Unit invoke(Object offsetX, Object offsetY) {
        // Both arguments must be boxed Float. Null or any other type throws before either
        // coordinate is set, so the helper is never left half updated.
        float x = (Float) offsetX;
        float y = (Float) offsetY;
        controller.getDragHelper().setX(x);
        controller.getDragHelper().setY(y);
        return Unit.INSTANCE;
    }
}
