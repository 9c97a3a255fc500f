/*
 * A bottom sheet that lists selectable tracks in a RecyclerView. The list and the current track
 * value travel in the arguments, so they survive recreation, but the outer listener does not. The
 * adapter reports choices to this dialog, which hides the sheet and then passes the choice on to
 * the outer listener if one is set.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlania.garlador.common.domain.models.TrackSelectionModel;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.adapters.TrackSelectionAdapter;

import java.util.ArrayList;

public class TrackSelectionBottomSheetDialog extends BottomSheetDialogFragment
        implements TrackSelectionAdapter.TrackSelectionListener {

    /**
     * The current track value passed to the adapter; it is 0 when the argument is missing.
     */
    private int track;
    private ArrayList<TrackSelectionModel> items;
    private BottomSheetBehavior behavior;
    /**
     * Kept only in memory, so after recreation it is null and a selection only hides the sheet.
     */
    private TrackSelectionAdapter.TrackSelectionListener listener;

    public static TrackSelectionBottomSheetDialog newInstance(ArrayList<TrackSelectionModel> items, int track, TrackSelectionAdapter.TrackSelectionListener listener) {
        Bundle arguments = new Bundle();
        arguments.putInt("TRACK", track);
        arguments.putParcelableArrayList("ITEMS", items);

        TrackSelectionBottomSheetDialog dialog = new TrackSelectionBottomSheetDialog();
        dialog.setArguments(arguments);
        dialog.listener = listener;

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, track stays 0 and items stays null.
        if (getArguments() != null) {
            this.track = getArguments().getInt("TRACK", 0);
            this.items = getArguments().getParcelableArrayList("ITEMS");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog)
                super.onCreateDialog(savedInstanceState);

        View contentView = View.inflate(getContext(), R.layout.layout_player_bottom_sheet, null);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        // Lets RecyclerView skip a full layout pass when only the adapter's contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The dialog is the adapter's listener, so it can close itself before forwarding a choice.
        TrackSelectionAdapter adapter = new TrackSelectionAdapter(items, track, this);
        recyclerView.setAdapter(adapter);

        dialog.setContentView(contentView);
        // The behavior belongs to the sheet container, the content view's parent, which exists
        // only after setContentView.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so the sheet opens expanded each time the dialog is shown.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    @Override
    public final void onTrackSelected(TrackSelectionModel track) {
        // A BottomSheetDialog cancels itself when its sheet reaches STATE_HIDDEN, so this closes
        // the dialog before the choice is forwarded.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        if (listener != null) {
            listener.onTrackSelected(track);
        }
    }
}
