/*
 * Lets a boxed one-argument function act as a DoubleUnaryOperator by boxing each input and
 * unboxing each result.
 */
package androidx.compose.ui.graphics;

import functions.Function1;

import java.util.function.DoubleUnaryOperator;

public final class DoubleLambdaAdapterAlt implements DoubleUnaryOperator {
    public final Function1 function;

    public DoubleLambdaAdapterAlt(Function1 function1) {
        this.function = function1;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        // A null result throws NullPointerException and a non-Number result throws
        // ClassCastException, because the value is cast and unboxed directly.
        return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
    }
}
