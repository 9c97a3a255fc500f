/*
 * Shows a count as a fixed 31 by 21 dp pill, with text such as "+5" over a gradient whose colour
 * pair depends on the count. The text and the resource pair are each remembered by count and
 * rebuilt only when count changes.
 */
package app.badge2

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.utils.extension.toPersianDigits
import kotlinx.collections.immutable.toImmutableList

@Composable
fun CountBadge(
    modifier: Modifier = Modifier,
    count: Int,
) {
    // The gradient colour pair depends on how large the count is.
    val colorRes = remember(count) {
        // Branches are tested top down, so each one covers the range just above the previous
        // threshold. For example, 5 passes the 3 test and lands in the <= 7 pair, 13 lands in the
        // <= 15 pair, 16 and up fall to else, and zero or negatives take the first pair.
        when {
            count <= 3 -> listOf(
                2131099833,
                2131099832
            )

            count <= 7 -> listOf(
                2131099816,
                2131099818
            )

            count <= 12 -> listOf(
                2131100828,
                2131100827
            )

            count <= 15 -> listOf(
                2131100770,
                2131100769
            )

            else -> listOf(
                2131100785,
                2131100786
            )
        }.toImmutableList()
    }.map { colorResource(it) }

    val text = remember(count) { "+$count".toPersianDigits() }

    placeholderBoxWithBrush(
        brush = Brush.horizontalGradient(colors = colorRes),
        modifier = modifier
            .width(31.dp)
            .height(21.dp),
        shape = RoundedCornerShape(50)
    ) {
        BadgeText(text)
    }
}
