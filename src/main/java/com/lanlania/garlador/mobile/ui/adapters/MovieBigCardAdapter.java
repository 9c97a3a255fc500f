/*
 * Abstract RecyclerView adapter for large movie cards. Subclasses choose the item layout through
 * getLayoutResId and may override bindCard. Each bind wraps the movie in a MovieCardModel, and
 * bindCard fills the title, year, rate, text and card colors and the cover image from it. The
 * adapter owns the movie list: addMovies appends to it and clear replaces it with an empty list.
 * Taps resolve the movie from that list by layout position and pass it to an optional listener
 * along with the banner, cover and title views.
 */
package com.lanlania.garlador.mobile.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanlania.garlador.common.domain.wrappers.MovieCardModel;
import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.components.AppGlideRequests;

import java.util.ArrayList;
import java.util.List;

public abstract class MovieBigCardAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final MovieClickListener listener;
    private List<MovieModel> movies;

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        MovieModel movie = movies.get(position);
        MovieCardModel card = new MovieCardModel(movie);
        bindCard(h, position, movie, card);
    }

    /**
     * Appends after the current end and notifies only the inserted range. For example, with 10
     * movies and 5 new ones, positions 10 to 14 are reported as inserted.
     */
    public final void addMovies(ArrayList<MovieModel> movies) {
        // Read before addAll so it marks the start index of the new range.
        int currentSize = this.movies.size();
        this.movies.addAll(movies);
        notifyItemRangeInserted(currentSize, movies.size());
    }

    /**
     * Swaps in a fresh empty list instead of emptying the old one, so a list obtained earlier from
     * getMovies keeps its contents.
     */
    public final void clear() {
        movies = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it send no notification to the
     * RecyclerView.
     */
    public final List<MovieModel> getMovies() {
        return movies;
    }

    MovieBigCardAdapter(Context context, List<MovieModel> movies, MovieClickListener listener) {
        this.context = context;
        this.listener = listener;
        // A null argument becomes an empty ArrayList. Together with clear, this keeps the movies
        // field non-null for getItemCount and addMovies.
        this.movies = movies == null ? new ArrayList<MovieModel>() : movies;
    }

    protected abstract int getLayoutResId();

    /**
     * Every color is set on each bind because holders are recycled. Without the else branches, a
     * card with no custom color would keep the colors left by a previous movie.
     */
    protected void bindCard(ViewHolder holder, int position, MovieModel movie, MovieCardModel card) {
        holder.mTitle.setText(movie.getName());
        holder.mYear.setText(card.getYear());
        holder.mRate.setText(context.getString(R.string.imdb_rate, card.getImdbRate()));
        // This default implementation hides the banner on every bind.
        holder.mBanner.setVisibility(View.GONE);
        String textColor = card.getTextColor();
        if (!TextUtils.isEmpty(textColor)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // non-empty color must be in a form it accepts, such as #RRGGBB or #AARRGGBB.
            int color = Color.parseColor(textColor);
            holder.mYear.setTextColor(color);
            holder.mRate.setTextColor(color);
            holder.mTitle.setTextColor(color);
        } else {
            holder.mYear.setTextColor(holder.mDefaultYearColors);
            holder.mRate.setTextColor(holder.mDefaultRateColors);
            holder.mTitle.setTextColor(holder.mDefaultTitleColors);
        }
        String backgroundColor = card.getBackgroundColor();
        if (!TextUtils.isEmpty(backgroundColor)) {
            int color = Color.parseColor(backgroundColor);
            holder.mCardView.setCardBackgroundColor(color);
        } else {
            holder.mCardView.setCardBackgroundColor(holder.mDefaultCardColor);
        }
        ((AppGlideRequests) Glide.with(context))
                .load(card.getCoverUrl())
                .diskCacheStrategy(com.bumptech.glide.c.b.h.a)
                .into(holder.mCover);

    }

    @Override public int getItemCount() {
        return movies.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false);
        return new ViewHolder(itemView);
    }

    public interface MovieClickListener {
        void onMovieClick(MovieModel movie, View banner, View cover, View title);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.card_view)
        CardView mCardView;
        @BindView(R.id.banner)
        ImageView mBanner;
        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.year)
        TextView mYear;
        @BindView(R.id.rate)
        TextView mRate;
        @BindView(R.id.hd)
        TextView mHd;
        @BindView(R.id.movie_logo)
        ImageView mLogo;

        /**
         * Defaults taken from the inflated layout, used when a card supplies no color of its own.
         */
        private final ColorStateList mDefaultTitleColors;
        private final ColorStateList mDefaultYearColors;
        private final ColorStateList mDefaultRateColors;
        private final ColorStateList mDefaultCardColor;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured right after binding and before any bindCard call, so they hold the layout's
            // styled colors and not a previous movie's.
            mDefaultTitleColors = mTitle.getTextColors();
            mDefaultYearColors = mYear.getTextColors();
            mDefaultRateColors = mRate.getTextColors();
            // The card background is also kept as a ColorStateList, and bindCard restores it
            // through the ColorStateList overload of setCardBackgroundColor.
            mDefaultCardColor = mCardView.getCardBackgroundColor();
            itemView.setOnClickListener(this);
        }

        @Override public void onClick(View view) {
            if (listener != null) {
                final View banner = view.findViewById(R.id.banner);
                final View cover = view.findViewById(R.id.cover);
                final View title = view.findViewById(R.id.title);
                // Resolved at click time from the adapter's current list by layout position.
                MovieModel movie = movies.get(getLayoutPosition());
                listener.onMovieClick(movie, banner, cover, title);
            }
        }
    }
}
