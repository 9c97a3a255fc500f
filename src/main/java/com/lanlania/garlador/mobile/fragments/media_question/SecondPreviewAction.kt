/*
 * No-op click handler passed to QuestionAction in the second preview.
 */
package com.lanlania.garlador.mobile.fragments.media_question

internal object SecondPreviewAction : () -> Unit {

    override fun invoke() {
    }
}
