/*
 * Dialog that tells the user how many downloads are permitted, read from the stored download
 * config, and animates that number. onViewCreated fills the title and then starts three
 * animations, each lasting 1000 ms after a 500 ms delay: a ProgressAnimation on the bar from 0 to
 * 100, a counter from 0 to the limit written by CountUpdateListener, and a slide and tilt of the
 * count label started by ShiftAnimationListener once layout is measured. Both helpers reach views
 * through findCachedView, which memoises lookups in viewCache until onDestroyView clears it. One
 * button dismisses the dialog and the other opens MainActivity with the download action.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.animation.ValueAnimator;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlania.garlador.common.repository.preferences.AppConfigStore;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.animation.ProgressAnimation;
import com.lanlania.garlador.mobile.ui.activities.MainActivity;

import java.util.Arrays;
import java.util.HashMap;

/**
 * نمایش دیالوگ محدودیت در دانلود ویدیوها
 * <p>
 * Dialog that will inform the user about the download limit.
 */
public final class DownloadLimitDialog extends DialogFragment {
    private static Companion companion = new Companion();
    /**
     * Maps a view id to the view found for it; it is created lazily on first lookup.
     */
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // A null inflater or a null inflate result falls back to the default onCreateView.
        if (inflater != null) {
            view = inflater.inflate(R.layout.layout_download_limit, container);
            if (view != null) {
                return view;
            }
        }
        view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    public void onCreate(Bundle savedInstanceState) {
        // The style is set before the dialog is created, which happens after onCreate.
        this.setStyle(STYLE_NORMAL, R.style.PromotionDialogTheme);
        super.onCreate(savedInstanceState);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int downlaodPermissionCount = AppConfigStore.get(this.getActivity()).getDownloadConfig().getDownlaodPermissionCount();
        TextView countText = (TextView) this.findCachedView(R.id.countTxt);
        // Shows zero until the counter animation starts after its 500 ms delay.
        countText.setText((CharSequence) "۰ فیلم");
        TextView titleText = (TextView) this.findCachedView(R.id.boldTitleTxt);
        String titleFormat = this.getString(R.string.download_limit_txt1);
        // The limit fills both placeholders of the title format, so a limit of 3 puts 3 in each
        // slot.
        Object[] formatArgs = new Object[]{downlaodPermissionCount, downlaodPermissionCount};
        String title = String.format(titleFormat, Arrays.copyOf(formatArgs, formatArgs.length));
        titleText.setText((CharSequence) title);

        ProgressAnimation animation = new ProgressAnimation((ProgressBar) this.findCachedView(R.id.progressBar), 0, 100);
        animation.setDuration(1000);
        animation.setStartOffset(500);
        ((ProgressBar) this.findCachedView(R.id.progressBar)).startAnimation((Animation) animation);
        ProgressBar progressBar = (ProgressBar) this.findCachedView(R.id.progressBar);
        ViewTreeObserver viewTreeObserver = progressBar.getViewTreeObserver();
        // Widths are only known after layout, so the label shift is computed in a global layout
        // listener that removes itself.
        viewTreeObserver.addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) new ShiftAnimationListener(this));
        // Counts from 0 to the limit with the same timing as the bar; with a limit of 0 every
        // frame shows 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, downlaodPermissionCount);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) new CountUpdateListener(this));
        valueAnimator.setStartDelay(500);
        valueAnimator.start();

        // Captured for the anonymous click listeners below.
        final DownloadLimitDialog dialog = this;

        ((Button) this.findCachedView(R.id.dismissBtn)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                dialog.dismiss();
            }

        }));
        ((Button) this.findCachedView(R.id.downloadPageBtn)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                Intent intent = new Intent(dialog.getActivity(), MainActivity.class);
                // Opens MainActivity with the download action; this handler does not dismiss the
                // dialog.
                intent.setAction("download_action");
                dialog.startActivity(intent);
            }

        }));
    }

    /**
     * Cached views belong to the destroyed hierarchy, so clearing them keeps a new view from
     * getting stale references.
     */
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * use this function to show the dialog.
     *
     * @param fm pass the {@link FragmentManager} that will manage the fragments.
     */
    public static void show(FragmentManager fm) {
        (new DownloadLimitDialog()).show(fm, (String) DownloadLimitDialog.class.getName());
    }

    /**
     * Returns the view with this id from the fragment's root view, memoised per id. Before the
     * view exists or after it is destroyed it returns null and caches nothing; an id not found
     * caches null, which is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.getView();
            if (view == null) {
                return null;
            }

            view = view.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    static final class Companion {
        private Companion() {
        }
    }
}
