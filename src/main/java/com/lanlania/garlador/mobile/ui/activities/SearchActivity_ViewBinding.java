/*
 * Fills a SearchActivity's view fields from its inflated layout and clears them again. The
 * constructor looks up six required views by id and casts each to its field's type. It then reads
 * the list_item_margin dimension as whole pixels into mListItemMargin. unbind nulls the six view
 * fields once and throws on a repeat call.
 */
package com.lanlania.garlador.mobile.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lapism.searchview.SearchView;
import com.lanlania.garlador.mobile.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity activity;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity activity, View view) {
    this.activity = activity;

    activity.mStatusText = Utils.findRequiredViewAsType(view, R.id.status_text, "field 'mStatusText'", TextView.class);
    activity.mSearchView = Utils.findRequiredViewAsType(view, R.id.search_view, "field 'mSearchView'", SearchView.class);
    activity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    activity.mRootLayout = Utils.findRequiredViewAsType(view, R.id.root_layout, "field 'mRootLayout'", CoordinatorLayout.class);
    activity.mRecommendedTitle = Utils.findRequiredViewAsType(view, R.id.recommended_title, "field 'mRecommendedTitle'", TextView.class);
    // The margin is resolved through the layout view's own context resources.
    // getDimensionPixelSize rounds it to a whole pixel count.
    Context context = view.getContext();
    Resources res = context.getResources();
    activity.mListItemMargin = res.getDimensionPixelSize(R.dimen.list_item_margin);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields so a second unbind fails at the check above instead of clearing
    // again; mListItemMargin is a primitive and is left as it is.
    this.activity = null;

    activity.mStatusText = null;
    activity.mSearchView = null;
    activity.mProgressBar = null;
    activity.mRecyclerView = null;
    activity.mRootLayout = null;
    activity.mRecommendedTitle = null;
  }
}
