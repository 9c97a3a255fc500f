/*
 * Compose UI for a timed multiple-choice question: answer buttons laid out in pairs, skip and end
 * buttons, a countdown tile, and wrappers that place the question on a full-screen background.
 * QuestionScreen fills the screen and centres QuestionSheet, which applies AppTheme and hands the
 * model, time source and both callbacks to TestLinearLoading. AnswersColumn splits up to four
 * answers into two AnswerPair rows, and every AnswerButton reports its Answer back through the one
 * choose callback it is given. CountdownProgress takes time as a lambda rather than a value, so
 * the reading happens inside its derived state and border drawing instead of in the caller.
 */
package com.lanlania.garlador.mobile.fragments.media_question

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.successButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.player_common.media_question.models.Answer
import com.lanlania.garlador.player_common.media_question.models.QuestionDetailModel
import kotlinx.collections.immutable.ImmutableList
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.theme.AppTheme

/**
 * The fixed 39 dp height matches the placeholder spacers in AnswerPair, so a row keeps the same
 * height when one slot is empty; a disabled answer stays visible but cannot be clicked.
 */
@Composable
internal fun AnswerButton(modifier: Modifier, answer: Answer, onChoose: (Answer) -> Unit) {
    ButtonWithIcons(
        modifier = modifier
            .height(39.dp),
        onClick = {
            onChoose(answer)
        },
        enabled = answer.isEnabled,
        shape = RoundedCornerShape(12),
        colors = infoButtonColors(),
        padding = PaddingValues(0.dp),
        text = answer.message,
    )
}

/**
 * Displays up to two rows of [AnswerButton]s.
 *
 * @param answers A list of [Answer]s. Only the first four are used.
 * @param choose Callback invoked when any button is clicked, giving the selected [Answer].
 */
@Composable
internal fun AnswersColumn(modifier: Modifier, answers: ImmutableList<Answer>, choose: (Answer) -> Unit) {
    // getOrNull turns missing positions into null instead of throwing, so lists shorter than four
    // work. For example, three answers leave answer4 null and the second row shows answer3 beside
    // a blank slot.
    val answer1: Answer? = answers.getOrNull(0)
    val answer2: Answer? = answers.getOrNull(1)
    val answer3: Answer? = answers.getOrNull(2)
    val answer4: Answer? = answers.getOrNull(3)

    Column(
        modifier = modifier,
    ) {
        // A row is drawn only if at least one of its two slots holds an answer, so an empty list
        // yields an empty Column.
        if (answer1 != null || answer2 != null) {
            AnswerPair(modifier = Modifier.fillMaxWidth(), first = answer1, second = answer2, choose = choose)
        }
        if (answer3 != null || answer4 != null) {
            // The gap is added only ahead of the second row, so a single row has no trailing space
            // below it.
            Spacer(modifier = Modifier.height(16.dp))
            AnswerPair(modifier = Modifier.fillMaxWidth(), first = answer3, second = answer4, choose = choose)
        }
    }
}

/**
 * Callers may pass other colours; the label always comes from the btn_nagree string resource.
 */
@Composable
internal fun SkipButton(modifier: Modifier, colors: ButtonColors = infoButtonColors(), skip: () -> Unit) {
    ButtonWithIcons(
        modifier = modifier
            .height(39.dp),
        onClick = skip,
        shape = RoundedCornerShape(12),
        colors = colors,
        padding = PaddingValues(0.dp),
        textRes = R.string.btn_nagree,
    )
}


/**
 * The arguments are passed on in a different order (model, time, choice, skip) than this function
 * receives them.
 */
@Composable
internal fun QuestionSheet(timeInMilli: () -> Long,  model: QuestionDetailModel,skip: () -> Unit,onChoose: ( Answer) -> Unit) {
    AppTheme {
        TestLinearLoading(model, timeInMilli, onChoose, skip)
    }
}
@Composable
internal fun QuestionScreen(
    timeInMilli: () -> Long,model: QuestionDetailModel,skip: () -> Unit,onChoose: ( Answer) -> Unit) {
    // The centred alignment keeps the sheet in the middle of the coloured full-screen backdrop
    // whatever its size.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(2131099688), shape = RectangleShape),
        contentAlignment = Alignment.Center
    ) {
       QuestionSheet(timeInMilli, model, skip, onChoose)
    }
}

