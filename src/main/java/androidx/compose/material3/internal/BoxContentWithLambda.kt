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
class BoxContentWithLambda(@JvmField val transition: Transition.d_2, @JvmField val contentColor: Long, @JvmField val textStyle: androidx.compose.ui.text.G_2, @JvmField val content: (Composer, Int) -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(c: Composer, v: Int) {
        // Bit 0 of v and whether (v and 3) differs from 2 go to c.D. For example, v = 1 passes 1
        // and true.
        if (c.D(v and 1, (v and 3) != 2)) {
            val transitionChanged = c.L(transition)
            var layerBlock = c.g()
            // A new k_2 is built and handed to c.F only when the transition changed by c.L or the
            // read slot held Composer.Empty.
            if (transitionChanged || layerBlock === Composer.Empty) {
                layerBlock = androidx.compose.material3.k_2(transition, 2)
                c.F(layerBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val layerModifier = androidx.compose.ui.graphics.C_2.a(Modifier, layerBlock as (Any?) -> Any?)
            val measurePolicy = BoxKt.d(androidx.compose.ui.c_2.a_2.a, false)
            val compositeKeyHash = c.G()
            val localMap = c.A()
            val materializedModifier = ComposedModifierKt.c(c, layerModifier)
            val constructor = ComposeUiNode.Companion.b
            // A c.u() of any type other than c_2 stops here with Y0_2.b() followed by a
            // NullPointerException.
            if (c.u() !is androidx.compose.runtime.c_2) {
                Y0_2.b()
                throw NullPointerException()
            }
            c.s()
            // c.n() picks c.w(constructor) over c.B(), and the same test later forces the key hash
            // write.
            if (c.n()) {
                c.w(constructor)
            } else {
                c.B()
            }
            ComposeHelpers.updateNode(c, ComposeUiNode.Companion.f, measurePolicy)
            ComposeHelpers.updateNode(c, ComposeUiNode.Companion.e, localMap)
            val setCompositeKeyHash = ComposeUiNode.Companion.g
            if (c.n() || c.g() != compositeKeyHash) {
                SharedHelpers.applyKeyHash(compositeKeyHash, c, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeHelpers.updateNode(c, ComposeUiNode.Companion.d, materializedModifier)
            // Content is emitted only after the modifier is written, and c.K() comes after it.
            C0_2.b(contentColor, textStyle, content, c, 0)
            c.K()
        } else {
            c.v()
        }
    }
}
