/*
 * Serves two different composable calls through one p_2 class, picked by the $variant that each
 * constructor fixes. The first constructor stores TabletItemSpacing, SliderPageItemUIModel and a
 * dc.a_2 for TabletPagerItem. The second stores DownloadItemUiModel, DownloadScreenDimens and
 * DownloadAction for ModelStateContent. Both keep these values in the same Object fields, so
 * invoke() must cast them back according to the variant.
 */
package com.lanlania.garlador.mobile.slider_mo.screen.tablet;

import androidx.compose.runtime.R0_2;
import androidx.compose.ui.h_2;

import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel;

import dc.l_2;
import dc.p_2;

import app.download2.DownloadAction;
import app.download2.DownloadItemUiModel;
import app.download2.DownloadScreenDimens;

import app.download.ui.ModelStateContent;

import kotlin.q_2;

public final class TabletSliderSwitchLambda implements p_2 {
    // 0: tablet pager item, 1: model state content
    public final int $variant;
    public final h_2 $modifier;
    /**
     * Typed Object because the two variants store different types here; the real type is known
     * only from $variant.
     */
    public final Object $primary;
    public final Object $secondary;
    public final l_2 $onItemClick;
    public final Object $action;
    public final int $changed;

    public TabletSliderSwitchLambda(h_2 modifier, TabletItemSpacing spacing, SliderPageItemUIModel item, l_2 onItemClick, dc.a_2 action, int changed) {
        this.$variant = 0;
        this.$modifier = modifier;
        this.$primary = spacing;
        this.$secondary = item;
        this.$onItemClick = onItemClick;
        this.$action = action;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The casts hold only because each constructor sets $variant together with matching field
        // types; any other combination would throw ClassCastException.
        switch (this.$variant) {
            case 0: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerObj;
                ((Number) changedObj).intValue();
                int changedFlags = R0_2.a(this.$changed | 1);
                l_2 onItemClick = this.$onItemClick;
                dc.a_2 action = (dc.a_2) this.$action;
                TabletPagerItemKt.TabletPagerItem(this.$modifier, (TabletItemSpacing) this.$primary, (SliderPageItemUIModel) this.$secondary, onItemClick, action, composer, changedFlags);
                return q_2.a;
            }
            // Reached for $variant 1, the only other value a constructor sets.
            default: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerObj;
                ((Number) changedObj).intValue();
                int changedFlags = R0_2.a(this.$changed | 1);
                DownloadAction action = (DownloadAction) this.$action;
                l_2 onItemClick = this.$onItemClick;
                // ModelStateContent takes the flags and composer first, whereas TabletPagerItem
                // takes them last.
                ModelStateContent.ModelStateContent(changedFlags, composer, this.$modifier, onItemClick, action, (DownloadItemUiModel) this.$primary, (DownloadScreenDimens) this.$secondary);
                return q_2.a;
            }
        }
    }

    /**
     * In this constructor, action comes before onItemClick, the reverse of the first constructor.
     */
    public TabletSliderSwitchLambda(h_2 modifier, DownloadItemUiModel item, DownloadScreenDimens dimens, DownloadAction action, l_2 onItemClick, int changed) {
        this.$variant = 1;
        this.$modifier = modifier;
        this.$primary = item;
        this.$secondary = dimens;
        this.$action = action;
        this.$onItemClick = onItemClick;
        this.$changed = changed;
    }
}
