/*
 * Assigns PlayerFragment's fourteen view fields from a layout root and sends clicks from five
 * controls (audio, caption, quality, pause and maximize) to the single target.onActionClick(View),
 * which receives the clicked view. unbind() nulls every field, removes the five listeners and
 * drops its own references. Each lookup throws if the layout lacks the id or the view has the
 * wrong type, so the player layout must define every id used here.
 */
package com.lanlania.garlador.mobile.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.widgets.MessageView;
import com.lanlania.garlador.mobile.ui.widgets.PlayerTimeBar;

public class PlayerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind call is detected.
   */
  private PlayerFragment target;

  /**
   * These five fields hold the clickable views only so unbind() can detach their listeners.
   */
  private View audioView;

  private View captionView;

  private View qualityView;

  private View pauseView;

  private View maximizeView;

  @UiThread
  public PlayerFragment_ViewBinding(final PlayerFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // One findRequiredView lookup serves both the mAudio field, through castView, and the click
    // listener; the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.exo_audio, "field 'mAudio' and method 'onActionClick'");
    target.mAudio = Utils.castView(view, R.id.exo_audio, "field 'mAudio'", ImageButton.class);
    audioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClick(v);
      }
    });
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'mThumbnail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.exo_caption, "field 'mCaption' and method 'onActionClick'");
    target.mCaption = Utils.castView(view, R.id.exo_caption, "field 'mCaption'", ImageButton.class);
    captionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_quality, "field 'mQuality' and method 'onActionClick'");
    target.mQuality = Utils.castView(view, R.id.exo_quality, "field 'mQuality'", ImageButton.class);
    qualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClick(v);
      }
    });
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mBottomSheet'", ViewGroup.class);
    target.mBottomSheet2 = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_2, "field 'mBottomSheet2'", ViewGroup.class);
    target.mTimeBar = Utils.findRequiredViewAsType(source, R.id.exo_progress, "field 'mTimeBar'", PlayerTimeBar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mControllers = Utils.findRequiredViewAsType(source, R.id.exo_controllers, "field 'mControllers'", ViewGroup.class);
    target.mSubtitleView = Utils.findRequiredViewAsType(source, R.id.exo_subtitles, "field 'mSubtitleView'", SubtitleView.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mPlayerView'", SimpleExoPlayerView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'messageView'", MessageView.class);
    // Pause and maximize are bound only for clicks; the fragment has no field for them, so
    // pauseView and maximizeView are the only references kept here.
    view = Utils.findRequiredView(source, R.id.exo_pause, "method 'onActionClick'");
    pauseView = view;
    // Every listener forwards its own view v, so the one onActionClick method sees which button
    // was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_maximize, "method 'onActionClick'");
    maximizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerFragment target = this.target;
    // Nulling this.target right after the check means that a repeated unbind throws here instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mToolbar = null;
    target.mAudio = null;
    target.mThumbnail = null;
    target.mCaption = null;
    target.mQuality = null;
    target.mBottomSheet = null;
    target.mBottomSheet2 = null;
    target.mTimeBar = null;
    target.mProgressBar = null;
    target.mControllers = null;
    target.mSubtitleView = null;
    target.mPlayerView = null;
    target.messageView = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the fragment.
    audioView.setOnClickListener(null);
    audioView = null;
    captionView.setOnClickListener(null);
    captionView = null;
    qualityView.setOnClickListener(null);
    qualityView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    maximizeView.setOnClickListener(null);
    maximizeView = null;
  }
}
