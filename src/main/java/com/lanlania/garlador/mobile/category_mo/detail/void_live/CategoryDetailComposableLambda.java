/*
 * Serves two different composables, VoidLiveScaffold and ProfileActionRow, and picks between them
 * by which constructor built the object. Each call receives the modifier, the Object payload cast
 * back to the type its constructor took, the close callback and two flag words. The constructors
 * differ only in argument order and payload type, and that difference fixes kind.
 */
package com.lanlania.garlador.mobile.category_mo.detail.void_live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.W_2;

import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileScreenKt;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class CategoryDetailComposableLambda implements ComposeFunction2 {
    // 0: void live scaffold, otherwise: profile action row
    public final int kind;
    public final Modifier $modifier;
    /**
     * Typed as Object so one field can hold either payload. Its real type depends on kind.
     */
    public final Object $payload;
    public final Callback0 $onClose;
    public final int $$changed;
    /**
     * Default-argument mask, forwarded as captured with no forced bit added.
     */
    public final int $$default;

    /**
     * Putting the modifier first selects kind 0 and requires a ComposableLambdaImpl payload.
     */
    public CategoryDetailComposableLambda(Modifier modifier, ComposableLambdaImpl composableLambdaImpl, Callback0 onClose, int changed, int defaults) {
        this.kind = 0;
        this.$modifier = modifier;
        this.$payload = composableLambdaImpl;
        this.$onClose = onClose;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Putting the callback first selects kind 1 with a W_2 payload. Because the parameter types
     * differ, the call site picks the constructor at compile time.
     */
    public CategoryDetailComposableLambda(Callback0 onClose, Modifier modifier, W_2 payload, int changed, int defaults) {
        this.kind = 1;
        this.$onClose = onClose;
        this.$modifier = modifier;
        this.$payload = payload;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        switch (this.kind) {
            case 0:
                // Kind 0 is set only by the first constructor, so this payload was stored as a
                // ComposableLambdaImpl and the cast matches.
                VoidLiveScreenKt.VoidLiveScaffold(this.$modifier, (ComposableLambdaImpl) this.$payload, this.$onClose, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return;
            default:
                // Only the second constructor sets kind 1, so the payload here is the W_2 it
                // received.
                EditProfileScreenKt.ProfileActionRow(this.$onClose, this.$modifier, (W_2) this.$payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return;
        }
    }
}
