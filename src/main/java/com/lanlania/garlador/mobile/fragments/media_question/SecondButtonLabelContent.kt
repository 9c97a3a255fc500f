/*
 * Button label content that passes j.a(h.a0, composer, 0) as text to TextKt.b. The other arguments
 * are a SizeKt.h modifier, FontWeight.c.a(), g.h(g.b.a()), o.a.b() and a style from m.a.c. The e0
 * argument is received but never read. It matches FirstButtonLabelContent except for h.a0 and its
 * trace key.
 */
package com.lanlania.garlador.mobile.fragments.media_question

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import com.microsoft.clarity.e3.j
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.r0.e0
import com.microsoft.clarity.t3.g
import com.microsoft.clarity.t3.o
import com.microsoft.clarity.yl.m
import androidx.compose.runtime.b as Composer
import androidx.compose.runtime.d as ComposerKt
import androidx.compose.ui.c as Modifier
import androidx.compose.ui.text.font.p as FontWeight

internal object SecondButtonLabelContent : (e0, Composer, Int) -> Unit {

    override fun invoke(buttonScope: e0, composer: Composer, changed: Int) {
        // With mask 0x51, changed = 16 gives 16, so composer.K() replaces drawing when
        // composer.i() is true. Changed = 1 gives 1 and the label is drawn.
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.K()
        } else {
            if (ComposerKt.J()) {
                ComposerKt.S(-1825499851, changed, -1,
                        "com.lanlania.garlador.mobile.fragments.media_question.ComposableSingletons\$MediaQuestionScreenKt.lambda-4.<anonymous> (MediaQuestionScreen.kt:368)")
            }
            // Arguments after composer are passed through unchanged and must stay consistent with
            // the argument list.
            TextKt.b(j.a(h.a0, composer, 0), SizeKt.h(Modifier.a_4, 0.0f, 1, null),
                    0L, 0L, null, FontWeight.c.a(), null, 0L, null, g.h(g.b.a()), 0L,
                    o.a.b(), false, 1, 0, null, m.a.c(composer, m.d_3), composer, 196656,
                    0xC30, 54748)
            if (ComposerKt.J()) {
                ComposerKt.R()
            }
        }
    }
}
