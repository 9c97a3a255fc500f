/*
 * Comparator with two modes: mode 0 turns a two-argument function's Number result into an int, any
 * other mode compares two n1_2 values by applying the delegate comparator to their peek() results.
 */
package androidx.compose.foundation.text.selection;

import com.google.common.collect.n1_2;

import functions.ComposeFunction2;

import java.util.Comparator;

public final class E_2 implements Comparator {
    public final Object c;
    public final int a;

    /**
     * The delegate must be a ComposeFunction2 for mode 0 and a Comparator for any other mode; a
     * mismatch fails with ClassCastException on the first compare.
     */
    public E_2(Object delegate, int mode) {
        this.a = mode;
        this.c = delegate;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.a) {
            case 0:
                return ((Number) ((ComposeFunction2) this.c).invoke(first, second)).intValue();
            default:
                n1_2 firstIterator = (n1_2) first;
                n1_2 secondIterator = (n1_2) second;
                return ((Comparator) this.c).compare(firstIterator.peek(), secondIterator.peek());
        }
    }
}
