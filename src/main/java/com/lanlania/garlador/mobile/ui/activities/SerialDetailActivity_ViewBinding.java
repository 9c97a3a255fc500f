/*
 * Extends the parent detail binding with the mMainContent layout of a SerialDetailActivity. The
 * parent binds its fields first. unbind clears this field once and then hands over to the parent's
 * unbind.
 */
package com.lanlania.garlador.mobile.ui.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

public class SerialDetailActivity_ViewBinding extends DetailActivity_ViewBinding {
  private SerialDetailActivity activity;

  @UiThread
  public SerialDetailActivity_ViewBinding(SerialDetailActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    activity.mMainContent = Utils.findRequiredViewAsType(view, R.id.main_content, "field 'mMainContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SerialDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so a repeated call throws here before the parent's unbind runs.
    this.activity = null;

    activity.mMainContent = null;

    super.unbind();
  }
}
