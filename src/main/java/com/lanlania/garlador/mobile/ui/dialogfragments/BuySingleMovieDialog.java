/*
 * Dialog that offers to buy one movie. show() packs the movie id, description, price and duration
 * string into the arguments bundle. onCreate reads them back into fields, and onViewCreated wires
 * the buy and exit buttons to their listeners and fills in the description and the buy label.
 * Views are found through an id-keyed cache, which onDestroyView clears so a recreated view never
 * gets stale references.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.utils.CalendarUtils;
import com.lanlania.garlador.mobile.utils.PriceFormatter;

import java.util.HashMap;

public final class BuySingleMovieDialog extends DialogFragment {
    public static final class Companion {
        private Companion() {
        }
    }

    private static Companion Companion = new Companion();

    private String description;
    private int price;
    private String time;
    private Integer movieId;
    /**
     * Maps view ids to views found by findCachedView; it is created on first lookup.
     */
    private HashMap viewCache;

    public final Integer getMovieId() {
        return movieId;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.layout_buy_single_movie, container);
        return inflate == null ? super.onCreateView(inflater, container, savedInstanceState) : inflate;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Style 0 is DialogFragment.STYLE_NORMAL. The style must be set before the dialog itself
        // is built.
        setStyle(0, R.style.PromotionDialogTheme);
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            description = arguments.getString("description");
            time = arguments.getString("time");
            price = arguments.getInt("price", 0);
            // getInt without a default returns 0 for a missing key, so movieId is non-null
            // whenever an arguments bundle exists.
            movieId = arguments.getInt("movieId");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((Button) findCachedView(R.id.buyBtn)).setOnClickListener(new BuyClickListener(this));
        ((Button) findCachedView(R.id.exitBtn)).setOnClickListener(new ExitClickListener(this));
        TextView descTxt = (TextView) findCachedView(R.id.descTxt);
        Intrinsics.checkExpressionValueIsNotNull(descTxt, "descTxt");
        // Lets a long description scroll inside the TextView.
        descTxt.setMovementMethod((new ScrollingMovementMethod()));
        descTxt = (TextView) findCachedView(R.id.descTxt);
        Intrinsics.checkExpressionValueIsNotNull(descTxt, "descTxt");
        descTxt.setText(description);
        String price = PriceFormatter.format(getContext(), this.price);
        String time = this.time;
        if (time != null) {
            // A non-numeric string yields null. For example "90" becomes formatDuration(90), while
            // "abc" falls through to formatDuration(0).
            Integer time2 = StringsKt.toIntOrNull(time);
            if (time2 != null)
            {
                int toTime = time2;
                time = CalendarUtils.formatDuration(toTime);
                Button btn = (Button) findCachedView(R.id.buyBtn);
                Intrinsics.checkExpressionValueIsNotNull(btn, "buyBtn");
                btn.setText("خرید با قیمت " + price + " (" + time + ")");
                // Returning here skips the zero-duration fallback below.
                return;
            }
        }
        
        // Used when time is null or not an integer, so the label always shows some duration.
        time = CalendarUtils.formatDuration(0);
        Button btn = (Button) findCachedView(R.id.buyBtn);
        Intrinsics.checkExpressionValueIsNotNull(btn, "buyBtn");
        btn.setText("خرید با قیمت " + price + " (" + time + ")");
}

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        HashMap cache = viewCache;
        if (cache != null) {
            // Views cached for the old layout would otherwise be handed back after the view is
            // recreated.
            cache.clear();
        }
    }

    public static final void show(FragmentManager fm, int movieId, String desc, int price, String time) {
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        Intrinsics.checkParameterIsNotNull(desc, "desc");
        // Each of these fails fast with an exception when its argument is null.
        Intrinsics.checkParameterIsNotNull(time, "time");
        BuySingleMovieDialog dialog = new BuySingleMovieDialog();
        Bundle args = new Bundle();
        args.putString("description", desc);
        args.putInt("price", price);
        args.putString("time", time);
        args.putInt("movieId", movieId);
        dialog.setArguments(args);
        // The class name is used as the fragment tag.
        dialog.show(fm, BuySingleMovieDialog.class.getName());

    }

    // Finds a view in the fragment's layout, caching it by id.
    private View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            View view1 = getView();
            if (view1 == null) {
                // Before onCreateView or after onDestroyView there is no view, so null is returned
                // and nothing is cached.
                return null;
            }

            view = view1.findViewById(id);
            // An id not found in the layout is cached as null, so the next call for it searches
            // again.
            viewCache.put(id, view);
        }

        return view;
    }
}
