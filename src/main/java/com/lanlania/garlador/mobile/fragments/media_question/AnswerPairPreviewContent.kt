/*
 * Preview body that draws an AnswerPair from two fixed Answer values and the no-op
 * AnswerPairAnswerSelected callback. It skips to composer.K() under the same masked-flag test as
 * the other preview bodies. It is registered under key 678946291 as answerPairPreviewLambda.
 */
package com.lanlania.garlador.mobile.fragments.media_question

import androidx.compose.foundation.layout.SizeKt
import com.lanlania.garlador.player_common.media_question.models.Answer
import androidx.compose.runtime.b as Composer
import androidx.compose.runtime.d as ComposerKt
import androidx.compose.ui.c as Modifier

internal object AnswerPairPreviewContent : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2 && composer.i()) {
            composer.K()
        } else {
            if (ComposerKt.J()) {
                ComposerKt.S(678946291, changed, -1,
                        "com.lanlania.garlador.mobile.fragments.media_question.ComposableSingletons\$MediaQuestionScreenKt.lambda-6.<anonymous> (MediaQuestionScreen.kt:432)")
            }
            // Both answers carry id 1L and the flag true. Only their text differs.
            MediaQuestionScreenKt.AnswerPair(
                    SizeKt.h(Modifier.a_4, 0.0f, 1, null),
                    Answer(1L, "That's right.", true),
                    Answer(1L, "That's Wrong.", true), AnswerPairAnswerSelected,
                    composer, 0xE46)
            if (ComposerKt.J()) {
                ComposerKt.R()
            }
        }
    }
}
