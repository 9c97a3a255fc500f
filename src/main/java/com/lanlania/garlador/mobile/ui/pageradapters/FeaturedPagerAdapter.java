/*
 * Shows movies as pages of big cards in a ViewPager. Each page is inflated fresh and filled from a
 * MovieCardModel built around its MovieModel. One set of bound fields is re-bound to every new
 * page while it is being filled, so those fields point at the most recently created page. The page
 * position is stored as the view tag and read back on click, which hands the movie, its cover view
 * and its title view to the listener. Images pass through the AppGlideRequests chain, and
 * destroyItem hands the page's image views to e_2.b(context) before removing the page.
 */
package com.lanlania.garlador.mobile.ui.pageradapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.c.b.h;
import com.bumptech.glide.e_2;
import com.lanlania.garlador.common.domain.cards.MovieCardModel;
import com.lanlania.garlador.common.domain.models.MovieModel;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.components.AppGlideRequests;

import java.util.Collections;
import java.util.List;

public class FeaturedPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private final Context context;
    private final List<MovieModel> movies;
    private final OnItemClickListener itemClickListener;

    /**
     * These fields are valid only during instantiateItem for the page just inflated; later pages
     * overwrite them.
     */
    @BindView(R.id.banner)
    ImageView mBanner;

    @BindView(R.id.cover)
    ImageView mCover;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.rate)
    TextView mRate;

    @BindView(R.id.year)
    TextView mYear;

    @BindView(R.id.hd)
    TextView mHd;

    @BindView(R.id.card_view)
    CardView mCardView;

    @BindView(R.id.movie_logo)
    ImageView mLogo;


    public FeaturedPagerAdapter(Context context, List<MovieModel> movies, OnItemClickListener clickListener) {
        this.movies = movies;
        this.context = context;
        this.itemClickListener = clickListener;

        if (this.movies != null) {
            // Collections.reverse works in place, so the caller's list is reordered too: [A, B, C]
            // becomes [C, B, A] and position 0 shows C.
            Collections.reverse(this.movies);
        }
    }

    @Override
    public int getCount() {
        return movies == null ? 0 : movies.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_movie_big_card, container, false);
        // Rebinding here makes the fields below refer to this page's views; because each page is
        // freshly inflated, no earlier colors or visibilities need resetting.
        ButterKnife.bind(this, view);
        // The tag is the position within the reversed list, which onClick uses as an index.
        view.setTag(position);
        view.setOnClickListener(this);
        MovieModel movie = movies.get(position);
        MovieCardModel movieCardModel = new MovieCardModel(movie);

        mTitle.setText(movie.getName());

        String year = movieCardModel.getYear();
        mYear.setText(year);

        String rate = movieCardModel.getRate();
        mRate.setText(context.getString(R.string.imdb_rate, rate));

        // HD uses INVISIBLE to keep its space, while an empty year or rate removes its view with
        // GONE.
        mHd.setVisibility(movieCardModel.isHd() ? View.VISIBLE : View.INVISIBLE);
        mYear.setVisibility(TextUtils.isEmpty(year) ? View.GONE : View.VISIBLE);
        mRate.setVisibility(TextUtils.isEmpty(rate) ? View.GONE : View.VISIBLE);
        mBanner.setVisibility(View.GONE);

        String color = movieCardModel.getTitleColor();
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, for
            // example one without a leading "#".
            int textColor = Color.parseColor(color);
            mYear.setTextColor(textColor);
            mRate.setTextColor(textColor);
            mTitle.setTextColor(textColor);
        }

        String bgColor = movieCardModel.getCardColor();
        if (!TextUtils.isEmpty(bgColor)) {
            mCardView.setCardBackgroundColor(Color.parseColor(bgColor));
        }

        // Only null hides the logo; an empty URL still makes the view visible.
        if(movieCardModel.getLogoUrl() != null){
            mLogo.setVisibility(View.VISIBLE);
            ((AppGlideRequests) e_2.b(context))
                    .b(movieCardModel.getLogoUrl())
                    .a(h.a)
                    .a(mLogo);
        }else{
            mLogo.setVisibility(View.GONE);
        }

        ((AppGlideRequests) e_2.b(context))
                .b(movieCardModel.getCoverUrl())
                .a(h.a)
                .a(mCover);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        removeBindings((View) object);
        container.removeView((View) object);
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            View imageView = view.findViewById(R.id.cover);
            View textView = view.findViewById(R.id.title);
            // Reads back the Integer tag set in instantiateItem.
            int position = (int) view.getTag();
            MovieModel movie = movies.get(position);
            itemClickListener.onItemClick(movie, imageView, textView);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    private void removeBindings(View view) {
        e_2.b(context).a(view.findViewById(R.id.cover));
        e_2.b(context).a(view.findViewById(R.id.banner));
        e_2.b(context).a(view.findViewById(R.id.movie_logo));
    }

    public interface OnItemClickListener {
        void onItemClick(MovieModel movie, View imageView, View textView);
    }
}
