/*
 * Re-runs one of two composable calls from eight stored values when Compose invokes it as a
 * ComposeFunction2 with a Composer and an integer. The constructor stores the values in order,
 * together with the caller's changed flags and a switchIndex that stays fixed for the object's
 * life. invoke reads switchIndex and casts the stored values to the parameter types of the chosen
 * call, so they must have been passed in that call's parameter order. Both branches return
 * Unit.INSTANCE.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.mobile.multiprofile.editprofile.playback.PlaybackSettingsUiState;
import com.lanlania.garlador.mobile.multiprofile.editprofile.playback.screen.PlaybackSettingsScreenKt;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

/* Restart lambda for composables with eight captured values; switchIndex selects the call. */
public final class ComposableEightArgLambda implements ComposeFunction2 {
    public final Object capturedEighth;
    public final Object capturedFifth;
    public final Object capturedFirst;
    public final Object capturedFourth;
    public final Object capturedSecond;
    public final Object capturedSeventh;
    public final Object capturedSixth;
    public final Object capturedThird;
    public final int changedFlags;
    public final int switchIndex;

    /**
     * The eight objects are stored unchanged and in order; of the two trailing ints, the first is
     * the changed flags and the second is the branch selector.
     */
    public ComposableEightArgLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, int i, int i2) {
        this.switchIndex = i2;
        this.capturedFirst = obj;
        this.capturedSecond = obj2;
        this.capturedThird = obj3;
        this.capturedFourth = obj4;
        this.capturedFifth = obj5;
        this.capturedSixth = obj6;
        this.capturedSeventh = obj7;
        this.capturedEighth = obj8;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only switchIndex 0 takes case 0; any other value, including a negative one, falls to
        // default.
        switch (this.switchIndex) {
            case 0:
                Composer composer = (Composer) obj;
                Integer number = (Integer) obj2;
                // Bit 0 is set here after updateChangedFlags has processed the stored flags, while
                // the default branch sets it before that call, so the two branches can pass
                // different values for the same stored flags.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags) | 1;
                number.intValue();
                ((ComposableLambdaImpl) this.capturedFirst).invoke(this.capturedSecond, this.capturedThird, this.capturedFourth, this.capturedFifth, this.capturedSixth, this.capturedSeventh, this.capturedEighth, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                Integer number2 = (Integer) obj2;
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                number2.getClass();
                // Each cast throws ClassCastException if the values were stored in a different
                // order from PlaybackSettingsContent's parameters.
                PlaybackSettingsScreenKt.PlaybackSettingsContent((PlaybackSettingsUiState) this.capturedFirst, (Callback0) this.capturedSecond, (Function1) this.capturedThird, (Function1) this.capturedFourth, (Function1) this.capturedFifth, (Function1) this.capturedSixth, (Callback0) this.capturedSeventh, (AppWindowSizeClass) this.capturedEighth, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
