package com.lanlania.garlador.mobile.mvvm.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the subscription list fragment. It is stateless, so the single INSTANCE can be shared.
 */
final class SubscriptionListFragmentFactory
  extends Lambda
  implements Function0<SubscriptionListFragment>
{
  public static final SubscriptionListFragmentFactory INSTANCE = new SubscriptionListFragmentFactory();
  
  SubscriptionListFragmentFactory()
  {
    // 0 is the arity: invoke takes no arguments.
    super(0);
  }
  
  @Override
  public final SubscriptionListFragment invoke()
  {
    // A new fragment on each call. PaymentActivity calls this at most once, through its Lazy.
    return new SubscriptionListFragment();
  }
}
