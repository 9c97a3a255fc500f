/*
 * Preview body that emits a box layout node and composes a QuestionTimer inside it. It builds the
 * box modifier from SizeKt.r and i.o(100f) and a measure policy from BoxKt.h, then reads the
 * composite key hash and local map. composer.f() decides whether composer.S creates the node from
 * nodeCompanion.a() or composer.r() is called instead. After that, policy, local map, key hash and
 * modifier are written through the updater before the child runs. The calls from composer.F() to
 * composer.u() bracket the whole node, so anything added inside the box belongs between them.
 */
package com.lanlania.garlador.mobile.fragments.media_question

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import com.microsoft.clarity.p1.e
import com.microsoft.clarity.p1.f
import com.microsoft.clarity.p1.x1
import com.microsoft.clarity.v3.i
import com.microsoft.clarity.yl.m
import androidx.compose.runtime.b as Composer
import androidx.compose.runtime.d as ComposerKt
import androidx.compose.ui.c as Modifier
import androidx.compose.ui.text.font.p as FontWeight
import androidx.compose.ui.text.n as TextStyle

internal object FirstPreviewContent : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2 && composer.i()) {
            composer.K()
        } else {
            if (ComposerKt.J()) {
                ComposerKt.S(-507844416, changed, -1,
                        "com.lanlania.garlador.mobile.fragments.media_question.ComposableSingletons\$MediaQuestionScreenKt.lambda-1.<anonymous> (MediaQuestionScreen.kt:230)")
            }
            // Both the box modifier and the QuestionTimer start from companion. The timer gets
            // companion itself, so nothing SizeKt.r adds reaches the timer.
            val companion = Modifier.a_4
            val modifier = SizeKt.r(companion, i.o(100f))
            val measurePolicy = BoxKt.h(com.microsoft.clarity.b2.c.a_4.e(), false)
            // Both values are captured before composer.F(). They are then compared with, or
            // written into, the node in the updater block.
            val compositeKeyHash = f.a(composer, 0)
            val localMap = composer.p()
            val materializedModifier = ComposedModifierKt.f(composer, modifier)
            // Emits the box layout node and updates its policy, locals, key hash and modifier.
            val nodeCompanion = ComposeUiNode.c0_2
            val factory = nodeCompanion.a()
            // f.c() runs only when composer.j() is not an e. Either way, the node setup below
            // continues.
            if (composer.j() !is e) {
                f.c()
            }
            composer.F()
            if (composer.f()) {
                composer.S(factory)
            } else {
                composer.r()
            }
            val updater = x1.a(composer)
            x1.b(updater, measurePolicy, nodeCompanion.e())
            x1.b(updater, localMap, nodeCompanion.g())
            val setCompositeKeyHash = nodeCompanion.b()
            // The hash is written only when updater.f() is true or updater.A() differs from
            // compositeKeyHash. An unchanged hash therefore causes no write on a later pass.
            if (updater.f() || updater.A() != compositeKeyHash) {
                updater.s(compositeKeyHash)
                updater.V(compositeKeyHash, setCompositeKeyHash)
            }
            x1.b(updater, materializedModifier, nodeCompanion.f())
            val boxScope = BoxScopeInstance.a
            val dimension = com.microsoft.clarity.yl.d.a.k(composer, com.microsoft.clarity.yl.d.b_3)
            // elapsedTime always yields 33000L, which is less than the 40000L passed later in the
            // same QuestionTimer call.
            val elapsedTime = FirstPreviewTimeLambda
            val typography = m.a
            val typographyFlags = m.d_3
            // The two styles are TextStyle.c copies of typography.e and typography.h. Only
            // FontWeight(700) and FontWeight(400) are set explicitly; every other slot is zero,
            // null or the default.
            MediaQuestionScreenKt.QuestionTimer(companion, 0L, 0.0f, dimension, 0L, 0L, elapsedTime,
                    TextStyle.c(typography.e(composer, typographyFlags), 0L, 0L, FontWeight(700), null, null, null, null, 0L,
                            null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null),
                    TextStyle.c(typography.h(composer, typographyFlags), 0L, 0L, FontWeight(400), null, null, null, null, 0L,
                            null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null),
                    null, 40000L, composer, 1572870, 6, 0x236)
            // This call pairs with composer.F() above, closing the box after its single
            // QuestionTimer child.
            composer.u()
            if (ComposerKt.J()) {
                ComposerKt.R()
            }
        }
    }
}
