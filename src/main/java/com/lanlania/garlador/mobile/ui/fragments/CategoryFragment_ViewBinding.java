/*
 * Connects a CategoryFragment to its inflated layout by looking up the tab strip, the progress bar
 * and the pager by id and assigning them to its fields; unbind sets those fields back to null.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.widgets.LockableViewPager;

/**
 * Generated class from Butter Knife
 */

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw with the field name in the
    // message.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", LockableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // Only the first unbind succeeds; a second one throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mProgressBar = null;
    target.mViewPager = null;
  }
}
