/*
 * Zero-argument Kotlin lambda singleton that PaymentActivity passes to LazyKt.lazy to create its
 * GiftCardFragment on first use.
 */
package com.lanlania.garlador.mobile.mvvm.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GiftCardFragmentFactory
  extends Lambda
  implements Function0<GiftCardFragment>
{
  public static final GiftCardFragmentFactory INSTANCE = new GiftCardFragmentFactory();
  
  GiftCardFragmentFactory()
  {
    // Arity 0, matching Function0.
    super(0);
  }
  
  @Override
  public final GiftCardFragment invoke()
  {
    return new GiftCardFragment();
  }
}
