/*
 * Holds the arguments for one of two composable calls and makes that call when invoked with a
 * composer and an Int. The first constructor sets tag 0 and leads to
 * DrawerNavigationComposeKt.DrawerMenuList. The second sets tag 1 and leads to
 * AdvancedSettingsBottomSheetLayoutKt.AdvancedSettingsBottomSheetLayout. The shared fields first,
 * second and fourth hold different types per tag, and invoke casts them back by tag.
 */
package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui;

import androidx.compose.material3.C3_2;
import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType;
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal.AdvancedSettingsBottomSheetLayoutKt;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.q_2;

public final class DrawerDualLambda
        implements ComposeFunction2 {

    // 0: drawer menu list, otherwise the advanced settings bottom sheet
    public final int tag;

    /**
     * Tag 0 stores a SnapshotStateList here, tag 1 a ComposableLambdaImpl.
     */
    public final Object first;

    /**
     * Tag 0 stores a NavigationDrawerType here, tag 1 the C3_2 content value.
     */
    public final Object second;

    public final boolean isOpen;

    public final Callback0 onDismiss;

    /**
     * Declared as kotlin.b_2; tag 0 stores the Function1 argument here, and tag 1 the
     * ComposableLambdaImpl passed as the parameter named changedFlags.
     */
    public final kotlin.b_2 fourth;

    /**
     * Tag 0 stores its changedFlags argument here; tag 1 stores its last int parameter i, not the
     * parameter named changedFlags.
     */
    public final int changedFlags;

    public DrawerDualLambda(
            SnapshotStateList first,
            NavigationDrawerType second,
            boolean isOpen,
            Callback0 onDismiss,
            Function1 fourth,
            int changedFlags
    ) {
        super();
        this.tag = 0;
        this.first = first;
        this.second = second;
        this.isOpen = isOpen;
        this.onDismiss = onDismiss;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    public DrawerDualLambda(
            boolean isOpen,
            Callback0 onDismiss,
            ComposableLambdaImpl fourth,
            C3_2 content,
            ComposableLambdaImpl changedFlags,
            int i
    ) {
        super();
        this.tag = 1;
        this.isOpen = isOpen;
        this.onDismiss = onDismiss;
        this.first = fourth;
        this.second = content;
        this.fourth = changedFlags;
        this.changedFlags = i;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // tag is final and set only by the constructor, so the casts in each branch match the
        // types that constructor stored.
        switch (this.tag) {
            case 0:
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) o;
                ((Integer) o2).getClass(); // Int
                // Sets the low bit of the stored flags before passing them through R0_2.a; the Int
                // in o2 is checked but its value is not used.
                int updatedChanged = R0_2.a(this.changedFlags | 1);
                Function1 fourth = (Function1) this.fourth;
                DrawerNavigationComposeKt.DrawerMenuList(
                        (SnapshotStateList) this.first,
                        (NavigationDrawerType) second,
                        this.isOpen,
                        onDismiss,
                        fourth,
                        composer,
                        updatedChanged
                );
                return q_2.a;
            default:
                androidx.compose.runtime.h_2 composer2 = (androidx.compose.runtime.h_2) o;
                ((Integer) o2).getClass(); // Int
                int updatedChanged2 = R0_2.a(this.changedFlags | 1);
                AdvancedSettingsBottomSheetLayoutKt.AdvancedSettingsBottomSheetLayout(
                        this.isOpen,
                        this.onDismiss,
                        (ComposableLambdaImpl) this.first,
                        (C3_2) second,
                        (ComposableLambdaImpl) this.fourth,
                        composer2,
                        updatedChanged2
                );
                return q_2.a;
        }
    }
}
