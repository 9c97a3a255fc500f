/*
 * Fills SeasonsFragment's tabs, tab container, pager and progress bar fields from its inflated
 * view and routes the close action to onClose. unbind clears them and can run only once.
 * SeasonsFragment keeps no reference to the returned binding.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

public class SeasonsFragment_ViewBinding implements Unbinder {
  private SeasonsFragment target;

  private View closeView;

  @UiThread
  public SeasonsFragment_ViewBinding(final SeasonsFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, with the quoted description
    // in the message.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", ViewGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.action_close, "method 'onClose'");
    closeView = view;
    // Taps that come before the posted re-enable runs are ignored, so a burst of taps calls
    // onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeasonsFragment target = this.target;
    // Guards against a second unbind: target is null once the first has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mProgressBar = null;

    // Unhooks the close action so the view no longer holds the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
