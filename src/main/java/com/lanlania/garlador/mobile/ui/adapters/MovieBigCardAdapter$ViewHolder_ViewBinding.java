/*
 * Assigns the eight views of a big movie card to the holder's fields by id: the card container,
 * banner, cover, title, year, rate, HD label and logo. Each lookup throws if its view is missing
 * or has the wrong type. unbind clears all eight fields and nulls target before them, so any
 * repeat call hits the guard and throws.
 */
package com.lanlania.garlador.mobile.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlania.garlador.mobile.R;

public class MovieBigCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MovieBigCardAdapter.ViewHolder target;

  @UiThread
  public MovieBigCardAdapter$ViewHolder_ViewBinding(MovieBigCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ImageView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYear'", TextView.class);
    target.mRate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'mRate'", TextView.class);
    target.mHd = Utils.findRequiredViewAsType(source, R.id.hd, "field 'mHd'", TextView.class);
    // The logo field is bound from the movie_logo id.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.movie_logo, "field 'mLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieBigCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mBanner = null;
    target.mCover = null;
    target.mTitle = null;
    target.mYear = null;
    target.mRate = null;
    target.mHd = null;
    target.mLogo = null;
  }
}
