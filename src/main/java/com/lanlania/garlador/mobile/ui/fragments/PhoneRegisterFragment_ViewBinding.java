/*
 * Assigns PhoneRegisterFragment's eight view fields from a layout root and wires the register
 * button to target.register(); unbind() reverses both. Each required lookup throws if the id is
 * missing from the layout or the view has a different type, so the layout must contain every
 * listed id.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

public class PhoneRegisterFragment_ViewBinding implements Unbinder {
  private PhoneRegisterFragment target;

  /**
   * Kept only so unbind() can remove the click listener set on the register button.
   */
  private View registerView;

  @UiThread
  public PhoneRegisterFragment_ViewBinding(final PhoneRegisterFragment target, View source) {
    this.target = target;

    View view;
    // Fields are written directly on the target, so they must not be private in the fragment.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextInputEditText.class);
    target.mAgreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'mAgreement'", CheckBox.class);
    target.mFamily = Utils.findRequiredViewAsType(source, R.id.family, "field 'mFamily'", TextInputEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", TextInputEditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'mNameLayout'", TextInputLayout.class);
    target.mFamilyLayout = Utils.findRequiredViewAsType(source, R.id.family_layout, "field 'mFamilyLayout'", TextInputLayout.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswordLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.register, "method 'register'");
    registerView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap calls register() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRegisterFragment target = this.target;
    // A second unbind() throws because the first one nulled target; the fragment calls it only
    // from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mAgreement = null;
    target.mFamily = null;
    target.mPassword = null;
    target.mProgressBar = null;
    target.mNameLayout = null;
    target.mFamilyLayout = null;
    target.mPasswordLayout = null;

    // Removing the listener drops the button's reference to the anonymous listener and, through
    // it, to the fragment.
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
