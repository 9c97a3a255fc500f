package app.compose;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final /* synthetic */ class SetFalseAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ MutableState f$0;
    public /* synthetic */ SetFalseAction(MutableState state, int classId) {
        this.$r8$classId = classId;
        this.f$0 = state;
    }
    @Override
    public final Object invoke() {
        // Only classId 0 writes false. Other values leave the state alone and return whether it
        // holds a non-null value.
        switch (this.$r8$classId) {
            case 0:
                this.f$0.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                if (this.f$0.getValue() != null) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
        }
    }
}
