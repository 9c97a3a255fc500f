/*
 * Extends the base binding so a PurchaseSubscriptionDialog's own payment-button fields are filled
 * with the same views the base already bound. unbind clears these fields first, then runs the base
 * unbind, which clears the rest and removes the click listeners.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

public class PurchaseSubscriptionDialog_ViewBinding extends PurchaseDialog_ViewBinding {
  /**
   * A separate reference is kept because the base class's target field is private.
   */
  private PurchaseSubscriptionDialog target;

  @UiThread
  public PurchaseSubscriptionDialog_ViewBinding(PurchaseSubscriptionDialog target, View source) {
    super(target, source);

    this.target = target;

    // The base constructor has already looked up these views and set their listeners; this only
    // fills the subclass's fields.
    target.mCreditPayment = Utils.findRequiredViewAsType(source, R.id.credit_payment, "field 'mCreditPayment'", AppCompatButton.class);
    target.mOnlinePayment = Utils.findRequiredViewAsType(source, R.id.online_payment, "field 'mOnlinePayment'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    PurchaseSubscriptionDialog target = this.target;
    // A second unbind throws here, before the base unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreditPayment = null;
    target.mOnlinePayment = null;

    super.unbind();
  }
}
