/*
 * Looks up the required banner view in a card item and assigns it to the holder's mBanner,
 * throwing if the view is missing or of another type. unbind clears that field once and rejects a
 * second call.
 */
package com.lanlania.garlador.mobile.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.widgets.AspectRatioImageView;

public class CardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardAdapter.ViewHolder target;

  @UiThread
  public CardAdapter$ViewHolder_ViewBinding(CardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", AspectRatioImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapter.ViewHolder target = this.target;
    // Because target is nulled right after this check, any repeat call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
