/*
 * Identity transform for joinToString that returns each LoremIpsum string unchanged.
 */
package com.lanlania.garlador.mobile.fragments.media_question

internal object LoremTextTransform : (String) -> CharSequence {

    override fun invoke(text: String): CharSequence {
        return text
    }
}
