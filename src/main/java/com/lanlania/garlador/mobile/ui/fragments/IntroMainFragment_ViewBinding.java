/*
 * Connects IntroMainFragment's next button to its onNext method through a debouncing click
 * listener. The button is found by id, and binding fails if it is missing. unbind removes that
 * listener and can run only once.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

/**
 * Handing ui life cycle and interaction of {@link IntroMainFragment} component
 *
 * @see ButterKnife
 */
public class IntroMainFragment_ViewBinding implements Unbinder {
    private IntroMainFragment target;

    private View nextView;

    @UiThread
    public IntroMainFragment_ViewBinding(IntroMainFragment target, View source) {
        this.target = target;

        // The description names onNext for the error raised when the next view is missing from the
        // layout.
        nextView = Utils.findRequiredView(source, R.id.next, "method 'onNext'");
        // Repeat taps in quick succession are ignored, so onNext is not called twice for one
        // double tap.
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNext();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target marks the bindings as released, so a second unbind fails the check
        // above.
        target = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}
