/*
 * Replays one of three composables that each take a Modifier, one callback and three more objects:
 * a text action, a filter bottom sheet layout or the end subscription dialog. The callback and
 * Modifier keep fixed types in f$1 and f$2. f$0, f$3 and f$4 are untyped and cast by the branch
 * that $r8$classId selects. Each branch sets bit 1 on f$5, passes it through updateChangedFlags
 * and hands it over after the Composer.
 */
package app.compose;

import androidx.compose.material3.C3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import app.functions.Callback0;
import app.functions.ComposeFunction2;
import com.lanlania.garlador.search_mo.filter.ui.FilterBottomSheetLayoutKt;
import com.brivelia.garlador.end_subscription_bottom_sheet_mo.EndSubscriptionDialogKt;
import com.brivelia.garlador.end_subscription_bottom_sheet_mo.EndSubscriptionStyles;
import kotlin.Unit;

public final /* synthetic */ class SwitchingComposable implements ComposeFunction2 {
    public final /* synthetic */ int $r8$classId;
    /**
     * First extra object: the label string in case 0, a ComposableLambdaImpl in case 1 and the
     * EndSubscriptionStyles in case 2.
     */
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Callback0 f$1;
    public final /* synthetic */ Modifier f$2;
    /**
     * Second extra object: a ComposeFunction2 content slot in case 0, a C3_2 in case 1 and an
     * Integer passed straight to EndSubscriptionDialog in case 2.
     */
    public final /* synthetic */ Object f$3;
    /**
     * Third extra object: the f_2.e_2 value in case 0, a second ComposableLambdaImpl in case 1 and
     * the action callback in case 2.
     */
    public final /* synthetic */ Object f$4;
    public final /* synthetic */ int f$5;
    /**
     * Always selects case 2; the Integer goes to f$3 and the second callback to f$4.
     */
    public /* synthetic */ SwitchingComposable(Modifier modifier, EndSubscriptionStyles styles, Integer value, Callback0 onDismiss, Callback0 onAction, int changed) {
        this.$r8$classId = 2;
        this.f$2 = modifier;
        this.f$0 = styles;
        this.f$3 = value;
        this.f$1 = onDismiss;
        this.f$4 = onAction;
        this.f$5 = changed;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.f$5 | 1);
                String remove = (String) this.f$0;
                Callback0 remove2 = this.f$1;
                ComposeFunction2 content = (ComposeFunction2) this.f$3;
                androidx.compose.foundation.layout.f_2.e_2 arrangement = (androidx.compose.foundation.layout.f_2.e_2) this.f$4;
                TextAction.TextAction(remove, remove2, this.f$2, content, arrangement, composer, changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.f$5 | 1);
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.f$0;
                Callback0 dismiss = this.f$1;
                Modifier format = this.f$2;
                ComposableLambdaImpl composableLambdaImpl2 = (ComposableLambdaImpl) this.f$4;
                FilterBottomSheetLayoutKt.FilterBottomSheetLayout(composableLambdaImpl, dismiss, format, (C3_2) this.f$3, composableLambdaImpl2, composer2, changed2);
                return Unit.INSTANCE;
            // Id 2, any higher id and any negative id land here and cast f$0 to
            // EndSubscriptionStyles. A wrong id paired with other objects therefore throws
            // ClassCastException rather than drawing another composable.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.f$5 | 1);
                Modifier modifier = this.f$2;
                Callback0 dismiss3 = this.f$1;
                Callback0 cb = (Callback0) this.f$4;
                EndSubscriptionDialogKt.EndSubscriptionDialog(modifier, (EndSubscriptionStyles) this.f$0, (Integer) this.f$3, dismiss3, cb, composer3, changed3);
                return Unit.INSTANCE;
        }
    }
    /**
     * General constructor: changed precedes classId, and first, second and third fill f$0, f$3 and
     * f$4 in that order.
     */
    public /* synthetic */ SwitchingComposable(int changed, int classId, Modifier modifier, Callback0 callback, Object first, Object second, Object third) {
        this.$r8$classId = classId;
        this.f$5 = changed;
        this.f$0 = first;
        this.f$1 = callback;
        this.f$2 = modifier;
        this.f$3 = second;
        this.f$4 = third;
    }
}
