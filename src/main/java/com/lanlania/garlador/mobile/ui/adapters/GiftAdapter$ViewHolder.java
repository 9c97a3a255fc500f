/*
 * Caches the four views of one trial card, so GiftAdapter can reuse a recycled row through its tag
 * without looking the views up again.
 */
package com.lanlania.garlador.mobile.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.widgets.AspectRatioImageView;

class GiftAdapter$ViewHolder
{
    @BindView(R.id.logo) ImageView mLogo;
    @BindView(R.id.image) AspectRatioImageView mImage;

    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.description) TextView mDescription;

    GiftAdapter$ViewHolder(View view)
    {
        // Fills the annotated fields from view, and a missing id fails here.
        ButterKnife.bind(this, view);
    }
}
