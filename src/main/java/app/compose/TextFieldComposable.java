/*
 * Replays ActionsLayout.textSection when invoked with a Composer. It uses a captured Modifier and
 * ActionsDimens, a title and a subtitle each paired with a G_2 value, a ComposableFunction3
 * content slot, and the changed and defaults masks.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.G_2;
import app.functions.ComposableFunction3;
import app.functions.ComposeFunction2;
import kotlin.Unit;

public final /* synthetic */ class TextFieldComposable implements ComposeFunction2 {
    public final /* synthetic */ Modifier f$0;
    public final /* synthetic */ ActionsDimens f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ G_2 f$3;
    public final /* synthetic */ String f$4;
    public final /* synthetic */ G_2 f$5;
    public final /* synthetic */ ComposableFunction3 f$6;
    public final /* synthetic */ int f$7;
    public final /* synthetic */ int f$8;
    /**
     * The parameter order matches the field numbering, f$0 through f$8.
     */
    public /* synthetic */ TextFieldComposable(Modifier modifier, ActionsDimens dimens, String title, G_2 titleStyle, String subtitle, G_2 subtitleStyle, ComposableFunction3 content, int changed, int defaults) {
        this.f$0 = modifier;
        this.f$1 = dimens;
        this.f$2 = title;
        this.f$3 = titleStyle;
        this.f$4 = subtitle;
        this.f$5 = subtitleStyle;
        this.f$6 = content;
        this.f$7 = changed;
        this.f$8 = defaults;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the changed mask in f$7 gets bit 1 and goes through updateChangedFlags. The
        // defaults mask in f$8 reaches textSection as captured, so parameters that were left out
        // keep their defaults.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.f$7 | 1);
        ComposableFunction3 composableFunction3 = this.f$6;
        int i = this.f$8;
        ActionsLayout.textSection(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composableFunction3, composer, changed, i);
        return Unit.INSTANCE;
    }
}
