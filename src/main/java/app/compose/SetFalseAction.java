package app.compose;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final /* synthetic */ class SetFalseAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ MutableState state;
    public /* synthetic */ SetFalseAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }
    @Override
    public final Object invoke() {
        // Only kind 0 writes false. Other values leave the state alone and return whether it
        // holds a non-null value.
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                if (this.state.getValue() != null) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
        }
    }
}
