/*
 * Provides one zero-argument action whose behaviour is chosen by variant. Variants 0 and 1 look up
 * the element at index in a list state and hand it to a callback, for exclusive content and post
 * groups respectively. Any other variant builds an array of descriptors, one per name. The fields
 * are untyped and reused, so each branch casts them to what it needs. A variant that does not
 * match the constructor arguments fails with ClassCastException when invoked.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import androidx.compose.material3.B4_2;
import androidx.compose.runtime.n1_2;

import com.garlador.model.media.ExclusiveContentDataModel;
import com.garlador.model.media.PostGroupDataModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.C_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemAtIndexAction implements Function0 {
    // Chooses which of the merged bodies invoke() runs.
    public final int variant;
    public final int index;
    public final Object listState;
    public final Object itemCallback;

    /**
     * The caller supplies the variant directly as i2. Only 0 and 1 are singled out, and any other
     * value goes to the default branch.
     */
    public ItemAtIndexAction(int i, int i2, Object obj, Object obj2) {
        this.variant = i2;
        this.index = i;
        this.listState = obj;
        this.itemCallback = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                ExclusiveContentDataModel model = (ExclusiveContentDataModel) C_2.A0(this.index, (List) ((n1_2) this.listState).getValue());
                // A null result means no element is handed on, and the callback is skipped.
                if (model == null) {
                    return Unit.INSTANCE;
                }
                ((Function1) this.itemCallback).invoke(model);
                return Unit.INSTANCE;
            }

            case 1: {
                PostGroupDataModel model = (PostGroupDataModel) C_2.A0(this.index, (List) ((n1_2) this.listState).getValue());
                if (model == null) {
                    return Unit.INSTANCE;
                }
                ((Function1) this.itemCallback).invoke(model);
                return Unit.INSTANCE;
            }
            default: {
                // In this branch index is a count, listState is a String prefix, and itemCallback
                // supplies the names array e.
                int len = this.index;
                rc.e_2[] descriptors = new rc.e_2[len];
                for (int i = 0; i < len; i++) {
                    // Each key is the prefix, a dot, then the name, so prefix "a" with name "b"
                    // gives "a.b". The array e must hold at least index entries.
                    String key = (String) this.listState + "." + ((tc.t_2) this.itemCallback).e[i];
                    descriptors[i] = rc.h_2.b(key, rc.j_2.d_2.a, new rc.e_2[0], new B4_2(9));
                }
                // This branch returns the descriptor array rather than Unit, so callers of this
                // variant receive that array as the Object result.
                return descriptors;
            }
        }
    }
}
