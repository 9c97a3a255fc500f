/*
 * Wires a ResetPasswordConfirmFragment to its inflated layout. The constructor looks up eight
 * views by id, stores them in the fragment's fields, and hooks the confirm button to the
 * fragment's confirm method. unbind undoes both and may run only once per binding. After unbind
 * the fragment's view fields are null, so code that reads them must run between construction and
 * unbind.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

public class ResetPasswordConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields. unbind also sets it to null, and that null is
   * how a second unbind is detected.
   */
  private ResetPasswordConfirmFragment target;

  /**
   * Kept only so unbind can remove the click listener set below.
   */
  private View confirmView;

  @UiThread
  public ResetPasswordConfirmFragment_ViewBinding(final ResetPasswordConfirmFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception carrying the quoted description when source has no view with
    // that id or the view has another type, so the layout must contain all eight ids.
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", TextInputEditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mCodeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'mCodeLayout'", TextInputLayout.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswordLayout'", TextInputLayout.class);
    target.mPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.password_confirm, "field 'mPasswordConfirm'", TextInputEditText.class);
    target.mPasswordConfirmLayout = Utils.findRequiredViewAsType(source, R.id.password_confirm_layout, "field 'mPasswordConfirmLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
    confirmView = view;
    // The debouncing listener drops further clicks until the re-enable it posts to the main thread
    // has run, so a fast double tap calls confirm once.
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
    ResetPasswordConfirmFragment target = this.target;
    // A second call finds target already null and throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCode = null;
    target.mTitle = null;
    target.mPassword = null;
    target.mProgressBar = null;
    target.mCodeLayout = null;
    target.mPasswordLayout = null;
    target.mPasswordConfirm = null;
    target.mPasswordConfirmLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
