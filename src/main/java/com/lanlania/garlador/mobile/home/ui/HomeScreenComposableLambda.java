/*
 * Captures every argument of a HomeTopBar call so the top bar can be composed again. invoke takes
 * the Composer from its first argument and ignores the second. It forwards the nine stored values
 * in constructor order, followed by the Composer and the adjusted flags.
 */
package com.lanlania.garlador.mobile.home.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.R0_2;

import com.lanlania.garlador.common_app.compose.component.topbar.MenuToolbarUiModel;

import dc.l_2;
import dc.p_2;

import kotlin.Unit;

public final class HomeScreenComposableLambda implements p_2 {
    public final androidx.compose.ui.h_2 modifier;
    public final MenuToolbarUiModel topBar;
    public final l_2 menu;
    public final dc.a_2 onBack;
    public final dc.a_2 onSearch;
    public final dc.a_2 onClose;
    /**
     * visible and timestamp are held as primitives, so later changes at the call site don't reach
     * this object. The reference fields point at whatever objects were passed in.
     */
    public final boolean visible;
    public final long timestamp;
    public final int changed;

    public HomeScreenComposableLambda(androidx.compose.ui.h_2 modifier,
            MenuToolbarUiModel topBar,
            l_2 menu,
            dc.a_2 onBack,
            dc.a_2 onSearch,
            dc.a_2 onClose,
            boolean visible,
            long timestamp,
            int changed) {
        this.modifier = modifier;
        this.topBar = topBar;
        this.menu = menu;
        this.onBack = onBack;
        this.onSearch = onSearch;
        this.onClose = onClose;
        this.visible = visible;
        this.timestamp = timestamp;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Changed flags with the force bit set
        int updatedChanged = R0_2.a(changed | 1);
        // The flags follow the same rule as the other lambdas here: changed 8 reaches R0_2.a as 9.
        HomeTopBarKt.HomeTopBar(modifier, topBar, menu, onBack, onSearch, onClose, visible, timestamp, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
