/*
 * Binds the five VerifyCodeFragment view fields under a root view. It also wires the resend,
 * confirm and change-number views to the fragment's methods of the same names. Each clickable view
 * is kept in a field so unbind can detach its listener after nulling the target's fields. A second
 * unbind throws.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

public class VerifyCodeFragment_ViewBinding implements Unbinder {

    private VerifyCodeFragment target;

    /**
     * Kept only so unbind can remove the click listeners; the fragment's mResend field points to
     * the same view as resendView.
     */
    private View resendView;
    private View confirmView;
    private View changeNumberView;


    @Override
    @CallSuper
    public void unbind() {
        VerifyCodeFragment target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.mCode = null;
        target.mTitle = null;
        target.mResend = null;
        target.mProgressBar = null;
        target.mCodeLayout = null;

        // Removing the listeners drops the anonymous listeners' hold on the target, and the view
        // references are nulled afterwards.
        resendView.setOnClickListener(null);
        resendView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        changeNumberView.setOnClickListener(null);
        changeNumberView = null;
    }

    @UiThread
    public VerifyCodeFragment_ViewBinding(VerifyCodeFragment target, View source) {
        this.target = target;

        target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        View view;
        // The resend view is looked up once and then cast, because the same view serves both as a
        // field and as a click target.
        view = Utils.findRequiredView(source, R.id.resend, "field 'mResend' and method 'resend'");
        target.mResend = Utils.castView(view, R.id.resend, "field 'mResend'", TextView.class);
        resendView = view;
        // The debouncing listener filters rapid repeated clicks before calling the fragment, on
        // top of confirm's own in-progress check.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.resend();
          }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mCodeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'mCodeLayout'", TextInputLayout.class);
        // confirm and change_number have no fields; only their click handlers are bound.
        view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.confirm();
          }
        });
        view = Utils.findRequiredView(source, R.id.change_number, "method 'changeNumber'");
        changeNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.changeNumber();
          }
        });

    }
}
