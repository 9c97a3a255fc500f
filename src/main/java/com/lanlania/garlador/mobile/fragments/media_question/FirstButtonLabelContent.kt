/*
 * Button label content that passes j.a(h.u4, composer, 0) as text to TextKt.b. The other arguments
 * are a SizeKt.h modifier, FontWeight.c.a(), g.h(g.b.a()), o.a.b() and a style from m.a.c. The e0
 * argument is received but never read. It matches SecondButtonLabelContent except for h.u4 and its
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

internal object FirstButtonLabelContent : (e0, Composer, Int) -> Unit {

    override fun invoke(buttonScope: e0, composer: Composer, changed: Int) {
        // This lambda tests with mask 0x51, not the 0xB used by the preview bodies. For example,
        // changed = 18 gives 18 and 0x51 = 16, so if composer.i() is true nothing is drawn.
        // Changed = 0 gives 0 and always draws.
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.K()
        } else {
            if (ComposerKt.J()) {
                ComposerKt.S(1889326079, changed, -1,
                        "com.lanlania.garlador.mobile.fragments.media_question.ComposableSingletons\$MediaQuestionScreenKt.lambda-3.<anonymous> (MediaQuestionScreen.kt:343)")
            }
            // The int arguments after composer are passed through as given. Changing the argument
            // list means they must stay consistent with it.
            TextKt.b(j.a(h.u4, composer, 0), SizeKt.h(Modifier.a_4, 0.0f, 1, null),
                    0L, 0L, null, FontWeight.c.a(), null, 0L, null, g.h(g.b.a()), 0L,
                    o.a.b(), false, 1, 0, null, m.a.c(composer, m.d_3), composer, 196656,
                    0xC30, 54748)
            if (ComposerKt.J()) {
                ComposerKt.R()
            }
        }
    }
}
