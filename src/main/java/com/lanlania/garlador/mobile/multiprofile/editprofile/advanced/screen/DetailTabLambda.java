/*
 * Serves two composables through shared fields whose meaning changes with kind. kind 0, from the
 * constructor taking a Callback0, draws CaptionButtonKt.CaptionButton with a title, an expanded
 * flag, an arrow click callback, a modifier, a W_2 border color and ComposableLambdaImpl content.
 * kind 1 draws DetailTabContentKt.DetailTabContent with a modifier, DetailTabDimens, a title, a
 * SnapshotStateList, an expanded flag and a one-argument callback. invoke casts primary, secondary
 * and content to the types its branch needs, so the pairing set by each constructor must be kept.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.W_2;

import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab.DetailTabContentKt;
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab.DetailTabDimens;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class DetailTabLambda implements ComposeFunction2 {
    /**
     * Set to 0 or 1 by the constructors; invoke sends every value other than 0 to
     * DetailTabContent.
     */
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds the Callback0 arrow click for kind 0 and the DetailTabDimens spacing for kind 1.
     */
    public final Object primary;
    public final String title;
    /**
     * Holds the W_2 border color for kind 0 and the SnapshotStateList for kind 1.
     */
    public final Object secondary;
    public final boolean isExpanded;
    /**
     * Holds the ComposableLambdaImpl content for kind 0 and the Callback1 positioning callback for
     * kind 1; it is typed as kotlin.Function so it can hold either.
     */
    public final kotlin.Function content;
    public final int changedFlags;

    @Override // functions.ComposeFunction2
    public final Object invoke(final Object obj, final Object obj2) {
        int updatedFlags;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags = this.changedFlags;
        switch (kind) {
            case 0:
                // Both branches derive flags the same way from the local copy with bit value 1
                // set, so 10 becomes 11.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                functions.Callback0 arrowOnClick = (functions.Callback0) primary;
                final Modifier buttonModifier = modifier;
                W_2 borderColor = (W_2) secondary;
                ComposableLambdaImpl composeContent = (ComposableLambdaImpl) content;
                CaptionButtonKt.CaptionButton(title, isExpanded, arrowOnClick, buttonModifier, borderColor, composeContent, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                DetailTabDimens spacing = (DetailTabDimens) primary;
                SnapshotStateList focusRequesterList = (SnapshotStateList) secondary;
                functions.Callback1 onItemGloballyPositioned = (functions.Callback1) content;
                final Modifier tabModifier = modifier;
                String tabName = title;
                // The title and expanded flag sit in different positions than in CaptionButton:
                // here the modifier and dimens come first.
                DetailTabContentKt.DetailTabContent(tabModifier, spacing, tabName, focusRequesterList, isExpanded, onItemGloballyPositioned, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }

    public DetailTabLambda(String title, boolean isExpanded, functions.Callback0 primary, Modifier modifier, W_2 secondary, ComposableLambdaImpl content, int changedFlags) {
        this.kind = 0;
        this.title = title;
        this.isExpanded = isExpanded;
        this.primary = primary;
        this.modifier = modifier;
        this.secondary = secondary;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public DetailTabLambda(Modifier modifier, DetailTabDimens primary, String title, SnapshotStateList secondary, boolean isExpanded, functions.Callback1 content, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.primary = primary;
        this.title = title;
        this.secondary = secondary;
        this.isExpanded = isExpanded;
        this.content = content;
        this.changedFlags = changedFlags;
    }
}
