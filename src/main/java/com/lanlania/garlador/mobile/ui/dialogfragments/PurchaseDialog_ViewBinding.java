/*
 * Connects a PurchaseDialog to its inflated views: each field is looked up by id and checked for
 * its type, and both payment buttons get debouncing click listeners that call onButtonClick.
 * unbind clears the fields and listeners and may run only once.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

public class PurchaseDialog_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and null afterwards marks the bindings as cleared.
   */
  private PurchaseDialog target;

  /**
   * Both button views are kept so unbind can remove their listeners after the dialog's fields are
   * cleared.
   */
  private View creditPaymentView;

  private View onlinePaymentView;

  @UiThread
  public PurchaseDialog_ViewBinding(final PurchaseDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of another type, and the message names the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // One lookup serves both the field and the click handler; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.credit_payment, "field 'mCreditPayment' and method 'onButtonClick'");
    target.mCreditPayment = Utils.castView(view, R.id.credit_payment, "field 'mCreditPayment'", AppCompatButton.class);
    creditPaymentView = view;
    // The debouncing listener filters out rapid repeat clicks before onButtonClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_payment, "field 'mOnlinePayment' and method 'onButtonClick'");
    target.mOnlinePayment = Utils.castView(view, R.id.online_payment, "field 'mOnlinePayment'", AppCompatButton.class);
    onlinePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDialog target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRadioGroup = null;
    target.mProgressBar = null;
    target.mCreditPayment = null;
    target.mOnlinePayment = null;

    creditPaymentView.setOnClickListener(null);
    creditPaymentView = null;
    onlinePaymentView.setOnClickListener(null);
    onlinePaymentView = null;
  }
}
