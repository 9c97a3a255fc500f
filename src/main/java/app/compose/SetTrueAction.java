package app.compose;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final /* synthetic */ class SetTrueAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ MutableState f$0;
    public /* synthetic */ SetTrueAction(MutableState state, int classId) {
        this.$r8$classId = classId;
        this.f$0 = state;
    }
    @Override
    public final Object invoke() {
        // Both branches set the state to true, so classId does not change the outcome.
        switch (this.$r8$classId) {
            case 0:
                this.f$0.setValue(Boolean.TRUE);
                break;
            default:
                Boolean boolTrue = Boolean.TRUE;
                this.f$0.setValue(boolTrue);
                break;
        }
        return Unit.INSTANCE;
    }
}
