package app.compose;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final /* synthetic */ class ConditionalInvoker implements Function0 {
    public final /* synthetic */ boolean f$0;
    public final /* synthetic */ Function0 f$1;
    public /* synthetic */ ConditionalInvoker(boolean enabled, Function0 callback) {
        this.f$0 = enabled;
        this.f$1 = callback;
    }
    @Override
    public final Object invoke() {
        // When the flag is false, the callback is skipped and Unit is still returned, so callers
        // cannot tell a click was dropped.
        if (this.f$0) {
            this.f$1.invoke();
        }
        return Unit.INSTANCE;
    }
}
