/*
 * No-op Answer callback passed to AnswerItem in the answer list preview.
 */
package com.lanlania.garlador.mobile.fragments.media_question

import com.lanlania.garlador.player_common.media_question.models.Answer

internal object AnswerListAnswerSelected : (Answer) -> Unit {

    override fun invoke(answer: Answer) {
    }
}
