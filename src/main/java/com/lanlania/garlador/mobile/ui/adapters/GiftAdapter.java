/*
 * Supplies the trial cards, reading titles and descriptions from string arrays and pairing each
 * position with a fixed drawable. getCount and getItem both come from the titles array. getView
 * recycles rows through a ViewHolder stored in the view tag.
 */
package com.lanlania.garlador.mobile.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.e_2;
import com.lanlania.garlador.mobile.R;

public final class GiftAdapter extends ArrayAdapter
{
    private int[] logos;
    private String[] titles;
    private String[] descriptions;

    @Override
    @Nullable
    public final Object getItem(int position)
    {
        // Returns the title at position, not an element stored in the base ArrayAdapter.
        return titles[position];
    }

    public GiftAdapter(@NonNull Context context, com.google.firebase.b_2 firebase)
    {
        // The resource id passed up is not used for inflation, because getView inflates
        // item_trial_card itself.
        super(context, -1);
        Resources resources = context.getResources();
        titles = resources.getStringArray(R.array.trial_titles);
        descriptions = resources.getStringArray(R.array.trial_descriptions);
        // Index i of logos belongs to card i, so its four entries line up with positions 0 to 3 of
        // titles and descriptions.
        logos = new int[]{R.drawable.garlador_text_logo, R.drawable.trial_image_1, R.drawable.trial_image_2, R.drawable.trial_image_3};
    }

    @Override
    public final int getCount()
    {
        return titles.length;
    }

    @Override
    @NonNull
    public final View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        GiftAdapter$ViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trial_card, parent, false);
            holder = new GiftAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (GiftAdapter$ViewHolder) convertView.getTag();
        }
        holder.mTitle.setText(titles[position]);
        holder.mDescription.setText(descriptions[position]);
        // Card 1 hides its logo with INVISIBLE, which keeps its space in the layout; the else
        // branch is needed because a row recycled from card 1 would otherwise stay hidden.
        if (position == 1)
        {
            holder.mLogo.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.mLogo.setVisibility(View.VISIBLE);
        }
        // Card 0 clears any image a recycled row still shows, while cards 1 and up load
        // logos[position]; for example, position 2 loads trial_image_2.
        if (position > 0)
        {
            ((com.lanlania.garlador.mobile.components.ImageRequestManager) e_2.b(convertView.getContext()))
                    .load(Integer.valueOf(logos[position]))
                    .into(holder.mImage);
        }
        else
        {
            ((com.lanlania.garlador.mobile.components.ImageRequestManager) e_2.b(convertView.getContext()))
                    .clear(holder.mImage);
        }
        return convertView;
    }
}
