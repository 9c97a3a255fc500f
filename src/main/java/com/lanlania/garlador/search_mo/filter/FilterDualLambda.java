/*
 * Serves two unrelated composable calls through one dc.p_2 class, with $r8$classId choosing which.
 * With 0 it replays FilterScreenKt.FilterScreen with a view model, padding flag, click callback
 * and screen configuration; with 1 it replays SelectableImageItem.SelectableImage with a text,
 * modifier, flag and Integer. The Object fields are shared slots whose meaning depends on that id,
 * so each branch casts them back to the types its constructor stored.
 */
package com.lanlania.garlador.search_mo.filter;

import androidx.compose.runtime.R0_2;

import app.profile.widgets.SelectableImageItem;

import kotlin.q_2;

public final class FilterDualLambda implements dc.p_2 {
    /**
     * Set only by the constructors: 0 for the FilterScreen form, 1 for the SelectableImage form;
     * the default branch handles every non-zero id.
     */
    public final int $r8$classId;
    public final int $$changed;
    public final int $$changed1;
    public final Object $onClick;
    public final boolean $padding;
    public final Object $text;
    public final Object $viewModel;

    public FilterDualLambda(FilterViewModel viewModel, boolean padding, dc.a_2 onClick, app.screen.ScreenConfiguration screenConfiguration, int changed, int changed1) {
        this.$r8$classId = 0;
        this.$viewModel = viewModel;
        this.$padding = padding;
        this.$onClick = onClick;
        this.$text = screenConfiguration;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    /**
     * In this form $viewModel holds the String, $onClick the modifier and $text the Integer, so
     * the field names do not describe their contents here.
     */
    public FilterDualLambda(String text, androidx.compose.ui.h_2 modifier, boolean padding, Integer value, int changed, int changed1) {
        this.$r8$classId = 1;
        this.$viewModel = text;
        this.$onClick = modifier;
        this.$padding = padding;
        this.$text = value;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
                ((Number) obj2).intValue();
                // Both branches set bit 0 of $$changed and pass $$changed1 through as is.
                int updatedChanged = R0_2.a(this.$$changed | 1);
                FilterViewModel viewModel = (FilterViewModel) this.$viewModel;
                boolean padding = this.$padding;
                dc.a_2 onClick = (dc.a_2) this.$onClick;
                app.screen.ScreenConfiguration screenConfiguration = (app.screen.ScreenConfiguration) this.$text;
                int changed1 = this.$$changed1;
                FilterScreenKt.FilterScreen(viewModel, padding, onClick, screenConfiguration, composer, updatedChanged, changed1);
                return q_2.a;
            default:
                androidx.compose.runtime.h_2 imageComposer = (androidx.compose.runtime.h_2) obj;
                ((Number) obj2).intValue();
                int imageChanged = R0_2.a(this.$$changed | 1);
                SelectableImageItem.SelectableImage((String) this.$viewModel, (androidx.compose.ui.h_2) this.$onClick, this.$padding, (Integer) this.$text, imageComposer, imageChanged, this.$$changed1);
                return q_2.a;
        }
    }
}
