/*
 * Assigns the logo, image, title and description views of a trial card to the holder's four
 * fields, throwing if any id is missing or resolves to a different view type. unbind nulls the
 * target reference before clearing the fields, so a second call throws instead of running twice.
 */
package com.lanlania.garlador.mobile.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.widgets.AspectRatioImageView;

public class TrialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrialAdapter.ViewHolder target;

  @UiThread
  public TrialAdapter$ViewHolder_ViewBinding(TrialAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing view stops the constructor.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", AspectRatioImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mImage = null;
    target.mTitle = null;
    target.mDescription = null;
  }
}
