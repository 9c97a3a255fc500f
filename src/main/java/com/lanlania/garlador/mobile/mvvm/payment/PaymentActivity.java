/*
 * Hosts the purchase flow and swaps fragments in a single container as PaymentViewModel reports
 * progress. onCreate picks the first screen from the movie_id extra and AppInfo.usesStoreBilling.
 * A movie purchase either starts an order in the view model or shows a store subscription list
 * built with the movie id; otherwise a subscription list is shown. observeViewModel then drives
 * the progress bar and switches to order details after an order or to the gift card screen after a
 * dismissal.
 */
package com.lanlania.garlador.mobile.mvvm.payment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.lanlania.garlador.common.repository.preference.UserPreference;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.mvvm.BaseViewModel;
import com.lanlania.garlador.mobile.mvvm.MvvmActivity;
import com.lanlania.garlador.mobile.mvvm.analytics.Analytics;
import com.lanlania.garlador.mobile.mvvm.util.FragmentUtils;
import com.lanlania.garlador.mobile.util.AppInfo;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PaymentActivity extends MvvmActivity
{
  /**
   * Lazy built in the constructor from PaymentViewModel's Kotlin class; the view model is obtained
   * on the first getValue.
   */
  private final Lazy paymentViewModel$delegate;

  /**
   * Each fragment Lazy calls its factory once, so attaching the same screen again reuses the same
   * instance.
   */
  private final Lazy subscriptionListFragment$delegate;
  private final Lazy orderDetailFragment$delegate;
  private final Lazy giftCardFragment$delegate;
  private HashMap _$_findViewCache;

  public PaymentActivity()
  {
    Function0<org.koin.a.c.a_2> scope = org.koin.a.c.b_2.a();

    this.paymentViewModel$delegate = org.koin.android.a.a.a.a_2.a(this, Reflection.getOrCreateKotlinClass(PaymentViewModel.class), null, null, null, scope);

    this.subscriptionListFragment$delegate = LazyKt.lazy(SubscriptionListFragmentFactory.INSTANCE);
    this.orderDetailFragment$delegate = LazyKt.lazy(OrderDetailFragmentFactory.INSTANCE);
    this.giftCardFragment$delegate = LazyKt.lazy(GiftCardFragmentFactory.INSTANCE);
  }

  private final PaymentViewModel getPaymentViewModel()
  {
    return (PaymentViewModel)this.paymentViewModel$delegate.getValue();
  }

  private final OrderDetailFragment getOrderDetailFragment()
  {
    return (OrderDetailFragment)orderDetailFragment$delegate.getValue();
  }

  private final GiftCardFragment getGiftCardFragment()
  {
    return (GiftCardFragment)giftCardFragment$delegate.getValue();
  }


  @Override
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        setTheme(R.style.AppTheme_Light_BlueAccent);
        // Defaults to -1 when the extra is absent, so any id of 0 or less means a subscription
        // purchase rather than a movie.
        int id = getIntent().getIntExtra("movie_id", -1);
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
          ab.setDisplayHomeAsUpEnabled(true);
          ab.setDisplayShowTitleEnabled(true);
          ab.setHomeAsUpIndicator(R.drawable.ic_close_24dp);
          ab.setTitle(id > 0 ? R.string.purchase_movie : R.string.purchase_subscription);
        }

        if (id > 0) {
          // Nothing is attached here; the container stays empty until the orderSucceeded observer
          // attaches order details.
          if (AppInfo.usesStoreBilling()) {
            getPaymentViewModel().orderSubscription(String.valueOf(id));
          } else {
            // Kept in the field so onActivityResult can forward results to it.
            storeSubscriptionListFragment = StoreSubscriptionListFragment.Companion.newInstance(String.valueOf(id));
            if (storeSubscriptionListFragment != null)
            {
              StoreSubscriptionListFragment storeSubscriptionListFragment = this.storeSubscriptionListFragment;
              if (storeSubscriptionListFragment != null) {
                attachFragment(storeSubscriptionListFragment);
              }
            }
          }
          // Returning here stops the subscription branch below from attaching a second fragment.
          return;
        }
            boolean storeBilling = AppInfo.usesStoreBilling();
            if(storeBilling)
            {
              attachFragment((SubscriptionListFragment)subscriptionListFragment$delegate.getValue());
            }else{

              // Unreachable: the store billing case is handled above.
              if (storeBilling) {
                throw new NoWhenBranchMatchedException();
              }
              // Passing null builds the list without a movie id.
              storeSubscriptionListFragment = StoreSubscriptionListFragment.Companion.newInstance(null);
              if (storeSubscriptionListFragment != null) {
                attachFragment((Fragment)storeSubscriptionListFragment);
                return;
              }
            }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    // Any selected item, including the close icon set as the home indicator, finishes the activity
    // before super runs.
    finish();
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final BaseViewModel applyFarsiLocale()
  {
    return (BaseViewModel)getPaymentViewModel();
  }

  @Override
  public final void observeViewModel()
  {
    super.observeViewModel();
    PaymentActivity $receiver = this;
    PaymentViewModel viewModel = getPaymentViewModel();
    // The observers are bound to this activity's lifecycle, so they stop receiving values once it
    // is destroyed.
    viewModel.getLoading().observe($receiver, new Observer()
    {
      @Override
      public final void onChanged(Object t)
      {
        Boolean loading = (Boolean)t;
        ProgressBar loadingPrg = (ProgressBar)PaymentActivity.this._$_findCachedViewById(R.id.loadingPrg);
        // Only Boolean.TRUE shows the bar; false or null hides it with GONE, so it takes no space.
        loadingPrg.setVisibility(Intrinsics.areEqual(loading, Boolean.TRUE) ?  View.VISIBLE :  View.GONE);
      }
    });
    viewModel.getOrderSucceeded().observe($receiver, new Observer()
    {
      @Override
      public final void onChanged(Object t)
      {
        // The emitted value is ignored; every emission replaces the current screen and changes the
        // toolbar title.
        PaymentActivity.this.attachFragment((Fragment)PaymentActivity.this.getOrderDetailFragment());

        ActionBar localActionBar = PaymentActivity.this.getSupportActionBar();
        if (localActionBar != null) {
          localActionBar.setTitle(R.string.payment_subscription);
        }
      }
    });
    viewModel.getDismissed().observe($receiver, new Observer()
    {
      @Override
      public final void onChanged(Object t)
      {
        PaymentActivity.this.attachFragment((Fragment)PaymentActivity.this.getGiftCardFragment());

        ActionBar localActionBar = PaymentActivity.this.getSupportActionBar();
        if (localActionBar != null) {
          localActionBar.setTitle(R.string.active_redeem_code);
        }
      }
    });
  }

  private final void attachFragment(Fragment fragment)
  {
    android.support.v4.app.FragmentManager localFragmentManager = getSupportFragmentManager();
    // Replaces whatever fragmentContainer holds with the given fragment.
    FragmentUtils.replaceFragment(this, fragment, R.id.fragmentContainer, localFragmentManager, null, null, false, 56);
  }

  @Override
  protected final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only the store list fragment receives results, and only when onCreate created one.
    StoreSubscriptionListFragment localStoreSubscriptionListFragment = this.storeSubscriptionListFragment;
    if (localStoreSubscriptionListFragment != null) {
      localStoreSubscriptionListFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public final void onBackPressed()
  {
    // Navigation runs first, so the status check after it cannot block leaving the screen.
    super.onBackPressed();
    try
    {
      // A status of 0 triggers an analytics report; any exception from the preference or the
      // report is swallowed.
      int status = UserPreference.get(getContext()).getStatus();
      if (status == 0) {
        Analytics.Companion.getInstance().report();
      }
      return;
    }
    catch (Exception localException) {}
  }

  @Override
  public final View _$_findCachedViewById(int paramInt)
  {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    // A null from findViewById is stored as null, so the lookup misses again and findViewById is
    // retried on the next call.
    View localView = (View)_$_findViewCache.get(Integer.valueOf(paramInt));
    if (localView == null)
    {
      localView = findViewById(paramInt);
      _$_findViewCache.put(Integer.valueOf(paramInt), localView);
    }
    return localView;
  }


  /**
   * Null unless onCreate took one of the branches where store billing is off.
   */
  private StoreSubscriptionListFragment storeSubscriptionListFragment;

}
