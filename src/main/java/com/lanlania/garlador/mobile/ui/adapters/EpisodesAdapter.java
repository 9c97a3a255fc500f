/*
 * Shows episodes as rows with a title, a short description and a styled image, and reports a
 * tapped row's episode to an optional listener. The list may be null at construction or replaced
 * later through setEpisodes, which redraws every row. getItemCount treats null as empty. Holders
 * read the adapter's list at click time, so a tap resolves against whatever list is set at that
 * moment.
 */
package com.lanlania.garlador.mobile.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanlania.garlador.common.domain.wrappers.MovieCardModel;
import com.lanlania.garlador.common.domain.models.MovieInfoModel;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.widgets.AspectRatioImageView;

import java.util.ArrayList;
import java.util.List;

public final class EpisodesAdapter extends RecyclerView.Adapter {

    private List<MovieInfoModel> episodes;
    private final EpisodeClickListener listener;

    /**
     * Stores the given list as is and refreshes all rows, because no per-item changes are
     * computed.
     */
    public final void setEpisodes(ArrayList<MovieInfoModel> episodes) {
        this.episodes = episodes;
        notifyDataSetChanged();
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        MovieInfoModel episode = episodes.get(position);
        h.mTitle.setText(episode.getName());
        h.mDescription.setText(episode.getShortDescription());
        // The same style query string is used for every row and is handed to MovieCardModel to
        // build the image URL.
        final String IMAGE_STYLE = "?w=720&h=700&crop=auto&anchor=topcenter&scale=both&quality=93&format=jpg";
        String imageUrl = MovieCardModel.getStyledImageUrl(episode, IMAGE_STYLE);
        Glide.with(h.mImage.getContext())
                .load(imageUrl)
                .into(h.mImage);
    }

    public EpisodesAdapter(List<MovieInfoModel> episodes, EpisodeClickListener listener) {
        this.episodes = episodes;
        this.listener = listener;
    }

    @Override public final int getItemCount() {
        // A null list counts as zero rows, so no bind or click can index into it before a list is
        // set.
        return episodes == null ? 0 : episodes.size();
    }

    public final List<MovieInfoModel> getEpisodes() {
        return episodes;
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false);
        return new ViewHolder(itemView);
    }

    public interface EpisodeClickListener {
        void onEpisodeClick(MovieInfoModel movie);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.image)
        AspectRatioImageView mImage;
        @BindView(R.id.description)
        TextView mDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override public void onClick(View view) {
            // Taps are ignored when no listener was given.
            if (listener != null) {
                MovieInfoModel episode = episodes.get(getLayoutPosition());
                listener.onEpisodeClick(episode);
            }
        }


    }
}
