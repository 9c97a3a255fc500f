/*
 * Stores a modifier, selected and unselected colours, and tab content, indicator and divider
 * slots. When invoked with a composer, it passes them to tabs.ModuleRegistry.TabLayout along with
 * a changed mask whose lowest bit is forced on. No default mask is carried, so every slot must be
 * supplied when the object is built.
 */
package com.lanlania.garlador.common_app.compose.component.tablayout;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import functions.ComposeFunction2;

import kotlin.q_2;

public final class TabLayoutLambda implements ComposeFunction2 {
    /**
     * Divider and tab content are typed ComposableLambdaImpl. The indicator, by contrast, accepts
     * any ComposeFunction2.
     */
    public final ComposableLambdaImpl $divider;
    public final int $$changed;
    public final androidx.compose.ui.h_2 $modifier;
    /**
     * Both colours are held as long values and passed through untouched. Their order, selected
     * before unselected, must stay as TabLayout expects.
     */
    public final long $selectedColor;
    public final ComposableLambdaImpl $tabContent;
    public final long $unselectedColor;
    public final ComposeFunction2 $indicator;

    public TabLayoutLambda(androidx.compose.ui.h_2 modifier, long selectedColor, long unselectedColor, ComposableLambdaImpl tabContent, ComposeFunction2 indicator, ComposableLambdaImpl divider, int changed) {
        this.$modifier = modifier;
        this.$selectedColor = selectedColor;
        this.$unselectedColor = unselectedColor;
        this.$tabContent = tabContent;
        this.$indicator = indicator;
        this.$divider = divider;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) rawComposer;
        ((Number) rawChanged).intValue();
        // The lowest bit is forced on, so a stored 6 reaches R0_2.a as 7.
        int changed = R0_2.a(this.$$changed | 1);
        androidx.compose.ui.h_2 modifier = this.$modifier;
        long selectedColor = this.$selectedColor;
        long unselectedColor = this.$unselectedColor;
        ComposableLambdaImpl tabContent = this.$tabContent;
        ComposeFunction2 indicator = this.$indicator;
        ComposableLambdaImpl divider = this.$divider;
        // Arguments go by position, with the composer just before the mask.
        tabs.ModuleRegistry.TabLayout(modifier, selectedColor, unselectedColor, tabContent, indicator, divider, composer, changed);
        return q_2.a;
    }
}
