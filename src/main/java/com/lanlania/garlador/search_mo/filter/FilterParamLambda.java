/*
 * Packs three composable calls into one dc.p_2 class and picks one by $r8$classId. With 0 it
 * renders FilterOptionItemKt.FilterOptionItem, with 1 the FilterHeader in the ui subpackage, and
 * with any other id DownloadCardComponents.DownloadCard. The Object fields $title and $$dirty
 * carry different types for each constructor and are cast back in the matching branch, so a
 * constructor and its branch must be changed together.
 */
package com.lanlania.garlador.search_mo.filter;

import androidx.compose.runtime.R0_2;

import app.download2.DownloadCardComponents;
import app.download2.DownloadScreenDimens;

import kotlin.q_2;

public final class FilterParamLambda implements dc.p_2 {
    public final int $$changed;
    /**
     * Holds the content lambda for id 0, the secondary action for id 1 and the
     * DownloadScreenDimens for id 2.
     */
    public final Object $$dirty;
    public final boolean $enabled;
    public final androidx.compose.ui.h_2 $modifier;
    public final dc.a_2 $onClick;
    /**
     * A String for ids 0 and 2, but the primary dc.a_2 action for id 1.
     */
    public final Object $title;
    public final int $r8$classId;

    public FilterParamLambda(String title, boolean enabled, dc.a_2 onClick, androidx.compose.ui.h_2 modifier, dc.p_2 content, int changed) {
        this.$r8$classId = 0;
        this.$title = title;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$$dirty = content;
        this.$$changed = changed;
    }

    /**
     * Unlike the other two forms, this one takes the changed flags first.
     */
    public FilterParamLambda(int changed, androidx.compose.ui.h_2 modifier, dc.a_2 onClick, dc.a_2 primaryAction, dc.a_2 secondaryAction, boolean enabled) {
        this.$r8$classId = 1;
        this.$onClick = onClick;
        this.$enabled = enabled;
        this.$title = primaryAction;
        this.$$dirty = secondaryAction;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    public FilterParamLambda(androidx.compose.ui.h_2 modifier, String title, DownloadScreenDimens dimens, dc.a_2 onClick, boolean enabled, int changed) {
        this.$r8$classId = 2;
        this.$modifier = modifier;
        this.$title = title;
        this.$$dirty = dimens;
        this.$onClick = onClick;
        this.$enabled = enabled;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The composer cast and Number unboxing happen before the switch, so every branch shares
        // them; each branch then sets bit 0 of $$changed, so 0 becomes 1.
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
        ((Number) obj2).intValue();
        switch (this.$r8$classId) {
            case 0: {
                int updatedChanged = R0_2.a(this.$$changed | 1);
                androidx.compose.ui.h_2 modifier = this.$modifier;
                dc.p_2 content = (dc.p_2) this.$$dirty;
                FilterOptionItemKt.FilterOptionItem((String) this.$title, this.$enabled, this.$onClick, modifier, content, composer, updatedChanged);
                return kotlin.q_2.a;
            }
            case 1: {
                int updatedChanged = R0_2.a(this.$$changed | 1);
                dc.a_2 secondaryAction = (dc.a_2) this.$$dirty;
                androidx.compose.ui.h_2 modifier = this.$modifier;
                dc.a_2 onClick = this.$onClick;
                boolean enabled = this.$enabled;
                // FilterHeader takes the flags and composer first, then modifier, onClick, the
                // primary action from $title, the secondary action from $$dirty, and enabled.
                com.lanlania.garlador.search_mo.filter.ui.FilterHeaderKt.FilterHeader(updatedChanged, composer, modifier, onClick, (dc.a_2) this.$title, secondaryAction, enabled);
                return q_2.a;
            }
            default: {
                int updatedChanged = R0_2.a(this.$$changed | 1);
                boolean enabled = this.$enabled;
                dc.a_2 onClick = this.$onClick;
                DownloadCardComponents.DownloadCard(this.$modifier, (String) this.$title, (DownloadScreenDimens) this.$$dirty, onClick, enabled, composer, updatedChanged);
                return q_2.a;
            }
        }
    }
}
