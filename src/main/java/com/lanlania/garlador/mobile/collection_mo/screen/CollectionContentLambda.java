/*
 * Stores the arguments of one of four composable calls so that Compose can re-run that call when
 * its scope restarts. Each constructor sets kind to 0, 3, 1 or 2 and fills the shared slots
 * content, text, state and callback in its own layout. invoke therefore casts each slot back
 * according to kind. Kind 0 re-runs ItemOverlayHeader, 1 runs BlackListSearchContent, 2 runs
 * showSelectableText, and any other value runs AgeOptionItem. In every branch the Integer argument
 * is only cast and never read. The stored changed mask is forwarded with bit 0 set, after
 * updateChangedFlags.
 */
package com.lanlania.garlador.mobile.collection_mo.screen;

import evrilin.EvriLinComponentsKt;

import app.model2.AgeRangeUiModel;

import androidx.compose.foundation.interaction.j_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import model.CollectionUiState;

import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.search.BlackListSearchScreenKt;
import com.lanlania.garlador.search_mo.filter.SearchFilterKt;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Function;
import kotlin.Unit;

import app.state.ListState2;

public final class CollectionContentLambda implements ComposeFunction2 {

    // Selects which composable is restarted by invoke
    public final int kind;
    /**
     * Holds the Modifier for kinds 0, 2 and 3, but the query String for kind 1.
     */
    public final Object content;
    /**
     * Holds CollectionStyles2 for kind 0, the ListState2 for kind 1 and the title String for kinds
     * 2 and 3.
     */
    public final Object text;
    /**
     * Holds CollectionUiState for kind 0, the first Function1 for kind 1, the j_2 interaction
     * source for kind 2 and the AgeRangeUiModel for kind 3.
     */
    public final Object state;
    /**
     * Holds the click Callback0 for kinds 0, 2 and 3, and the second Function1 for kind 1.
     */
    public final Function callback;
    public final boolean enabled;
    /**
     * Holds the caller's Compose changed bitmask; every branch of invoke passes on
     * updateChangedFlags(changed | 1), not the raw value.
     */
    public final int changed;

    public CollectionContentLambda(Modifier modifier, CollectionStyles2 styles, CollectionUiState uiState, Callback0 onClick, boolean enabled, int changed) {
        this.kind = 0;
        this.content = modifier;
        this.text = styles;
        this.state = uiState;
        this.callback = onClick;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * Sets kind 3, which has no case of its own, so invoke's default branch handles it and calls
     * AgeOptionItem.
     */
    public CollectionContentLambda(String title, AgeRangeUiModel ageRange, Callback0 onClick, Modifier modifier, boolean enabled, int changed) {
        this.kind = 3;
        this.text = title;
        this.state = ageRange;
        this.callback = onClick;
        this.content = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * Stores the ListState2 in text and the first callback in state, so branch 1 reads them from
     * those slots.
     */
    public CollectionContentLambda(String query, ListState2 listState, boolean enabled, Function1 onFirstAction, Function1 onSecondAction, int changed) {
        this.kind = 1;
        this.content = query;
        this.text = listState;
        this.enabled = enabled;
        this.state = onFirstAction;
        this.callback = onSecondAction;
        this.changed = changed;
    }

    public CollectionContentLambda(String title, boolean enabled, Callback0 onClick, Modifier modifier, j_2 interactionSource, int changed) {
        this.kind = 2;
        this.text = title;
        this.enabled = enabled;
        this.callback = onClick;
        this.content = modifier;
        this.state = interactionSource;
        this.changed = changed;
    }

    @Override  // functions.ComposeFunction2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // ORing in 1 sets bit 0, which Compose reads as a forced call; for example a
                // changed of 6 is handed to updateChangedFlags as 7.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Object uiState = this.state;
                Object onClick = this.callback;
                boolean enabled = this.enabled;
                Object modifier = this.content;
                Object styles = this.text;
                CollectionScreenKt.ItemOverlayHeader((Modifier) modifier, (CollectionStyles2) styles, (CollectionUiState) uiState, (Callback0) onClick, enabled, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Object onFirstAction = this.state;
                Object onSecondAction = this.callback;
                boolean enabled = this.enabled;
                Object query = this.content;
                ListState2 orderListState = (ListState2) this.text;
                BlackListSearchScreenKt.BlackListSearchContent((String) query, orderListState, enabled, (Function1) onFirstAction, (Function1) onSecondAction, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Object title = this.text;
                boolean enabled = this.enabled;
                Object onClick = this.callback;
                Object modifier = this.content;
                Object interactionSource = this.state;
                SearchFilterKt.showSelectableText((String) title, enabled, (Callback0) onClick, (Modifier) modifier, (j_2) interactionSource, composer, flags);
                return Unit.INSTANCE;
            }
            // Casts mirror the kind-3 constructor: title in text, ageRange in state, onClick in
            // callback and the Modifier in content.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Object modifierValue = this.content;
                Object title = this.text;
                Object ageRange = this.state;
                final boolean enabled = this.enabled;
                final Modifier modifier = (Modifier) modifierValue;
                EvriLinComponentsKt.AgeOptionItem((String) title, (AgeRangeUiModel) ageRange, (Callback0) this.callback, modifier, enabled, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
