/*
 * Re-runs a ComposableLambdaImpl with six stored arguments when Compose calls invoke with a
 * Composer and an integer. The target lambda has its own typed field, so there is a single path
 * and the lambda needs no cast.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposeFunction2;

import kotlin.Unit;

/* Restart lambda that re-invokes a composable lambda with six captured arguments. */
public final class ComposableSevenArgLambda implements ComposeFunction2 {
    public final Object capturedFifth;
    public final Object capturedFirst;
    public final Object capturedFourth;
    public final Object capturedSecond;
    public final Object capturedSixth;
    public final Object capturedThird;
    public final int changedFlags;
    public final ComposableLambdaImpl composableLambda;

    /**
     * Stores the lambda, its six arguments in call order, and the changed flags from which each
     * re-run's flags are built.
     */
    public ComposableSevenArgLambda(ComposableLambdaImpl composableLambdaImpl, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.composableLambda = composableLambdaImpl;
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
        Composer composer = (Composer) obj;
        Integer number = (Integer) obj2;
        // The flags first go through updateChangedFlags and then have bit 0 set, so every re-run
        // passes them with bit 0 set.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags) | 1;
        number.intValue();
        this.composableLambda.invoke(this.capturedFirst, this.capturedSecond, this.capturedThird, this.capturedFourth, this.capturedFifth, this.capturedSixth, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
