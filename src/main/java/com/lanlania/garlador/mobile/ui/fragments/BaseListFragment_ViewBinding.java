/*
 * Connects a BaseListFragment to its inflated layout: the constructor looks up three views by id,
 * assigns them to the fragment's fields and reads the item margin in pixels from resources, and
 * unbind later clears the view fields.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.widgets.SwipeLayout;

/**
 * Generated class from Butter Knife
 */

public class BaseListFragment_ViewBinding implements Unbinder {
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in the message, if the view is missing or of another
    // type.
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    Resources res = source.getContext().getResources();
    target.mListItemMargin = res.getDimensionPixelSize(R.dimen.list_item_margin);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListFragment target = this.target;
    // Only the first unbind succeeds; a second one throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mListItemMargin is a plain int and keeps its value.
    target.mEmptyText = null;
    target.mSwipeLayout = null;
    target.mRecyclerView = null;
  }
}
