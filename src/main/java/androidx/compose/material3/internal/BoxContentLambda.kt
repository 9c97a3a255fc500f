/*
 * Implements a composable body as a class. When c.D accepts the flags, it builds a modifier from a
 * CallbackDispatcher of kind 0 and prepares a box node through the composer. It writes the measure
 * policy, local map, key hash and modifier onto that node, then runs C0_2.b with the stored color,
 * style and content. When c.D declines, only c.v() runs.
 */
package androidx.compose.material3.internal

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Y0_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

import composeutil.ComposeHelpers
import helpers.SharedHelpers

// Emits a box node whose graphics layer follows the transition and draws the content inside it.
class BoxContentLambda(@JvmField val transition: Transition.d_2, @JvmField val contentColor: Long, @JvmField val textStyle: androidx.compose.ui.text.G_2, @JvmField val content: (Composer, Int) -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, v: Int) {
        // c.D gets bit 0 of v and whether the low two bits differ from 2. For v = 2 that is 0 and
        // false; for v = 3 it is 1 and true.
        if (c.D(v and 1, (v and 3) != 2)) {
            val transitionChanged = c.L(transition)
            var layerBlock = c.g()
            // The layer callback is rebuilt only when c.L(transition) is true or c.g() gave
            // Composer.Empty. Otherwise the value from c.g() is reused as is.
            if (transitionChanged || layerBlock === Composer.Empty) {
                // Kind 0 reads transition.j.value as a Number and passes it as a Float to c on the
                // argument it is invoked with.
                layerBlock = CallbackDispatcher(transition, 0)
                c.F(layerBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val layerModifier = androidx.compose.ui.graphics.C_2.a(Modifier, layerBlock as (Any?) -> Any?)
            val measurePolicy = BoxKt.d(androidx.compose.ui.c_2.a_2.a, false)
            val compositeKeyHash = c.G()
            val localMap = c.A()
            val materializedModifier = ComposedModifierKt.c(c, layerModifier)
            val constructor = ComposeUiNode.Companion.b
            // Any c.u() that is not a c_2 ends the call: Y0_2.b() runs, then a
            // NullPointerException is thrown.
            if (c.u() !is androidx.compose.runtime.c_2) {
                Y0_2.b()
                throw NullPointerException()
            }
            c.s()
            if (c.n()) {
                c.w(constructor)
            } else {
                c.B()
            }
            ComposeHelpers.updateNode(c, ComposeUiNode.Companion.f, measurePolicy)
            ComposeHelpers.updateNode(c, ComposeUiNode.Companion.e, localMap)
            val setCompositeKeyHash = ComposeUiNode.Companion.g
            // The key hash goes through SharedHelpers.applyKeyHash when c.n() is true or c.g() no
            // longer equals it.
            if (c.n() || c.g() != compositeKeyHash) {
                SharedHelpers.applyKeyHash(compositeKeyHash, c, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeHelpers.updateNode(c, ComposeUiNode.Companion.d, materializedModifier)
            // The content call stays after every node write and before c.K().
            C0_2.b(contentColor, textStyle, content, c, 0)
            c.K()
        } else {
            c.v()
        }
    }
}
