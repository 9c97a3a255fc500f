/*
 * Holds every argument of a MainScreenKt.MainDrawerLayout call so the drawer layout can be
 * composed again. invoke casts its first argument to Composer and ignores the second. It forwards
 * the eleven stored values, then the Composer, then three flag words, each handled differently
 * before the call.
 */
package com.lanlania.garlador.mobile.mainActivity.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel;
import com.lanlania.garlador.common_app.model.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainScreenComposableLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final SnapshotStateList items;
    public final PanelState user;
    public final boolean expanded;
    public final MenuDrawerViewModel viewModel;
    public final ComposableLambdaImpl content;
    public final Function1 header;
    public final Function0 onDismiss;
    public final boolean enabled;
    public final boolean loading;
    public final Function0 onAction;
    /**
     * changed, changed2 and changed3 are kept apart because the call takes them as three separate
     * int arguments after the Composer.
     */
    public final int changed;
    public final int changed2;
    public final int changed3;

    public MainScreenComposableLambda(androidx.compose.ui.Modifier modifier,
            SnapshotStateList items,
            PanelState user,
            boolean expanded,
            MenuDrawerViewModel viewModel,
            ComposableLambdaImpl content,
            Function1 header,
            Function0 onDismiss,
            boolean enabled,
            boolean loading,
            Function0 onAction,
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
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Before updateChangedFlags, changed 0 becomes 1 but changed2 0 stays 0.
        int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
        // content is read as Function2 and onAction as Function0 only to give them those static
        // types for the call. They are the same objects stored in the fields.
        Function2 content = this.content;
        Function0 onAction = this.onAction;
        // The third word skips updateChangedFlags altogether and is passed as stored.
        int changedDefault = changed3;
        // The argument order matches the constructor, with composer inserted after onAction. With
        // changed 4, changed2 0 and changed3 2, the call receives updateChangedFlags(5),
        // updateChangedFlags(0) and 2.
        MainScreenKt.MainDrawerLayout(modifier, items, user, expanded, viewModel, content, header, onDismiss, enabled, loading, onAction, composer, updatedChanged, updatedChanged2, changedDefault);
        return Unit.INSTANCE;
    }
}
