/*
 * Adapts a one-argument function on boxed values to DoubleUnaryOperator, so it can be used
 * wherever that Java functional interface is expected.
 */
package androidx.compose.ui.graphics;

import functions.Function1;

import java.util.function.DoubleUnaryOperator;

public final class DoubleLambdaAdapter implements DoubleUnaryOperator {
    public final Function1 function;

    public DoubleLambdaAdapter(Function1 function1) {
        this.function = function1;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        // The input is boxed as a Double; a result that is null or not a Number throws at the cast
        // or the unboxing.
        return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
    }
}
