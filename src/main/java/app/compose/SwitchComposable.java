/*
 * Replays ActionsLayout.actionsSectionAlternate for classId 0 or ActionsSectionKt.ActionsSection
 * for any other id. Both get the same captured Modifier, ActionsDimens and changed mask, so the
 * two branches differ only in the function called.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.actions.ActionsSectionKt;
import app.functions.ComposeFunction2;
import kotlin.Unit;

public final /* synthetic */ class SwitchComposable implements ComposeFunction2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Modifier f$0;
    public final /* synthetic */ ActionsDimens f$1;
    public final /* synthetic */ int f$2;
    /**
     * classId comes last here, after changed. The two ints share a type, so swapping them compiles
     * but picks the wrong section and passes a wrong mask.
     */
    public /* synthetic */ SwitchComposable(Modifier modifier, ActionsDimens dimens, int changed, int classId) {
        this.$r8$classId = classId;
        this.f$0 = modifier;
        this.f$1 = dimens;
        this.f$2 = changed;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The mask is built inline in the argument list: bit 1 set on f$2, then
                // updateChangedFlags.
                ActionsLayout.actionsSectionAlternate(this.f$0, this.f$1, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ActionsSectionKt.ActionsSection(this.f$0, this.f$1, composer2, RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1));
                return Unit.INSTANCE;
        }
    }
}
