/*
 * Forwards each global layout pass of a view tree to the callback that the MiniPlayerPositioner
 * exposes through getOnLayout.
 */
package com.lanlania.garlador.mobile.fragments.live_browser.mini_player;

import android.view.ViewTreeObserver;

public final class MiniPlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MiniPlayerPositioner host;

    public MiniPlayerLayoutListener(MiniPlayerPositioner host) {
        this.host = host;
    }

    @Override
    public final void onGlobalLayout() {
        // The callback is read on every pass rather than kept, so one that is set or cleared later
        // takes effect; null skips the pass.
        kotlin.jvm.functions.Function0<kotlin.Unit> onLayout = host.getOnLayout();
        if (onLayout != null) onLayout.invoke();
    }
}
