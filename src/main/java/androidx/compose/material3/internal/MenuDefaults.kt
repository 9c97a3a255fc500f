/*
 * Shared menu spacing and two modifier chains, each built once when the object first initialises.
 * Both chains merge descendant semantics, and the first pads horizontally while the second pads
 * vertically, each by menuPadding.
 */
package androidx.compose.material3.internal

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.B4_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.x_2
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import semanticsblocks.SemanticsLambdas

internal object MenuDefaults {
    val menuSpacing: Dp = 10.dp

    /**
     * This is an alias, so menuSpacing sets the padding of both chains.
     */
    val menuPadding = menuSpacing

    val startPaddedModifier: Modifier =
        x_2.a(Modifier, HorizontalLayoutBlock())
            .semantics(mergeDescendants = true, properties = SemanticsLambdas(4))
            .padding(horizontal = menuPadding)

    val endPaddedModifier: Modifier =
        x_2.a(Modifier, VerticalLayoutBlock())
            .semantics(mergeDescendants = true, properties = B4_2(1))
            .padding(vertical = menuPadding)
}
