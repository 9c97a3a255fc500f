/*
 * Lists tracks as checkable rows, shows the row at selectedIndex as checked, and passes a tapped
 * track to an optional listener. The list and the selected index are fixed at construction, so a
 * tap does not change which row is checked here. An index outside 0 to size minus 1, such as -1,
 * leaves every row unchecked.
 */
package com.lanlania.garlador.mobile.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlania.garlador.common.domain.models.TrackSelectionModel;
import com.lanlania.garlador.mobile.R;

import java.util.List;

public final class TrackSelectionAdapter extends RecyclerView.Adapter {

    private final List<TrackSelectionModel> tracks;
    private final int selectedIndex;
    private final TrackSelectionListener listener;

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        TrackSelectionModel track = tracks.get(position);
        h.mText.setText(track.getName());
        // Every other row gets setChecked(false), which clears a check left on a recycled view.
        h.mText.setChecked(position == selectedIndex);
    }

    public TrackSelectionAdapter(List<TrackSelectionModel> tracks, int selectedIndex, TrackSelectionListener listener) {
        this.tracks = tracks;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    @Override public final int getItemCount() {
        // A null list shows no rows.
        return tracks == null ? 0 : tracks.size();
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet, parent, false);
        return new ViewHolder(itemView);
    }

    public interface TrackSelectionListener {
        void onTrackSelected(TrackSelectionModel track);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(android.R.id.text1)
        CheckedTextView mText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override public void onClick(View view) {
            if (listener != null) {
                // The track is resolved by the row's current layout position in the list given at
                // construction.
                TrackSelectionModel track = tracks.get(getLayoutPosition());
                listener.onTrackSelected(track);
            }
        }
    }
}
