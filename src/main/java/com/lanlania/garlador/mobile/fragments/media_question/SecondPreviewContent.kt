/*
 * Preview body that draws one QuestionAction with a SizeKt.h modifier and the no-op
 * SecondPreviewAction. It skips to composer.K() when changed masked with 0xB equals 2 and
 * composer.i() is true. Its trace key 1455727474 matches secondPreviewLambda.
 */
package com.lanlania.garlador.mobile.fragments.media_question

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.b as Composer
import androidx.compose.runtime.d as ComposerKt
import androidx.compose.ui.c as Modifier

internal object SecondPreviewContent : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2 && composer.i()) {
            composer.K()
        } else {
            if (ComposerKt.J()) {
                ComposerKt.S(1455727474, changed, -1,
                        "com.lanlania.garlador.mobile.fragments.media_question.ComposableSingletons\$MediaQuestionScreenKt.lambda-2.<anonymous> (MediaQuestionScreen.kt:327)")
            }
            MediaQuestionScreenKt.QuestionAction(
                    SizeKt.h(Modifier.a_4, 0.0f, 1, null),
                    SecondPreviewAction, composer, 0x36)
            if (ComposerKt.J()) {
                ComposerKt.R()
            }
        }
    }
}
