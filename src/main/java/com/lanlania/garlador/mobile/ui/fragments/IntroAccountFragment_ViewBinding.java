/*
 * Connects IntroAccountFragment to its layout: the image switcher field, the slider interval and
 * the clicks of its three buttons. The register, login and enter views each get a debouncing
 * listener that passes the clicked view to the fragment's onClick, which tells them apart by id.
 * unbind checks that it has not already run, clears the switcher field, and removes and drops each
 * listener.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

/**
 * Handing ui life cycle and interaction of {@link IntroAccountFragment} component
 *
 * @see ButterKnife
 */
public class IntroAccountFragment_ViewBinding implements Unbinder {
    private IntroAccountFragment target;

    private View registerView;
    private View loginView;
    private View enterView;

    @UiThread
    public IntroAccountFragment_ViewBinding(IntroAccountFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks the image_switcher view or if that view is not an
        // ImageSwitcher.
        target.mImageSwitcher = Utils.findRequiredViewAsType(source, R.id.image_switcher, "field 'mImageSwitcher'", ImageSwitcher.class);

        // The description names the bound method; it is used in the error raised when the register
        // view is missing.
        registerView = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
        // The debouncing listener ignores a repeat click that comes right after another, so a
        // double tap does not launch two activities.
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        loginView = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        enterView = Utils.findRequiredView(source, R.id.enter, "method 'onClick'");
        enterView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });


        // The interval comes straight from an integer resource, not from a view.
        target.mImageInterval = source.getContext().getResources().getInteger(R.integer.slider_interval);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroAccountFragment target = this.target;
        // Throws on a second call because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageSwitcher = null;

        // Removing the listener stops a later click from reaching the fragment after unbinding.
        registerView.setOnClickListener(null);
        registerView = null;

        loginView.setOnClickListener(null);
        loginView = null;

        enterView.setOnClickListener(null);
        enterView = null;
    }
}
