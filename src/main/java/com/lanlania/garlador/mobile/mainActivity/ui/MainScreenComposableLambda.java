package com.lanlania.garlador.mobile.mainActivity.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel;
import com.lanlania.garlador.common_app.model.PanelState;

import dc.l_2;
import dc.p_2;

import kotlin.Unit;

/**
 * Captures every argument of one MainDrawerLayout call, plus three flag words, so the call can be
 * repeated with a new Composer.
 */
public final class MainScreenComposableLambda implements p_2 {
    public final androidx.compose.ui.h_2 modifier;
    public final SnapshotStateList items;
    public final PanelState user;
    public final boolean expanded;
    public final MenuDrawerViewModel viewModel;
    public final ComposableLambdaImpl content;
    public final l_2 header;
    public final dc.a_2 onDismiss;
    public final boolean enabled;
    public final boolean loading;
    public final dc.a_2 onAction;
    public final int changed;
    public final int changed2;
    public final int changed3;

    public MainScreenComposableLambda(androidx.compose.ui.h_2 modifier,
            SnapshotStateList items,
            PanelState user,
            boolean expanded,
            MenuDrawerViewModel viewModel,
            ComposableLambdaImpl content,
            l_2 header,
            dc.a_2 onDismiss,
            boolean enabled,
            boolean loading,
            dc.a_2 onAction,
            int changed,
            int changed2,
            int changed3) {
        this.modifier = modifier;
        this.items = items;
        this.user = user;
        this.expanded = expanded;
        this.viewModel = viewModel;
        this.content = content;
        this.header = header;
        this.onDismiss = onDismiss;
        this.enabled = enabled;
        this.loading = loading;
        this.onAction = onAction;
        this.changed = changed;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first changed word gets the force bit
        int updatedChanged = R0_2.a(changed | 1);
        // Before R0_2.a, changed 0 becomes 1 but changed2 0 stays 0.
        int updatedChanged2 = R0_2.a(changed2);
        ComposableLambdaImpl content = this.content;
        dc.a_2 onAction = this.onAction;
        // The third word skips R0_2.a altogether and is passed as stored.
        int changedDefault = changed3;
        // enabled and loading are both boolean, and onDismiss and onAction share a type, so
        // swapped arguments still compile.
        MainScreenKt.MainDrawerLayout(modifier, items, user, expanded, viewModel, content, header, onDismiss, enabled, loading, onAction, composer, updatedChanged, updatedChanged2, changedDefault);
        return Unit.INSTANCE;
    }
}
