/*
 * ArrayAdapter that serves trial cards from resource arrays instead of its own item list. Titles
 * and descriptions come from string arrays, and images come from a fixed table of drawables.
 * getView recycles item views through a holder stored in the view's tag, fills the text by
 * position and loads an image for every position after the first. The count follows the titles
 * array, so the descriptions array needs at least as many entries, and positions above 3 have no
 * image entry.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.widgets.AspectRatioImageView;

public final class TrialAdapter extends ArrayAdapter {

    private String[] titles;
    private String[] descriptions;
    private int[] imageResIds;

    public TrialAdapter(@NonNull Context context) {
        // -1 is passed as the layout resource because getView inflates its own layout.
        super(context, -1);
        Resources resources = context.getResources();
        titles = resources.getStringArray(R.array.trial_titles);
        descriptions = resources.getStringArray(R.array.trial_descriptions);
        // Indexed by position: getView never loads entry 0, and entries 1 to 3 go into the image
        // view.
        imageResIds = new int[] {
                R.drawable.garlador_text_logo,
                R.drawable.trial_image_1,
                R.drawable.trial_image_2,
                R.drawable.trial_image_3
        };
    }

    @Override public final int getCount() {
        return titles.length;
    }

    @NonNull
    @Override public final View getView(final int position, @Nullable View convertView, @NonNull final ViewGroup parent) {
        ViewHolder holder;
        View itemView = convertView;
        // Only a fresh view is inflated and given a holder; a recycled view reuses the holder
        // stored in its tag.
        if (itemView == null) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trial_card, parent, false);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        holder.mTitle.setText(titles[position]);
        holder.mDescription.setText(descriptions[position]);
        // Only position 1 hides the logo.
        if (position == 1) {
            holder.mLogo.setVisibility(View.INVISIBLE);
        }
        // Position 0 loads no image. For example, position 2 loads trial_image_2 through Glide
        // from its drawable id.
        if (position > 0) {
            Glide.with(itemView.getContext())
                    .load(Integer.valueOf(imageResIds[position]))
                    .into(holder.mImage);
        }
        return itemView;
    }

    @Nullable @Override public final Object getItem(int position) {
        // Items are the title strings, so getItem(i) returns titles[i].
        return titles[position];
    }

    /**
     * Plain holder kept in each item view's tag so getView can skip the view lookups on recycled
     * views.
     */
    static class ViewHolder {
        @BindView(R.id.logo)
        ImageView mLogo;
        @BindView(R.id.image)
        AspectRatioImageView mImage;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.description)
        TextView mDescription;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
