/*
 * Row holder for PlayerBottomSheetAdapter that binds the checked text view and forwards row clicks
 * to the adapter's listener.
 */
package com.lanlania.garlador.mobile.ui.adapters;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

class PlayerBottomSheetAdapter$ViewHolder extends RecyclerView$ViewHolder implements View.OnClickListener
{
    @BindView(android.R.id.text1) CheckedTextView mText;

    private PlayerBottomSheetAdapter adapter;

    public PlayerBottomSheetAdapter$ViewHolder(PlayerBottomSheetAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.listener != null)
        {
            // The position passed is the row's layout position, so in type 2 lists it counts the
            // leading entry; with a null listener, clicks do nothing.
            adapter.listener.onItemClick(adapter.type, getLayoutPosition());
        }
    }
}
