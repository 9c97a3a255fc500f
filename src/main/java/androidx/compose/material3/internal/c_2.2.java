/*
 * Effect body that wraps onEvent in a d_2 observer of kind 0, adds it to the owner's lifecycle,
 * and returns an e_2 built from onDispose, the owner and that same observer.
 */
package androidx.compose.material3.internal;

import androidx.lifecycle.LifecycleOwner;

import functions.Callback0;
import functions.Function1;

public final class c_2 implements Function1 {
    public final Callback0 d;
    public final Function1 c;
    public final LifecycleOwner a;

    public c_2(LifecycleOwner owner, Function1 onEvent, Callback0 onDispose) {
        this.a = owner;
        this.c = onEvent;
        this.d = onDispose;
    }

    @Override
    public final Object invoke(Object effectScope) {
        d_2 observer = new d_2(this.c, 0);
        LifecycleOwner owner = this.a;
        owner.getLifecycle().addObserver(observer);
        return new e_2(this.d, owner, observer);
    }
}
