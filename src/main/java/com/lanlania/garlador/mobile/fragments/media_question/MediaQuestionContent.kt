/*
 * Shows one media question as a fixed-width rounded card: a countdown or a notice at the top, then
 * the question text, its answers and one button at the bottom. questionDetail.isEnabled is read
 * twice, once for the top element and once for the button. The timer lambda and both callbacks are
 * passed straight through to child composables without being called here.
 */
package com.lanlania.garlador.mobile.fragments.media_question

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.player_common.media_question.models.Answer
import com.lanlania.garlador.player_common.media_question.models.QuestionDetailModel
import kotlinx.collections.immutable.toImmutableList

/**
 * Question card with a countdown (or a notice when disabled), the question text,
 * its answers and an action button.
 */
@Composable
fun TestLinearLoading(
    questionDetail: QuestionDetailModel,
    timerProvider: () -> Long,
    onAnswerSelected: (Answer) -> Unit,
    onSubmit: () -> Unit
) {
    // The clip comes before the background so the fill gets the rounded corners. The padding comes
    // after it, so the 16 dp inset stays inside the blue area.
    Column(
        modifier = Modifier
            .width(550.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(ColorPalette.deepBlue)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        if (questionDetail.isEnabled) {
            // The duration is turned into a Long before it is multiplied, so large second counts
            // do not overflow Int. For example, 45 s gives 45000 ms. The timerProvider lambda is
            // passed on unread, so this composable never reads the current time itself.
            CountdownProgress(
                totalMillis = questionDetail.displayDurationInSec.toLong() * 1000,
                borderWidth = 2.8.dp,
                cornerRadius = dimensionResource(R.dimen.media_question_timer_size),
                currentTimeInMillis = timerProvider,
                textStyle = ResourceTextStyles.bodyTextStyle().copy(fontWeight = FontWeight(700)),
                titleStyle = ResourceTextStyles.labelTextStyle().copy(fontWeight = FontWeight(400))
            )
        } else {
            // When the question is disabled, this string-resource notice takes the place of the
            // countdown.
            Text(
                text = stringResource(R.string.bedones),
                style = ResourceTextStyles.bodyTextStyle(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                color = ColorPalette.white
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = questionDetail.question,
            style = ResourceTextStyles.bodyTextStyle(),
            color = ColorPalette.white,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The answers are converted with toImmutableList on every recomposition. onAnswerSelected
        // is handed over as the choose callback.
        AnswersColumn(
            modifier = Modifier.fillMaxWidth(),
            choose = onAnswerSelected,
            answers = questionDetail.answers.toImmutableList()
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Both branches pass onSubmit as skip, so the enabled flag only decides which button
        // composable is shown.
        if (questionDetail.isEnabled) {
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                skip = onSubmit
            )
        } else {
            SkipButton(
                modifier = Modifier.fillMaxWidth(),
                skip = onSubmit
            )
        }
    }
}
