/*
 * Re-runs one of three composable calls from six stored values, with the call fixed by switchIndex
 * at construction. invoke casts the Composer argument and the stored values to the chosen call's
 * parameter types, derives the changed flags from the stored ones, and returns Unit.INSTANCE. Case
 * 0 treats the first value as a composable lambda and forwards the other five to it. Case 1
 * rebuilds the profile lock content, and any other index builds the sheet composable.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.model2.LockProfileUiModel;
import app.theme.AvatarDefaults;

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock.ActivateProfileLockScreenKt;
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.PardisSheetKt;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

/* Restart lambda for composables with six captured values; switchIndex selects the call. */
public final class ComposableSixArgLambda implements ComposeFunction2 {
    public final Object capturedFifth;
    public final Object capturedFirst;
    public final Object capturedFourth;
    public final Object capturedSecond;
    public final Object capturedSixth;
    public final Object capturedThird;
    public final int changedFlags;
    public final int switchIndex;

    /**
     * The objects are stored in call order, followed by the changed flags i and then the branch
     * selector i2.
     */
    public ComposableSixArgLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i, int i2) {
        this.switchIndex = i2;
        this.capturedFirst = obj;
        this.capturedSecond = obj2;
        this.capturedThird = obj3;
        this.capturedFourth = obj4;
        this.capturedFifth = obj5;
        this.capturedSixth = obj6;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchIndex) {
            case 0:
                Composer composer = (Composer) obj;
                Integer number = (Integer) obj2;
                // Bit 0 is set on the result of updateChangedFlags here, while case 1 and default
                // set it on the stored flags before that call.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags) | 1;
                number.intValue();
                ((ComposableLambdaImpl) this.capturedFirst).invoke(this.capturedSecond, this.capturedThird, this.capturedFourth, this.capturedFifth, this.capturedSixth, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                Integer number2 = (Integer) obj2;
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                number2.getClass();
                // The named locals hold the casts in ActivateProfileLockContent's parameter order:
                // the model, a one-argument callback, two no-argument callbacks, the modifier and
                // the window size class.
                LockProfileUiModel lockProfileUiModel = (LockProfileUiModel) this.capturedFirst;
                Function1 function1 = (Function1) this.capturedSecond;
                Callback0 callback0 = (Callback0) this.capturedThird;
                Callback0 callback02 = (Callback0) this.capturedFourth;
                Modifier modifier = (Modifier) this.capturedFifth;
                AppWindowSizeClass appWindowSizeClass = (AppWindowSizeClass) this.capturedSixth;
                ActivateProfileLockScreenKt.ActivateProfileLockContent(lockProfileUiModel, function1, callback0, callback02, modifier, appWindowSizeClass, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            // Every index other than 0 and 1 lands here, so an unexpected index still builds the
            // sheet rather than failing.
            default:
                Composer composer3 = (Composer) obj;
                Integer number3 = (Integer) obj2;
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                number3.getClass();
                // The fifth and sixth values are cast to String; a null passes the cast, and any
                // other type throws ClassCastException.
                PardisSheetKt.PardisSheet((Modifier) this.capturedFirst, (AvatarDefaults) this.capturedSecond, (Callback0) this.capturedThird, (Callback0) this.capturedFourth, (String) this.capturedFifth, (String) this.capturedSixth, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
