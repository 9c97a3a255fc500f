/*
 * Recomposition entry that redraws one of three composables, picked by an id that is fixed by
 * whichever constructor was used: a blacklist search message, an episode publish-time row or a
 * highlight header. Each call takes the Composer from the first argument, builds the flags from
 * the stored values and forwards the stored modifier and value.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.EpisodeDetailsContent;
import com.lanlania.garlador.story.ui.highlight_screen.HighlightScreenKt;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class SearchComposableRenderer implements ComposeFunction2 {
    public final int $id;
    public final int $$changed;
    public final int $$default;
    public final Modifier modifier;
    /**
     * Holds a String for ids 0 and 1 and a Callback0 for id 2, and invoke casts it to match.
     */
    public final Object value;

    public SearchComposableRenderer(int changed, int defaults, Modifier modifier, Callback0 onClick) {
        this.$id = 2;
        this.modifier = modifier;
        this.value = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * This constructor and the next share the same parameter types in a different order: (String,
     * Modifier, int, int) gives id 0 and (int, String, Modifier, int) gives id 1, so reordering
     * the arguments at a call site changes which composable is drawn.
     */
    public SearchComposableRenderer(String text, Modifier modifier, int changed, int defaults) {
        this.$id = 0;
        this.value = text;
        this.modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    public SearchComposableRenderer(int changed, String text, Modifier modifier, int defaults) {
        this.$id = 1;
        this.$$changed = changed;
        this.value = text;
        this.modifier = modifier;
        this.$$default = defaults;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {


        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        switch (this.$id) {
            case 0:
                BlackListSearchScreenKt.MessageText(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default, composer, this.modifier, (String) this.value);
                return Unit.INSTANCE;
            case 1:
                EpisodeDetailsContent.PublishTimeRow(this.$$changed, RecomposeScopeImplKt.updateChangedFlags(this.$$default | 1), composer, this.modifier, (String) this.value);
                return Unit.INSTANCE;
            default:
                HighlightScreenKt.HighlightHeader(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default, composer, this.modifier, (Callback0) this.value);
                return Unit.INSTANCE;
        }
    }
}
