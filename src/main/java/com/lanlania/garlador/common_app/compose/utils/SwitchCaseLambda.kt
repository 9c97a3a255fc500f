/*
 * A single function object that acts as one of several small lambdas, picked by caseId. Each case
 * casts p1 to the type it expects, so an argument of another type throws ClassCastException; case
 * 0 and any unlisted id return Unit.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.avatar.AvatarGroupUiModel
import com.garlador.model.media.Subtitle
import com.lanlania.garlador.own_list_mo.common.liked_list.LikedListItem
import filter.FilterItem
import app.live.model.SingleLiveMediaUiModel
import player.ui.PlayerBinding
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory
import text.TextFactory

internal class SwitchCaseLambda(val caseId: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                Unit
            }
            // Detaches the player from orbitScreenResult by setting it to null.
            1 -> {
                (p1 as PlayerBinding).orbitScreenResult.setPlayer(null)
                Unit
            }
            12 -> {
                "suggestion"
            }
            // Formats the Int argument as text, e.g. 42 becomes TextFactory.fromString("42").
            11 -> {
                TextFactory.fromString((p1 as Int).toString())
            }
            // Returns the negated Long id, e.g. 5 gives -5; an id of 0 yields Int.MIN_VALUE
            // instead, which is an Int.
            10 -> {
                (p1 as FilterItem).id.let {if (it == 0L) Int.MIN_VALUE else -it}
            }
            9 -> {
                (p1 as LikedListItem).id
            }
            8 -> {
                (p1 as Subtitle).name
            }
            7 -> {
                SingleLiveMediaUiModel::class.simpleName
            }
            // Sets up a graphics layer with shadow elevation 10, the ShapeFactory.rounded(8) shape
            // and clipping to that shape.
            6 -> {
                with(p1 as GraphicsLayerScope) {
                    shadowElevation = 10f
                    shape = ShapeFactory.rounded(8)
                    clip = true
                }
                Unit
            }
            // Cases 2, 4 and 5 give the item the whole remaining span of its grid line.
            5 -> (p1 as LazyGridItemSpanScope).run { GridItemSpan(maxCurrentLineSpan) }
            4 -> (p1 as LazyGridItemSpanScope).run { GridItemSpan(maxCurrentLineSpan) }
            // Cases 3 and 7 return class names: the qualified name here and the simple name in
            // case 7.
            3 -> {
                AvatarGroupUiModel::class.qualifiedName
            }
            2 -> (p1 as LazyGridItemSpanScope).run { GridItemSpan(maxCurrentLineSpan) }
            else -> {
                Unit
            }
        }
    }
}
