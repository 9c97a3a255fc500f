/*
 * Constant supplier that always returns 33000L for the QuestionTimer preview.
 */
package com.lanlania.garlador.mobile.fragments.media_question

internal object FirstPreviewTimeLambda : () -> Long {

    override fun invoke(): Long {
        return 33000L
    }
}
