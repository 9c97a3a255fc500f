/*
 * Captures the arguments of one of two composable calls and replays that call when invoked with a
 * Composer: either the confirm-remove dialog or the circular button. The constructor that is used
 * fixes $r8$classId. The single invoke switches on it to decide how the shared fields are cast and
 * in which argument order they are passed. All fields are final, so an instance always replays the
 * same call with the same values.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import app.functions.Callback0;
import app.functions.ComposeFunction2;
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.button.CircularButtonKt;
import kotlin.Function;
import kotlin.Unit;

public final /* synthetic */ class ButtonComposable implements ComposeFunction2 {
    /**
     * Set to 0 by the dialog constructor and 1 by the button constructor; invoke sends every value
     * other than 0 to the button branch.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Modifier f$0;
    public final /* synthetic */ Callback0 f$1;
    /**
     * Holds the dismiss Callback0 in mode 0 and a ComposableLambdaImpl in mode 1, so it is typed
     * as the common Function and cast in each branch.
     */
    public final /* synthetic */ Function f$2;
    public final /* synthetic */ boolean f$3;
    public final /* synthetic */ int f$4;
    public /* synthetic */ ButtonComposable(int changed, Modifier modifier, Callback0 onConfirm, Callback0 onDismiss, boolean enabled) {
        this.$r8$classId = 0;
        this.f$3 = enabled;
        this.f$0 = modifier;
        this.f$1 = onConfirm;
        this.f$2 = onDismiss;
        this.f$4 = changed;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 1 of the stored mask is set before updateChangedFlags. The Integer passed as
                // obj2 is only cast and null-checked, and its value is not used.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.f$4 | 1);
                Callback0 confirm = this.f$1;
                Callback0 dismiss2 = (Callback0) this.f$2;
                boolean enabled = this.f$3;
                ActionButtons.ConfirmRemoveDialog(changed, composer, this.f$0, confirm, dismiss2, enabled);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.f$4 | 1);
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.f$2;
                CircularButtonKt.CircularButton(this.f$1, this.f$0, this.f$3, composableLambdaImpl, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
    public /* synthetic */ ButtonComposable(Callback0 onClick, Modifier modifier, boolean enabled, ComposableLambdaImpl composableLambdaImpl, int changed) {
        this.$r8$classId = 1;
        this.f$1 = onClick;
        this.f$0 = modifier;
        this.f$3 = enabled;
        this.f$2 = composableLambdaImpl;
        this.f$4 = changed;
    }
}
