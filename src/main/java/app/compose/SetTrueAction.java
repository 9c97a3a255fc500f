package app.compose;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final /* synthetic */ class SetTrueAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ MutableState state;
    public /* synthetic */ SetTrueAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }
    @Override
    public final Object invoke() {
        // Both branches set the state to true, so kind does not change the outcome.
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                break;
            default:
                Boolean boolTrue = Boolean.TRUE;
                this.state.setValue(boolTrue);
                break;
        }
        return Unit.INSTANCE;
    }
}
