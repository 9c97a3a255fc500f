/*
 * Shows a list of string choices in a RecyclerView with only the row at selectedIndex checked, and
 * reports clicks together with the list type. The type and listener fields are package-visible so
 * the ViewHolder can read them when a row is clicked.
 */
package com.lanlania.garlador.mobile.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView$Adapter;
import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlania.garlador.mobile.R;

import java.util.List;

public final class PlayerBottomSheetAdapter extends RecyclerView$Adapter
{
    private final List<String> items;
    private final int selectedIndex;
    final int type;
    final OnSheetItemClickListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView$ViewHolder viewHolder, int position)
    {
        PlayerBottomSheetAdapter$ViewHolder holder = (PlayerBottomSheetAdapter$ViewHolder) viewHolder;
        holder.mText.setText(items.get(position));
        // Every bind resets the checked state, so a recycled row that was checked before ends up
        // unchecked unless it sits at selectedIndex.
        holder.mText.setChecked(position == selectedIndex);
    }

    @Override
    public final RecyclerView$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet, parent, false);
        return new PlayerBottomSheetAdapter$ViewHolder(this, view);
    }

    /**
     * selectedIndex is fixed here. For type 2, subtitleIndex 0 checks row 1 and subtitleIndex -1
     * checks row 0; for any other type, row subtitleIndex is checked directly.
     */
    public PlayerBottomSheetAdapter(Context context, List<String> items, int type, int subtitleIndex, OnSheetItemClickListener listener)
    {
        super();

        // Type 2 lists have an extra leading entry
        this.selectedIndex = type == 2 ? subtitleIndex + 1 : subtitleIndex;

        this.type = type;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount()
    {
        // A null list shows no rows instead of throwing.
        return items == null ? 0 : items.size();
    }
}
