/*
 * Keeps the seven arguments of one CollectionItem call so Compose can call it again when its scope
 * restarts. invoke forwards them in constructor order, passes through the Composer it receives,
 * ignores the Integer's value, and sends changed with bit 0 set through updateChangedFlags.
 */
package com.lanlania.garlador.mobile.collection_mo.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import model.CollectionItem;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class CollectionItemLambda implements ComposeFunction2 {
    public final CollectionItem state;
    public final CollectionItemStyles config;
    /**
     * Passed as-is as CollectionItem's long argument; nothing here reads or changes it.
     */
    public final long offset;
    public final boolean enabled;
    public final Callback0 onClick;
    public final Modifier modifier;
    public final int changed;

    public CollectionItemLambda(CollectionItem state, CollectionItemStyles config, long offset, boolean enabled, Callback0 onClick, Modifier modifier, int changed) {
        this.state = state;
        this.config = config;
        this.offset = offset;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override  // functions.ComposeFunction2
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).getClass();
        // Setting bit 0 marks the re-run as forced, so a stored changed of 0 is forwarded as
        // updateChangedFlags(1).
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        final Callback0 onClick = this.onClick;
        final Modifier modifier = this.modifier;
        CollectionItemKt.CollectionItem(state, config, offset, enabled, onClick, modifier, (Composer) p1, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
