package com.lanlania.garlador.mobile.fragments.live_browser.mini_player;

import dc.p_2;

import kotlin.q_2;

public final class MiniPlayerOffsetUpdater implements p_2 {
    public final MiniPlayerEdgeSnapper controller;

    public MiniPlayerOffsetUpdater(MiniPlayerEdgeSnapper controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both arguments must be Float. A null or another type throws before either setter runs,
        // so x is never set alone.
        float x = (Float) p1;
        float y = (Float) p2;
        controller.dragHelper.setX(x);
        controller.dragHelper.setY(y);
        return q_2.a;
    }
}
