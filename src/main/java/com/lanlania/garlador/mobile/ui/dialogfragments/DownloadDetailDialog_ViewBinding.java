/*
 * Connects the dialog's view fields to views in the inflated layout and routes clicks on both
 * groups to onViewClicked. The constructor looks each view up by id, fails on a missing required
 * view, and casts those with a declared type. The two group views get a debouncing click listener
 * and are kept so unbind can detach them. unbind clears the target's view fields and both
 * listeners, and it can run only once.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

public class DownloadDetailDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private DownloadDetailDialog target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View group2View;

  private View group1View;

  @UiThread
  public DownloadDetailDialog_ViewBinding(DownloadDetailDialog target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.guideline6 = Utils.findRequiredViewAsType(source, R.id.guideline6, "field 'guideline6'", Guideline.class);
    target.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
    target.divider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'divider2'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon_1, "field 'icon1'", ImageView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text2'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon_2, "field 'icon2'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.group_2, "field 'group2' and method 'onViewClicked'");
    target.group2 = Utils.castView(view, R.id.group_2, "field 'group2'", Group.class);
    group2View = view;
    // The debouncing listener drops repeat taps that arrive while a click is still being
    // dispatched, so a double tap does not start an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_1, "field 'group1' and method 'onViewClicked'");
    target.group1 = Utils.castView(view, R.id.group_1, "field 'group1'", Group.class);
    group1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadDetailDialog target = this.target;
    // Clearing target first makes any later call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.guideline6 = null;
    target.divider1 = null;
    target.divider2 = null;
    target.title = null;
    target.status = null;
    target.icon1 = null;
    target.text2 = null;
    target.text1 = null;
    target.icon2 = null;
    target.group2 = null;
    target.group1 = null;
    target.progressBar = null;

    // Removing the listeners leaves the group views with no reference back to the dialog.
    group2View.setOnClickListener(null);
    group2View = null;
    group1View.setOnClickListener(null);
    group1View = null;
  }
}