/**
 * Same size and shape as SkipButton, but with success colours and the btn_end label; the callback
 * named skip is wired straight to onClick.
 */
@Composable
internal fun ActionButton(modifier: Modifier, skip: () -> Unit) {
    val colors = successButtonColors()
    ButtonWithIcons(
        modifier = modifier
            .height(39.dp),
        onClick = skip,
        shape = RoundedCornerShape(12),
        colors = colors,
        padding = PaddingValues(0.dp),
        textRes = R.string.btn_end,
    )
}

@Composable
internal fun CountdownProgress(
    modifier: Modifier = Modifier,
    borderColor: Color = Color.White,
    borderWidth: Dp,
    cornerRadius: Dp,
    backgroundColor: Color = AppColors.timerBackground,
    highlightBackgroundColor: Color = AppColors.timerWarningBackground,
    currentTimeInMillis: () -> Long,
    textStyle: TextStyle,
    titleStyle: TextStyle,
    title: String = stringResource(R.string.time_remaining),
    totalMillis: Long,
) {
    // Share of the total time that has passed, drawn by the border
    val percent = remember(currentTimeInMillis, totalMillis) {
        { currentTimeInMillis().toFloat() / totalMillis }
    }
    // Integer division truncates, so 65 999 ms counts as 65 seconds.
    val seconds = remember { derivedStateOf { currentTimeInMillis() / 1000 } }
    val timeText = remember {
        // Minutes are not capped at 59: 65 s shows "01:05" and 3600 s shows "60:00".
        derivedStateOf { "%02d:%02d".format(seconds.value / 60, seconds.value % 60) }
    }
    val color = remember {
        // Uses the plain background while at least 1000 ms remain in the value, and the highlight
        // colour once it drops below one whole second.
        derivedStateOf { if (seconds.value > 0) backgroundColor else highlightBackgroundColor }
    }
    val textColor = MaterialTheme.colorScheme.onBackground
    // Height follows from the resource width divided by 1.2; the border modifier receives the
    // percent lambda itself, so it computes the fraction when it draws.
    Column(
        modifier = modifier
            .width(dimensionResource(2131166663))
            .aspectRatio(1.2f)
            .background(
                color = color.value,
                shape = RoundedCornerShape(cornerRadius)
            )
            .roundedBorderWithPercent(cornerRadius, borderWidth, borderColor, percent),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The text comes from derived state, so it only changes when the whole-second value
        // changes, not on every millisecond.
        Text(
            text = timeText.value,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            textAlign = TextAlign.Center,
            color = textColor,
            maxLines = 1,
            style = textStyle,
        )

        Text(
            text = title,
            textAlign = TextAlign.Center,
            color = textColor,
            maxLines = 1,
            style = titleStyle
        )
    }
}

@Composable
internal fun AnswerPair(modifier: Modifier, first: Answer?, second: Answer?, choose: (Answer) -> Unit) {
    // An absent answer is replaced by a spacer with the same weight and 39 dp height, so a lone
    // answer keeps half the width and lines up with full rows above it.
    Row(modifier = modifier) {
        first?.let {
            AnswerButton(modifier = Modifier.weight(1f), answer = first, onChoose = choose)
        } ?: Spacer(modifier = Modifier.weight(1f).height(39.dp))

        // This 16 dp horizontal gap matches the 16 dp vertical gap AnswersColumn places between
        // rows.
        Spacer(modifier = Modifier.width(16.dp))

        second?.let {
            AnswerButton(modifier = Modifier.weight(1f), answer = second, onChoose = choose)
        } ?: Spacer(modifier = Modifier.weight(1f).height(39.dp))
    }
}
