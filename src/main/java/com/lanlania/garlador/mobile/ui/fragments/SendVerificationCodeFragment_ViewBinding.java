/*
 * Fills SendVerificationCodeFragment's phone number field, its layout and the progress bar from
 * the inflated view, and routes confirm button clicks to confirm. The fragment keeps the returned
 * Unbinder and calls unbind in onDestroyView, after which these fields are null.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

public class SendVerificationCodeFragment_ViewBinding implements Unbinder {
  private SendVerificationCodeFragment target;

  private View confirmView;

  @UiThread
  public SendVerificationCodeFragment_ViewBinding(final SendVerificationCodeFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, naming the quoted field.
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", EditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mPhoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.phone_number_layout, "field 'mPhoneNumberLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
    confirmView = view;
    // Clicks before the posted re-enable runs are dropped, so a double tap calls confirm at most
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendVerificationCodeFragment target = this.target;
    // A second call throws, since the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumber = null;
    target.mProgressBar = null;
    target.mPhoneNumberLayout = null;

    // Removes the listener so the button no longer reaches the fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
