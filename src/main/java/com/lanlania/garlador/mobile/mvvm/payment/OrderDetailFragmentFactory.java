/*
 * Zero-argument Kotlin lambda singleton that PaymentActivity passes to LazyKt.lazy to create its
 * OrderDetailFragment on first use.
 */
package com.lanlania.garlador.mobile.mvvm.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OrderDetailFragmentFactory
  extends Lambda
  implements Function0<OrderDetailFragment>
{
  public static final OrderDetailFragmentFactory INSTANCE = new OrderDetailFragmentFactory();
  
  OrderDetailFragmentFactory()
  {
    // Arity 0, matching Function0.
    super(0);
  }
  
  @Override
  public final OrderDetailFragment invoke()
  {
    return new OrderDetailFragment();
  }
}
