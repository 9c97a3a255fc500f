/*
 * Holds the screen's composable lambdas. Each field wraps one content object through b.b with a
 * fixed int key and false, then casts the result back to the function type its callers expect.
 * Each key equals the one its content object passes to ComposerKt.S, so a key changed on one side
 * no longer matches the other.
 */
package com.lanlania.garlador.mobile.fragments.media_question

import com.microsoft.clarity.r0.e0
import com.microsoft.clarity.x1.b
import androidx.compose.runtime.b as Composer

/**
 * Holds the composable lambda instances used by the media question screen and its previews.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsMediaQuestionScreenKt {

    @JvmField
    var firstPreviewLambda: (Composer, Int) -> Unit = b.b(
            -507844416,
            false,
            FirstPreviewContent
    ) as (Composer, Int) -> Unit

    @JvmField
    var secondPreviewLambda: (Composer, Int) -> Unit = b.b(
            1455727474,
            false,
            SecondPreviewContent
    ) as (Composer, Int) -> Unit

    /**
     * Both button label lambdas take an extra e0 argument before Composer and Int, unlike the four
     * preview lambdas.
     */
    @JvmField
    var firstButtonLabelLambda: (e0, Composer, Int) -> Unit = b.b(
            1889326079,
            false,
            FirstButtonLabelContent
    ) as (e0, Composer, Int) -> Unit

    @JvmField
    var secondButtonLabelLambda: (e0, Composer, Int) -> Unit = b.b(
            -1825499851,
            false,
            SecondButtonLabelContent
    ) as (e0, Composer, Int) -> Unit

    @JvmField
    var answerListPreviewLambda: (Composer, Int) -> Unit = b.b(
            1318737009,
            false,
            AnswerListPreviewContent
    ) as (Composer, Int) -> Unit

    @JvmField
    var answerPairPreviewLambda: (Composer, Int) -> Unit = b.b(
            678946291,
            false,
            AnswerPairPreviewContent
    ) as (Composer, Int) -> Unit

    fun getFirstButtonLabelLambda(): (e0, Composer, Int) -> Unit {
        return firstButtonLabelLambda
    }

    fun getSecondButtonLabelLambda(): (e0, Composer, Int) -> Unit {
        return secondButtonLabelLambda
    }
}
