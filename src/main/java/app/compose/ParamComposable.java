package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Restart lambda for ActionMenus.ActionMenuContent. changed is the changed mask and gets the forced
 * bit. defaults is the defaults mask and is passed unchanged.
 */
public final /* synthetic */ class ParamComposable implements Function2 {
    public final /* synthetic */ Function0 onDismiss;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ Function1 onChange;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;
    public /* synthetic */ ParamComposable(Function0 onDismiss, Modifier modifier, Function1 onChange, int changed, int defaults) {
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.onChange = onChange;
        this.changed = changed;
        this.defaults = defaults;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function1 onChange = this.onChange;
        int i = this.defaults;
        ActionMenus.INSTANCE.ActionMenuContent(this.onDismiss, this.modifier, onChange, composer, changed, i);
        return Unit.INSTANCE;
    }
}
