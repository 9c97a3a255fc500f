/*
 * Binds the holder's mText to the text1 view in a track row, throwing if that view is missing or
 * is not a CheckedTextView. unbind clears the field once and rejects any later call.
 */
package com.lanlania.garlador.mobile.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrackSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrackSelectionAdapter.ViewHolder target;

  @UiThread
  public TrackSelectionAdapter$ViewHolder_ViewBinding(TrackSelectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This id comes from android.R, not from the app's R.
    target.mText = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'mText'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackSelectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
