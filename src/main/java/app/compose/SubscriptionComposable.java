/*
 * Replays one of three composables that each take a value, a callback, a Modifier, a changed mask
 * and a defaults mask: a sort menu, a gift code detail route or a titled filter section.
 * $r8$classId picks the target, and f$0 and f$1 are cast to what that target expects. The argument
 * order differs per target, and TitledSection takes both masks before the Composer. Every branch
 * breaks out of the switch, and Unit is returned once at the end.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.functions.Callback0;
import app.functions.ComposeFunction2;
import app.functions.Function1;
import com.valronor.subscription.presentation.screen.GiftCodeDetailRouteKt;
import com.valronor.subscription.presentation.screen.SubscriptionScreenDimens;
import com.lanlania.garlador.search_mo.filter.FilterScreenKt2;
import kotlin.Function;
import kotlin.Unit;

public final /* synthetic */ class SubscriptionComposable implements ComposeFunction2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    /**
     * A Function1 that receives the new selection in case 0 and a Callback0 in the other cases, so
     * it is typed as the common Function.
     */
    public final /* synthetic */ Function f$1;
    public final /* synthetic */ Modifier f$2;
    public final /* synthetic */ int f$3;
    /**
     * Defaults mask, forwarded unchanged in every branch; only f$3 gets bit 1.
     */
    public final /* synthetic */ int f$4;
    /**
     * General constructor with classId last; any id other than 0 or 1 selects the titled section.
     */
    public /* synthetic */ SubscriptionComposable(Object value, Function callback, Modifier modifier, int changed, int defaults, int classId) {
        this.$r8$classId = classId;
        this.f$0 = value;
        this.f$1 = callback;
        this.f$2 = modifier;
        this.f$3 = changed;
        this.f$4 = defaults;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int changed;
        switch (this.$r8$classId) {
            case 0:
                composer = (Composer) obj;
                ((Integer) obj2).getClass();
                changed = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                int i = this.f$4;
                ActionMenus.SortMenu((MenuItem2.SortSelection) this.f$0, (Function1) this.f$1, this.f$2, composer, changed, i);
                break;
            case 1:
                composer = (Composer) obj;
                ((Integer) obj2).getClass();
                changed = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                int i2 = this.f$4;
                GiftCodeDetailRouteKt.GiftCodeDetailRoute(this.f$2, (SubscriptionScreenDimens) this.f$0, (Callback0) this.f$1, composer, changed, i2);
                break;
            default:
                composer = (Composer) obj;
                ((Integer) obj2).getClass();
                changed = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                int i3 = this.f$4;
                FilterScreenKt2.TitledSection(changed, i3, composer, this.f$2, (Callback0) this.f$1, (String) this.f$0);
                break;
        }
        return Unit.INSTANCE;
    }
    /**
     * Always selects case 1 and takes the Modifier first, to match GiftCodeDetailRoute.
     */
    public /* synthetic */ SubscriptionComposable(Modifier modifier, SubscriptionScreenDimens subscriptionScreenDimens, Callback0 cb, int changed, int defaults) {
        this.$r8$classId = 1;
        this.f$2 = modifier;
        this.f$0 = subscriptionScreenDimens;
        this.f$1 = cb;
        this.f$3 = changed;
        this.f$4 = defaults;
    }
}
