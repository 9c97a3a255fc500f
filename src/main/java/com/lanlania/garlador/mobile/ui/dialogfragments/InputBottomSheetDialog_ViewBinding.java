package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

/**
 * ButterKnife binding that fills the dialog's four view fields from a source view and wires the
 * send button to onClick; unbind reverses this exactly once.
 */
public class InputBottomSheetDialog_ViewBinding implements Unbinder {
    private InputBottomSheetDialog target;

    /**
     * Kept so unbind can detach the click listener after the target's field is cleared.
     */
    private View sendButtonView;

    @UiThread
    public InputBottomSheetDialog_ViewBinding(final InputBottomSheetDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the view is missing or has the wrong type, naming the
        // field in the message.
        view = Utils.findRequiredView(source, R.id.send, "field 'mButton' and method 'onClick'");
        target.mButton = Utils.castView(view, R.id.send, "field 'mButton'", AppCompatButton.class);
        sendButtonView = view;
        // The debouncing listener drops repeat clicks that arrive close together, so one tap
        // triggers one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.mInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInput'", TextInputEditText.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", TextInputLayout.class);
    }

    @CallSuper
    public void unbind() {
        InputBottomSheetDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButton = null;
        target.mInput = null;
        target.mProgressBar = null;
        target.mInputLayout = null;

        // Removing the listener drops its captured reference to the target, so the view no longer
        // holds the dialog.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;

    }
}
