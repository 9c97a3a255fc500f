/*
 * No-op Answer callback passed to AnswerPair in the answer pair preview.
 */
package com.lanlania.garlador.mobile.fragments.media_question

import com.lanlania.garlador.player_common.media_question.models.Answer

internal object AnswerPairAnswerSelected : (Answer) -> Unit {

    override fun invoke(answer: Answer) {
    }
}
