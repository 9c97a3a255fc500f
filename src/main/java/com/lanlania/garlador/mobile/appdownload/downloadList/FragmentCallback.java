/*
 * Callback bound to a DownloadListFragment: kind 0 opens the navigation drawer through the
 * fragment's MenuDrawerViewModel, and any other kind builds a WebViewBottomBarStyle from the
 * fragment's window size class.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList;

import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;

import functions.Callback0;

import kotlin.Unit;

import app.compose.profile.WebViewBottomBarStyle;

public final class FragmentCallback implements Callback0 {
    // Selects which action invoke() performs.
    public final int kind;
    public final DownloadListFragment fragment;

    public FragmentCallback(DownloadListFragment downloadListFragment, int i) {
        this.kind = i;
        this.fragment = downloadListFragment;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MenuDrawerViewModel) this.fragment.menuDrawerViewModelLazy.getValue()).openNavigationDrawer();
                return Unit.INSTANCE;
            default:
                // With no size class the result is null rather than a style object.
                AppWindowSizeClass stateHandler = this.fragment.getStateHandler();
                return stateHandler == null ? null : new WebViewBottomBarStyle(stateHandler);
        }
    }
}
