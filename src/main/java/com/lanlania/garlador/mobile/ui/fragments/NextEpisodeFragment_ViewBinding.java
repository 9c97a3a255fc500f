/*
 * Binds NextEpisodeFragment's six view fields by id and routes clicks on the next-episode, stop
 * and cancel views to onViewClicked. The three clickable views are also kept in fields. That lets
 * unbind detach their listeners after it clears the fragment's references.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

public class NextEpisodeFragment_ViewBinding implements Unbinder {
  private NextEpisodeFragment target;

  private View nextEpisodeView;

  private View stopView;

  private View cancelView;

  @UiThread
  public NextEpisodeFragment_ViewBinding(final NextEpisodeFragment target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing; castView then checks the type before the field
    // is assigned.
    view = Utils.findRequiredView(source, R.id.next_episode, "field 'nextEpisode' and method 'onViewClicked'");
    target.nextEpisode = Utils.castView(view, R.id.next_episode, "field 'nextEpisode'", Button.class);
    nextEpisodeView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, then forwards the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop, "field 'stop' and method 'onViewClicked'");
    target.stop = Utils.castView(view, R.id.stop, "field 'stop'", Button.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NextEpisodeFragment target = this.target;
    // Calling unbind twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.countdown = null;
    target.nextEpisode = null;
    target.stop = null;
    target.cancel = null;

    // Removing the listeners stops later clicks from reaching a fragment whose view fields are
    // already null.
    nextEpisodeView.setOnClickListener(null);
    nextEpisodeView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
