/*
 * Shows a fixed information layout with two buttons: one closes the dialog and the other opens
 * MainActivity with the action download_action. Views are found through a small id-to-view cache
 * that is filled on first use and cleared when the view is destroyed, so a new view is searched
 * afresh. The buttons are wired in onViewCreated, once there is a view for the cache to search.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.ui.activities.MainActivity;

import java.util.HashMap;

public final class DownloadInfoDialog extends DialogFragment {
    private static Companion Companion = new Companion();
    private HashMap viewCache;

    static final class BackClickListener implements OnClickListener {
        private DownloadInfoDialog dialog;

        BackClickListener(DownloadInfoDialog downloadInfoDialog) {
            this.dialog = downloadInfoDialog;
        }

        public final void onClick(View view) {
            this.dialog.dismiss();
        }
    }

    static final class DownloadsPageClickListener implements OnClickListener {
        private DownloadInfoDialog dialog;

        DownloadsPageClickListener(DownloadInfoDialog downloadInfoDialog) {
            this.dialog = downloadInfoDialog;
        }

        public final void onClick(View view) {
            // The action string is the only data this intent carries besides its target class.
            Intent intent = new Intent(this.dialog.getActivity(), MainActivity.class);
            intent.setAction("download_action");
            this.dialog.startActivity(intent);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * The class name serves as the fragment tag, so the shown dialog can be found by it.
     */
    public static final void showDialog(FragmentManager fragmentManager) {
        new DownloadInfoDialog().show(fragmentManager, DownloadInfoDialog.class.getName());
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.layout_download_info, viewGroup);
        if (inflate == null) {
            inflate = super.onCreateView(layoutInflater, viewGroup, bundle);
        }
        return inflate;
    }

    /**
     * Returns the cached view for an id, or else searches the current view and caches what it
     * finds. It returns null when there is no view, and an id that is not found is stored as null,
     * so the next call searches again.
     */
    private View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    private void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public final void onCreate(Bundle bundle) {
        // 0 is DialogFragment.STYLE_NORMAL; the theme is set before super.onCreate so it is in
        // place when the dialog is built.
        setStyle(0, R.style.PromotionDialogTheme);
        super.onCreate(bundle);
    }

    public final void onDestroyView() {
        super.onDestroyView();
        // Without this the cache would keep views from the destroyed hierarchy.
        clearViewCache();
    }

    /**
     * Runs once the view exists so findCachedView can search it; each button gets a listener that
     * holds this dialog, and the casts expect Buttons under these ids.
     */
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((Button) findCachedView(R.id.infoBackBtn)).setOnClickListener(new BackClickListener(this));
        ((Button) findCachedView(R.id.infoDlPageBtn)).setOnClickListener(new DownloadsPageClickListener(this));
    }
}
