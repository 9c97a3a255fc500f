/*
 * Connects a PurchaseActivity to its inflated layout. The constructor looks up the purchase
 * button, radio group and progress bar by id and stores them in the activity's fields. It also
 * routes debounced clicks on the button to onPurchase. unbind reverses this once, clearing the
 * fields and the click listener; a second call throws because the activity reference is already
 * null.
 */
package com.lanlania.garlador.mobile.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity activity;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View purchaseView;

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity activity, View view) {
    this.activity = activity;

    View view1 = Utils.findRequiredView(view, R.id.purchase, "field 'mPurchase' and method 'onPurchase'");
    activity.mPurchase = Utils.castView(view1, R.id.purchase, "field 'mPurchase'", Button.class);
    purchaseView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onPurchase();
      }
    });
    activity.mRadioGroup = Utils.findRequiredViewAsType(view, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    activity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so a repeated unbind fails at the null check above.
    this.activity = null;

    activity.mPurchase = null;
    activity.mRadioGroup = null;
    activity.mProgressBar = null;

    purchaseView.setOnClickListener(null);
    purchaseView = null;
  }
}
