package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlania.garlador.common.repository.api.base.ApiRequest;
import com.lanlania.garlador.mobile.Garlador;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.utils.ActivityUtils;

/**
 * Base bottom sheet dialog holding one text input, a send button and a progress bar, bound by
 * ButterKnife from a fixed layout. onCreateDialog binds the views, calls the subclass hook
 * onContentReady, and keeps the sheet's behaviour so onStart can open it fully expanded.
 * Subclasses wrap their work in showLoading and hideLoading. onStop cancels queued requests tagged
 * with the subclass's simple name.
 */
public abstract class InputBottomSheetDialog extends BottomSheetDialogFragment {
    @BindView(R.id.send)
    AppCompatButton mButton;
    @BindView(R.id.input)
    TextInputEditText mInput;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.input_layout)
    TextInputLayout mInputLayout;

    private BottomSheetBehavior behavior;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.layout_input_bottom_sheet, null);
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);

        // Runs after binding, so subclasses can use the bound fields, but before the behaviour is
        // fetched.
        onContentReady();

        // The behaviour belongs to the content view's parent, the sheet container that
        // setContentView placed it in.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only requests tagged with the concrete class's simple name are cancelled, so subclasses
        // must tag their requests that way.
        Garlador.getRequestQueue().cancelAll(this.getClass().getSimpleName());
    }

    abstract protected void onContentReady();

    @OnClick(R.id.send)
    public void onClick() {
        // The send button hands the host activity to ActivityUtils.start; it does not read the
        // input.
        ActivityUtils.start(getActivity());
    }

    protected final void showLoading() {
        mButton.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    protected final void hideLoading() {
        mButton.setEnabled(true);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Null entries are skipped, so callers can pass requests that were never created.
     */
    protected static void cancelRequests(ApiRequest... apiRequests) {
        for (int i = 0; i <= apiRequests.length - 1; i++) {
            ApiRequest request = apiRequests[i];
            if (request == null) continue;
            request.cancel();
        }
    }
}
