/*
 * Turns one stored function into either a draw callback or a click handler, chosen by kind. With
 * kind 0, the callback supplies a progress fraction and a rectangle is painted in the current
 * DrawScope. With any other kind, a SelectedMediaItem is built from a BannerDataModel and passed
 * to the callback. longValue serves as a packed color in the first case and as the second
 * SelectedMediaItem argument in the second.
 */
package app.ui.banner

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import app.mediarow.SelectedMediaItem
import com.garlador.model.media.BannerDataModel
import com.lanlania.garlador.common.constant.MediaClickType

/**
 * Shared callback: kind 0 draws the filled part of a progress bar,
 * any other kind reports a click on a banner.
 */
class CoverDrawScopeAction(val callback: Function<*>, val longValue: Long, val kind: Int) : (Any?) -> Unit
{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?)
    {
        when (kind)
        {
            0 -> {
                val scope = arg as DrawScope
                val progress = callback as () -> Number
                // In RTL the fill is anchored to the right edge: with width 200 and progress 0.25,
                // start is 150 and width 50; in LTR, start stays 0.
                val start = if (scope.layoutDirection == LayoutDirection.Ltr) {
                    0.0f
                } else {
                    (1 - progress().toFloat()) * scope.size.width
                }
                val width = progress().toFloat() * scope.size.width
                // longValue is read back as the raw ULong bits of a Compose Color, matching how
                // ProgressBar packs it.
                scope.drawRect(
                    color = Color(longValue.toULong()),
                    topLeft = Offset(start, 0.0f),
                    size = Size(width, scope.size.height)
                )
            }

            else -> {
                // A null model is accepted and yields id -1 and a null mediaType.
                val model = arg as BannerDataModel?
                val id = if (model != null) model.referenceID else -1L
                val type = model?.referenceType
                val item = SelectedMediaItem(
                    id,
                    longValue,
                    mediaType = type,
                    clickType = MediaClickType.CollectionPage,
                    data = model
                )
                (callback as (Any?) -> Any?).invoke(item)
            }
        }
    }
}
