/*
 * Wraps a ComposableLambdaImpl so it runs inside one box node padded by the inner padding supplied
 * at call time; TopAppBar passes an instance as the body argument of h3_2.a. Each call checks only
 * innerPadding and skips when the flags and t() allow. Otherwise it opens the node and applies the
 * box policy, locals, key hash and padded modifier in that order. It then invokes content and
 * closes with K().
 */
package app.compose

import evrilin.ComposeHelper
import app.adapters.StringJoiner
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.W_2
import androidx.compose.runtime.Y0_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode

class PaddedBoxContent(
    private val content: ComposableLambdaImpl
) : (W_2, androidx.compose.runtime.h_2, Int) -> Unit {
            override fun invoke(
                innerPadding: W_2,
                composer: androidx.compose.runtime.h_2,
                changed: Int
            ) {
                var i = changed
                // Only innerPadding is checked: 4 when L reports true and 2 otherwise. For
                // example, changed = 16 with an unchanged padding gives i = 18, and 18 and 19 = 18
                // passes the skip test below.
                if (i and 6 == 0) {
                    i = i or if (composer.L(innerPadding)) 4 else 2
                }
                if (i and 19 == 18 && composer.t()) {
                    composer.v()
                } else {
                    val modifier = PaddingKt.f(
                        androidx.compose.ui.h_2.a_2.a,
                        innerPadding
                    )
                    val policy = BoxKt.d(
                        androidx.compose.ui.c_2.a_2.a,
                        false
                    )
                    val compositeKeyHash = composer.G()
                    val currentCompositionLocalMap = composer.A()
                    val paddedModifier = ComposedModifierKt.c(composer, modifier)
                    val factory = ComposeUiNode.Companion.b
                    if (composer.u() !is androidx.compose.runtime.c_2) {
                        Y0_2.b()
                    }
                    composer.s()
                    // n() chooses between creating the node from factory via w and calling B().
                    // The updates that follow run in both cases.
                    if (composer.n()) {
                        composer.w(factory)
                    } else {
                        composer.B()
                    }
                    ComposeHelper.updateIfChanged(composer, ComposeUiNode.Companion.f, policy)
                    ComposeHelper.updateIfChanged(composer, ComposeUiNode.Companion.e, currentCompositionLocalMap)
                    val setCompositeKeyHash = ComposeUiNode.Companion.g
                    if (composer.n() || composer.g() != compositeKeyHash) {
                        StringJoiner.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    ComposeHelper.updateIfChanged(composer, ComposeUiNode.Companion.d, paddedModifier)
                    val int = 0
                    // content is invoked with 0, so no change flags from this wrapper reach it,
                    // and it runs between s() and the closing K().
                    content.invoke(composer, int)
                    composer.K()
                }
            }
    }
