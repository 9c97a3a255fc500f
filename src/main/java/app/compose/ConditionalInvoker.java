/*
 * Runs the wrapped callback only if enabled was true when this was built, else does nothing; both
 * paths return Unit, and the flag never changes.
 */
package app.compose;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final /* synthetic */ class ConditionalInvoker implements Function0 {
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ Function0 callback;
    public /* synthetic */ ConditionalInvoker(boolean enabled, Function0 callback) {
        this.enabled = enabled;
        this.callback = callback;
    }
    @Override
    public final Object invoke() {
        if (this.enabled) {
            this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
