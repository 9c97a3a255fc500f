package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Restart lambda for ActionMenus.ActionMenuContent. f$3 is the changed mask and gets the forced
 * bit. f$4 is the defaults mask and is passed unchanged.
 */
public final /* synthetic */ class ParamComposable implements Function2 {
    public final /* synthetic */ Function0 f$0;
    public final /* synthetic */ Modifier f$1;
    public final /* synthetic */ Function1 f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ int f$4;
    public /* synthetic */ ParamComposable(Function0 onDismiss, Modifier modifier, Function1 onChange, int changed, int defaults) {
        this.f$0 = onDismiss;
        this.f$1 = modifier;
        this.f$2 = onChange;
        this.f$3 = changed;
        this.f$4 = defaults;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
        Function1 onChange = this.f$2;
        int i = this.f$4;
        ActionMenus.INSTANCE.ActionMenuContent(this.f$0, this.f$1, onChange, composer, changed, i);
        return Unit.INSTANCE;
    }
}
