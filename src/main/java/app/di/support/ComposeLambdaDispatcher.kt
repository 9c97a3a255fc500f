/*
 * Routes a single-argument function call to one of several bodies chosen by the integer kind, so
 * one class can stand in for many separate lambdas. Each branch casts its argument to the type it
 * expects and returns a derived value, a copied object, or Unit after a side effect; passing the
 * wrong type for a kind throws ClassCastException. Both drawing branches draw the content first
 * and then paint gradients over it. Any kind not listed falls through to the shimmer drawing
 * branch.
 */
package app.di.support

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.snapshots.n_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.s_2
import androidx.compose.ui.semantics.u_2
import app.avatar.AvatarGroupUiModel
import app.coldstart.ColdStartItemUiModel
import app.di.events.SuggestionItem
import app.live.model.SingleLiveMediaUiModel
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogType
import detail.CastUiModel

/**
 * The kind is a val read on every call, so each instance acts as one fixed function for its whole
 * life.
 */
class ComposeLambdaDispatcher(
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (kind) {
        // Identity: the argument comes back unchanged, including null.
        0 -> p0
        1 -> {
            s_2.n(p0 as u_2)
            Unit
        }
        2 -> {
            // Notifies every registered observer while holding the snapshot lock
            synchronized(n_2.c) {
                // The list is read and walked inside the lock, so code synchronizing on the same
                // object cannot change it mid-loop; each observer gets the same argument in list
                // order.
                val observers = n_2.i as List<*>
                for (i in 0 until observers.size) {
                    (observers[i] as (Any?) -> Any?).invoke(p0)
                }
            }
            Unit
        }
        3 -> with(p0 as ContentDrawScope) {
            drawContent()

            // The stops at 0.25 and 0.75 use the same color, so the middle half is uniform and
            // only the top and bottom quarters blend.
            val subtleBrush = Brush.verticalGradient(
                colorStops = arrayOf(
                    0.0f to Color.g,
                    0.25f to Color.d,
                    0.75f to Color.d,
                    1.0f to Color.g
                ),
            )

            // Keeps the drawn content only where the gradient is opaque
            drawRect(
                brush = subtleBrush,
                blendMode = BlendMode.DstIn,
            )
        }
        // Kinds 4 and 6 differ only in isDismissEnabled; both keep back-press and outside-click
        // dismissal on.
        4 -> (p0 as DialogType.BottomSheet).copy(isDismissEnabled = true, dismissOnBackPress = true, dismissOnClickOutside = true)
        5 -> Unit
        6 -> (p0 as DialogType.BottomSheet).copy(isDismissEnabled = false, dismissOnBackPress = true, dismissOnClickOutside = true)
        // Kinds 7 and 8 give the item the full line span, so it fills its row whatever the column
        // count.
        7 -> with(p0 as LazyGridItemSpanScope) {
            GridItemSpan(maxLineSpan)
        }
        8 -> with(p0 as LazyGridItemSpanScope) {
            GridItemSpan(maxLineSpan)
        }
        9 -> (p0 as AvatarGroupUiModel).uniqueId
        // Ignores the argument, so every item passed to this kind maps to the same class-name
        // value.
        10 -> ColdStartItemUiModel::class.qualifiedName
        11 -> (p0 as DialogType.BottomSheet).copy(heightRatio = 6)
        12 -> (p0 as SingleLiveMediaUiModel).uniqueId
        13 -> with(p0 as CastUiModel) {
            // A member of type MovieTalkers shows its name alone; for any other type, name Sam and
            // role Host give Sam(Host).
            if (castType == "MovieTalkers") name else "$name($role)"
        }
        14 -> (p0 as SuggestionItem).adapterId
        else -> with(p0 as ContentDrawScope) {
            // Vertical overlay over the full height
            val shimmerBrush1 = Brush.verticalGradient(
                colorStops = arrayOf(
                    0f to ColorPalette.transparent,
                    1f to ColorPalette.indigo.copy(alpha = 0.6f)
                ),
                endY = size.height
            )
            // Horizontal overlay across the right half
            val shimmerBrush2 = Brush.linearGradient(
                colorStops = arrayOf(
                    0f to ColorPalette.transparent,
                    1f to ColorPalette.indigo.copy(alpha = 0.6f)
                ),
                start = Offset(size.width / 2, 0f),
                end = Offset(size.width, 0f)
            )

            // Content is drawn before both overlays so they tint it. The horizontal gradient
            // starts at mid-width: for width 200 it ramps from x=100 to x=200, and the area left
            // of the start takes the transparent start color.
            drawContent()

            drawRect(shimmerBrush1)

            drawRect(shimmerBrush2)
        }
    }
}
