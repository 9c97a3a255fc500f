/*
 * Shows trailer images as ViewPager pages, one image view per trailer, in reverse order of the
 * list it was given. Each page stores its position under the R.id.position tag key. A click reads
 * that position back and passes the matching MovieInfoModel to the listener. Each URL comes from
 * MovieCardModel.getTrailerUrl and goes with the view through the AppGlideRequests chain, and
 * destroyItem hands the view to e_2.b(context) before removing it.
 */
package com.lanlania.garlador.mobile.ui.pageradapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.c.d.c.c_2;
import com.bumptech.glide.e_2;
import com.lanlania.garlador.common.domain.cards.MovieCardModel;
import com.lanlania.garlador.common.domain.models.MovieInfoModel;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.components.AppGlideRequests;
import com.lanlania.garlador.mobile.ui.widgets.AspectRatioImageView;

import java.util.Collections;
import java.util.List;

public class TrailerPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<MovieInfoModel> trailers;
    private final OnTrailerClickListener trailerClickListener;

    public TrailerPagerAdapter(Context context, List<MovieInfoModel> trailers, OnTrailerClickListener listener) {
        this.trailers = trailers;
        this.context = context;
        this.trailerClickListener = listener;

        if (this.trailers != null) {
            // Reorders the caller's list in place, so positions index the reversed order.
            Collections.reverse(this.trailers);
        }
    }

    @Override
    public int getCount() {
        return trailers == null ? 0 : trailers.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        String url = MovieCardModel.getTrailerUrl(trailers.get(position), false);

        // The layout's root must be an AspectRatioImageView, or this cast throws
        // ClassCastException.
        AspectRatioImageView imageView = (AspectRatioImageView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_slider_image, container, false);

        // A keyed tag stores the position as an Integer, which dispatchClick reads back.
        imageView.setTag(R.id.position, position);

        imageView.setOnClickListener(this::dispatchClick);

        ((AppGlideRequests) e_2.b(context))
                .b(url)
                .d()
                .b(c_2.c())
                .a(imageView);

        container.addView(imageView);
        return imageView;
    }

    private void dispatchClick(View view) {
        if (trailerClickListener != null) {
            int position = (int) view.getTag(R.id.position);
            MovieInfoModel movie = trailers.get(position);
            trailerClickListener.onTrailerClick(movie);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        e_2.b(context).a(((View) object));
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE rebuilds all pages whenever the adapter reports a data change.
        return POSITION_NONE;
    }

    public interface OnTrailerClickListener {
        void onTrailerClick(MovieInfoModel trailer);
    }
}
