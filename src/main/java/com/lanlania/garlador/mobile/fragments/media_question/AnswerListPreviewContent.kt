/*
 * Preview body that draws one AnswerItem for an Answer with id 1L and flag true. The answer text
 * is built by joining the elements of LoremIpsum(100).b() with joinToString's default ", "
 * separator, and LoremTextTransform leaves each element unchanged. The trace key 1318737009 is the
 * same key that ComposableSingletonsMediaQuestionScreenKt passes to b.b for
 * answerListPreviewLambda.
 */
package com.lanlania.garlador.mobile.fragments.media_question

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import com.lanlania.garlador.player_common.media_question.models.Answer
import androidx.compose.runtime.b as Composer
import androidx.compose.runtime.d as ComposerKt
import androidx.compose.ui.c as Modifier

internal object AnswerListPreviewContent : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // If changed masked with 0xB equals 2 and composer.i() is true, only composer.K() runs.
        // For example, changed = 6 gives 6 and 0xB = 2, while changed = 0 always draws the item.
        if ((changed and 0xB) == 2 && composer.i()) {
            composer.K()
        } else {
            if (ComposerKt.J()) {
                ComposerKt.S(1318737009, changed, -1,
                        "com.lanlania.garlador.mobile.fragments.media_question.ComposableSingletons\$MediaQuestionScreenKt.lambda-5.<anonymous> (MediaQuestionScreen.kt:384)")
            }
            MediaQuestionScreenKt.AnswerItem(
                    SizeKt.h(Modifier.a_4, 0.0f, 1, null),
                    Answer(1L, LoremIpsum(100).b().joinToString(transform = LoremTextTransform), true),
                    AnswerListAnswerSelected, composer, 0x1C6)
            if (ComposerKt.J()) {
                ComposerKt.R()
            }
        }
    }
}
