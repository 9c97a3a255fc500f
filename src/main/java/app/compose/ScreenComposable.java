/*
 * Replays a single AppBarKt.TopAppBar call whenever it is invoked with a Composer, using ten
 * captured arguments, a changed mask and a defaults mask. The constructor copies each argument
 * into its own final field. invoke passes them back in the same order, with the Composer and the
 * two masks last.
 */
package app.compose;

import androidx.compose.foundation.layout.W_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import app.functions.Callback0;
import app.functions.ComposeFunction2;
import kotlin.Unit;

public final /* synthetic */ class ScreenComposable implements ComposeFunction2 {
    public final /* synthetic */ Modifier f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ ComposableLambdaImpl f$11;
    /**
     * Defaults mask, passed to TopAppBar unchanged so that parameters the caller left out keep
     * using their defaults.
     */
    public final /* synthetic */ int f$12;
    /**
     * Changed mask from the captured call; invoke sets bit 1 and runs it through
     * updateChangedFlags before use.
     */
    public final /* synthetic */ int f$13;
    public final /* synthetic */ Integer f$2;
    public final /* synthetic */ Callback0 f$3;
    public final /* synthetic */ Callback0 f$4;
    public final /* synthetic */ Callback0 f$5;
    public final /* synthetic */ W_2 f$6;
    public final /* synthetic */ Callback0 f$7;
    public final /* synthetic */ ComposeFunction2 f$8;
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.f$13 | 1);
        ComposableLambdaImpl composableLambdaImpl = this.f$11;
        int i = this.f$12;
        AppBarKt.TopAppBar(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, composableLambdaImpl, composer, changed, i);
        return Unit.INSTANCE;
    }
    /**
     * changed is stored in f$13 and defaults in f$12, so their field numbers run opposite to the
     * parameter order.
     */
    public /* synthetic */ ScreenComposable(Modifier modifier, String title, Integer icon, Callback0 onBack, Callback0 onPrimaryAction, Callback0 onSecondaryAction, W_2 padding, Callback0 onOverflow, ComposeFunction2 actions, ComposableLambdaImpl composableLambdaImpl, int changed, int defaults) {
        this.f$13 = changed;
        this.f$0 = modifier;
        this.f$1 = title;
        this.f$2 = icon;
        this.f$3 = onBack;
        this.f$4 = onPrimaryAction;
        this.f$5 = onSecondaryAction;
        this.f$6 = padding;
        this.f$7 = onOverflow;
        this.f$8 = actions;
        this.f$11 = composableLambdaImpl;
        this.f$12 = defaults;
    }
}
