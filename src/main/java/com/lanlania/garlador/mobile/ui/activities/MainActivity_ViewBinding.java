/*
 * Binds MainActivity's view fields to an inflated layout and releases them in unbind; the fields
 * cover the title and banner through the toolbar, search view, drawer and navigation view. Only
 * the banner carries a handler: a debounced click listener that forwards to onBannerClick and is
 * kept in bannerView so that unbind can detach it. A missing or mistyped view makes the
 * constructor throw, and a second unbind throws as well.
 */
package com.lanlania.garlador.mobile.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lapism.searchview.SearchView;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.widgets.AspectRatioImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to detect a repeated call.
   */
  private MainActivity target;

  private View bannerView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The banner is fetched once as a plain View, so the same instance receives both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.banner, "field 'mBanner' and method 'onBannerClick'");
    target.mBanner = Utils.castView(view, R.id.banner, "field 'mBanner'", TextView.class);
    bannerView = view;
    // The listener is debounced so a quick double tap calls onBannerClick once; it calls the
    // constructor parameter, not the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBannerClick(v);
      }
    });
    // Each remaining lookup throws if the layout lacks the id or the view has another type, so
    // layout edits must keep these ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", AspectRatioImageView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", CoordinatorLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that the activity no longer holds the views after unbind.
    target.mTitle = null;
    target.mBanner = null;
    target.mToolbar = null;
    target.mLogo = null;
    target.mContainer = null;
    target.mAppBarLayout = null;
    target.mSearchView = null;
    target.mDrawerLayout = null;
    target.mMainContent = null;
    target.mNavigationView = null;

    // This is detached last; without it, a tap after unbind would still reach the activity through
    // the captured target.
    bannerView.setOnClickListener(null);
    bannerView = null;
  }
}
