/*
 * Base RecyclerView adapter for movie cards: subclasses supply each position's movie through
 * getMovie and also the item count, while this class inflates the card layout, loads the card
 * image into the banner and forwards taps to an optional listener. The orientation flag is fixed
 * at construction, so one adapter instance always inflates one layout. Clicks look up the movie
 * again from the holder's current layout position instead of keeping it from bind time.
 */
package com.lanlania.garlador.mobile.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanlania.garlador.common.domain.wrappers.MovieCardModel;
import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.utils.MovieImageLoader;
import com.lanlania.garlador.mobile.components.AppGlideRequests;
import com.lanlania.garlador.mobile.ui.widgets.AspectRatioImageView;

public abstract class CardAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final CardClickListener clickListener;
    private final boolean horizontal;

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        MovieModel movie = getMovie(position);
        String imageUrl = MovieCardModel.getCardImageUrl(movie, true);
        ((AppGlideRequests) Glide.with(context))
                .load(imageUrl)
                .diskCacheStrategy(com.bumptech.glide.c.b.h.a)
                .into(h.mBanner);
        // Runs on every bind, including for recycled holders, so the banner is linked again to the
        // current movie's post id each time.
        MovieImageLoader.attach(movie.getPostId(), h.mBanner);
    }

    CardAdapter(Context context, CardClickListener clickListener, boolean horizontal) {
        this.context = context;
        this.clickListener = clickListener;
        this.horizontal = horizontal;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; with horizontal true, every row uses item_movie_card_horizontal,
        // otherwise item_movie_card.
        int itemLayout = horizontal ? R.layout.item_movie_card_horizontal : R.layout.item_movie_card;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new ViewHolder(itemView);
    }

    abstract MovieModel getMovie(int position);

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.banner)
        AspectRatioImageView mBanner;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override public void onClick(View v) {
            // With no listener, taps are dropped.
            if (clickListener == null) return;
            // getLayoutPosition maps the tap to the movie in the row as it is currently laid out.
            MovieModel movie = getMovie(getLayoutPosition());
            // The banner view is found inside the tapped item and handed to the listener together
            // with the movie.
            final View banner = v.findViewById(R.id.banner);
            clickListener.onCardClick(movie, banner);
        }

    }

    public interface CardClickListener {
        void onCardClick(MovieModel movie, View banner);
    }
}
