/*
 * Holds fixed composable lambdas for the suggestion row: two identical chains in which Rtl hosts a
 * BoxWithConstraints with a themed background, whose content draws SuggsetionRow with eight sample
 * items, plus two identical spacer items. Each outer lambda reaches its inner one through this
 * object's properties, so lambda3 runs lambda2, which runs lambda1, and lambda6, lambda5 and
 * lambda4 follow the same pattern.
 */
package com.lanlania.garlador.search_mo.ui.component.suggestion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.microsoft.clarity.e1.v
import com.microsoft.clarity.suggestion.SuggestionItem
import com.lanlania.garlador.common_app.compose.theme.Dimens
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.search_mo.model.suggestion.SuggestionType
import java.util.UUID

/**
 * As an object, each property is created once and shared, so every caller reuses the same lambda
 * instances.
 */
object `ComposableSingletons$SuggsetionRowKt` {

    // Preview row filled with sample suggestions, sized to the available width
    val lambda1: @Composable BoxWithConstraintsScope.() -> Unit = {
        SuggsetionRow(
            Modifier,
            maxWidth,
            {
                // Each call of this provider builds a new list, and every item gets a fresh random
                // UUID string, so ids differ between calls while the other fields stay the same;
                // the eight items hold four Series, two Movie and two Cast types.
                listOf(
                    SuggestionItem("03", "\u0627\u0633\u0645 1", SuggestionType.Series, UUID.randomUUID().toString()),
                    SuggestionItem("03", "\u0627\u0633\u0645 2", SuggestionType.Movie, UUID.randomUUID().toString()),
                    SuggestionItem("03", "\u0627\u0633\u0645 3", SuggestionType.Cast, UUID.randomUUID().toString()),
                    SuggestionItem("03", "\u0627\u0633\u0645 4", SuggestionType.Series, UUID.randomUUID().toString()),
                    SuggestionItem("03", "\u0627\u0633\u0645 5", SuggestionType.Series, UUID.randomUUID().toString()),
                    SuggestionItem("03", "\u0627\u0633\u0645 6", SuggestionType.Movie, UUID.randomUUID().toString()),
                    SuggestionItem("03", "\u0627\u0633\u0645 7", SuggestionType.Cast, UUID.randomUUID().toString()),
                    SuggestionItem("03", "\u0627\u0633\u0645 8", SuggestionType.Series, UUID.randomUUID().toString())
                )
            },
            {}
        )
    }

    /**
     * maxWidth in lambda1 comes from this box's constraints, so the row gets the width the box
     * measured; the background color comes from a call that takes currentComposer, so it can only
     * be computed while composing.
     */
    val lambda2: @Composable () -> Unit = {
        BoxWithConstraints(
            Modifier.background(v.a.a(currentComposer, v.b).c()),
            content = lambda1
        )
    }

    val lambda3: @Composable () -> Unit = {
        Rtl(lambda2)
    }

    /**
     * Same content as lambda1, kept as a separate instance for the second chain.
     */
    val lambda4: @Composable BoxWithConstraintsScope.() -> Unit = {
        SuggsetionRow(
            Modifier,
            maxWidth,
            {
                // Same eight items as in lambda1, again with new UUIDs on every call of the
                // provider.
                listOf(
                    SuggestionItem("03", "\u0627\u0633\u0645 1", SuggestionType.Series, UUID.randomUUID().toString()),
                    SuggestionItem("03", "\u0627\u0633\u0645 2", SuggestionType.Movie, UUID.randomUUID().toString()),
                    SuggestionItem("03", "\u0627\u0633\u0645 3", SuggestionType.Cast, UUID.randomUUID().toString()),
                    SuggestionItem("03", "\u0627\u0633\u0645 4", SuggestionType.Series, UUID.randomUUID().toString()),
                    SuggestionItem("03", "\u0627\u0633\u0645 5", SuggestionType.Series, UUID.randomUUID().toString()),
                    SuggestionItem("03", "\u0627\u0633\u0645 6", SuggestionType.Movie, UUID.randomUUID().toString()),
                    SuggestionItem("03", "\u0627\u0633\u0645 7", SuggestionType.Cast, UUID.randomUUID().toString()),
                    SuggestionItem("03", "\u0627\u0633\u0645 8", SuggestionType.Series, UUID.randomUUID().toString())
                )
            },
            {}
        )
    }

    val lambda5: @Composable () -> Unit = {
        BoxWithConstraints(
            Modifier.background(v.a.a(currentComposer, v.b).c()),
            content = lambda4
        )
    }

    /**
     * Hands lambda5 to Rtl the same way lambda3 hands over lambda2.
     */
    val lambda6: @Composable () -> Unit = {
        Rtl(lambda5)
    }

    // Spacer placed at the edges of the suggestion list
    val lambda7: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(Dimens.itemSpacing))
    }

    /**
     * Identical to lambda7, so both uses get the same Dimens.itemSpacing gap.
     */
    val lambda8: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(Dimens.itemSpacing))
    }
}
