/*
 * Lets Compose re-run one of three composables from a shared set of slots: modifier, size and
 * payload. The general constructor leaves kind to the caller, while the second constructor fixes
 * kind to 1 for SuggestionItem. invoke casts the Integer before switching, then picks the call by
 * kind. Kind 0 calls EpisodeProgress, kind 1 calls SuggestionItem, and any other value calls
 * SizedContent. Each call receives updateChangedFlags(changed | 1).
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import components.SizedContentKt;

import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

import suggestion.SuggestionItem;

public final class EpisodeListLambda implements ComposeFunction2 {

    // Selects which composable is restarted by invoke
    public final int kind;
    /**
     * Holds a Modifier for kind 0 and the default kinds, but the SuggestionItem for kind 1.
     */
    public final Object modifier;
    public final float size;
    /**
     * Holds an EpisodeItemDimen for kind 0, the click Function1 for kind 1, and a
     * ComposableLambdaImpl for the default branch.
     */
    public final Object payload;
    public final int changed;

    /**
     * kind comes last here; 0 needs an EpisodeItemDimen payload and any value other than 0 or 1
     * needs a ComposableLambdaImpl, while 1 would make invoke cast the Modifier to SuggestionItem.
     */
    public EpisodeListLambda(Modifier modifier, float size, Object payload, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.size = size;
        this.payload = payload;
        this.changed = changed;
    }

    /**
     * Stores the SuggestionItem in the modifier slot and onClick in payload, matching the casts in
     * branch 1.
     */
    public EpisodeListLambda(SuggestionItem suggestionItem, Function1 onClick, float size, int changed) {
        this.kind = 1;
        this.modifier = suggestionItem;
        this.size = size;
        this.payload = onClick;
        this.changed = changed;
    }

    @Override  // functions.ComposeFunction2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        switch (this.kind) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                float size = this.size;
                final Object modifier = this.modifier;
                final Object dimen = this.payload;
                EpisodeComponentsKt.EpisodeProgress((Modifier) modifier, size, (EpisodeItemDimen) dimen, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                final Function1 onClick = (Function1) this.payload;
                float size = this.size;
                com.lanlania.garlador.search_mo.ui.component.suggestion.SuggestionItemKt.SuggestionItem((SuggestionItem) this.modifier, onClick, size, composer, flags);
                return Unit.INSTANCE;
            }
            // The stored payload is passed as SizedContent's content lambda, together with the
            // same size and Modifier.
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                final ComposableLambdaImpl content = (ComposableLambdaImpl) this.payload;
                float size = this.size;
                SizedContentKt.SizedContent((Modifier) this.modifier, size, content, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
