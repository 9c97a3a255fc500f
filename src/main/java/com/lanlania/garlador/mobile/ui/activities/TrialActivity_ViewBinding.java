/*
 * Binds TrialActivity's swipe card view, progress bar and trial button from a source view into the
 * activity's fields, and wires the button to onGetGiftClicked through a debouncing click listener.
 * unbind reverses this by clearing the fields and detaching the listener, and it may run only once
 * per binding.
 */
package com.lanlania.garlador.mobile.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

import in.arjsna.swipecardlib.SwipeCardView;

public class TrialActivity_ViewBinding implements Unbinder {
  private TrialActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View viewGetTrial;

  @UiThread
  public TrialActivity_ViewBinding(final TrialActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeCardView = Utils.findRequiredViewAsType(source, R.id.swipe_card_view, "field 'mSwipeCardView'", SwipeCardView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // Fetched untyped first because this one view serves both the typed field below and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.get_trial, "field 'mGetTrialButton' and method 'onGetGiftClicked'");
    target.mGetTrialButton = Utils.castView(view, R.id.get_trial, "field 'mGetTrialButton'", Button.class);
    viewGetTrial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onGetGiftClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeCardView = null;
    target.mProgressBar = null;
    target.mGetTrialButton = null;

    viewGetTrial.setOnClickListener(null);
    viewGetTrial = null;
  }
}
