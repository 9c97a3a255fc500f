/*
 * Semantics modifier node that runs semanticsConfig on the semantics receiver until
 * semanticsCleared is set, after which it adds no properties of its own.
 */
package androidx.compose.material3.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class ClearAndSetSemanticsNode(
    var semanticsConfig: SemanticsPropertiesLambda
) : Modifier.Node(), SemanticsModifierNode, TraversableNode {
    var semanticsCleared = false // When set, semanticsConfig is no longer applied

    /**
     * Every instance shares this one key, so key-based traversal matches each of these nodes
     * whatever its config.
     */
    override val traverseKey: Any = ClearSemanticsMarker

    override fun SemanticsPropertyReceiver.applySemantics() {
        if (!semanticsCleared) {
            semanticsConfig.invoke(this)
        }
    }

    override fun u1(): Boolean = true

    override fun v0(): Boolean = false
}
