/*
 * Invokes the wrapped callback and, depending on kind, maps a fragment to its M() value, negates a
 * Boolean, or discards the result and returns Unit.
 */
package app.lambdas;

import androidx.fragment.app.r_2;

import callbacks.Callback0;

import kotlin.Unit;

/** Wraps another no-argument callback; {@link #kind} selects what is done with its result. */
public final class NegatingInvoker implements Callback0 {
  public final int kind;
  public final Callback0 inner;

  public NegatingInvoker(Callback0 inner, int kind) {
    this.kind = kind;
    this.inner = inner;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 0:
        final var fragment = (r_2) inner.invoke();
        // A null fragment yields null instead of calling M().
        return fragment != null ? fragment.M() : null;
      case 1:
        // Kinds 1 and 2 behave the same; a null or non-Boolean result throws when it is unboxed.
        return !((Boolean)inner.invoke());
      case 2:
        return !((Boolean)inner.invoke());
      default:
        inner.invoke();
        return Unit.INSTANCE;
    }
  }
}
