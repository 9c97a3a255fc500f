/*
 * Renders a timed quiz question as a centered dialog, with a countdown tile or a disabled notice,
 * the question text, up to four answer buttons in a two-by-two grid, and a skip or close button.
 * MediaQuestionDialog reads a QuestionDetailModel and splits it. isEnabled picks both the header
 * and the footer button, answers flow through Answers, TwoAnswer and Answer, and
 * displayDurationInSec becomes the timer's total in milliseconds. Time holds the only state here:
 * values derived from the clock lambda for the rounded-up seconds, their text and the background
 * color. The skip and onChoose callbacks are passed down unchanged and only invoked on clicks.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.buttons.AppButtonColors
import com.microsoft.clarity.buttons.AppButtonDefaults
import com.lanlania.garlador.mobile.R
import com.microsoft.clarity.sizes.MediaQuestionSizes
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.theme.AppDimens
import theme.AppTypography
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.utils.CommonAppTheme
import com.lanlania.garlador.player_common.media_question.models.Answer
import com.lanlania.garlador.player_common.media_question.models.QuestionDetailModel
import com.lanlania.garlador.utils.extension.toPersianDigits
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Fills the caller's area with the gradient background and centers the dialog in it. The caller's
 * modifier goes to the Box only, and the dialog gets a fresh Modifier, so sizing from outside
 * applies to the backdrop, not to the dialog's fixed width.
 */
@Composable
fun MediaQuestionScreen(
    modifier: Modifier,
    timeInMilli: () -> Long,
    model: QuestionDetailModel,
    skip: () -> Unit,
    onChoose: (answer: Answer) -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.common_bottom_gradient)),
        contentAlignment = Alignment.Center,
    ) {

        MediaQuestionDialog(
            modifier = Modifier,
            timeInMilli = timeInMilli,
            model = model,
            onChoose = onChoose,
            skip = skip
        )
    }
}

/**
 * Lays out the dialog top to bottom with a dialogSpacing gap between sections. model.isEnabled is
 * checked twice and decides both the header (timer or disabled notice) and the footer (skip or
 * close), so the two always match for one model. Both footer buttons report through the same skip
 * callback.
 */
@Composable
fun MediaQuestionDialog(
    modifier: Modifier,
    timeInMilli: () -> Long,
    model: QuestionDetailModel,
    skip: () -> Unit,
    onChoose: (answer: Answer) -> Unit,
) {
    CommonAppTheme {
        // Modifier order matters here. Clipping before background rounds the painted corners, and
        // padding after background insets the content while the padding band stays colored.
        Column(
            modifier = modifier
                .width(MediaQuestionSizes.dialogWidth)
                .clip(RoundedCornerShape(MediaQuestionSizes.dialogSpacing))
                .background(AppColors.primary)
                .padding(MediaQuestionSizes.dialogSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (model.isEnabled) {

                // The model's seconds become milliseconds, so 30 becomes 30000, and the 1000L
                // literal keeps the product a Long. The timer reads the clock through the caller's
                // timeInMilli lambda.
                Time(
                    cornerRadius = AppDimens.timerCornerRadius,
                    strokeWidth = 2.8.dp,
                    currentTimeInMillis = timeInMilli,
                    timeTextStyle = AppTypography.h6.copy(fontWeight = FontWeight(700)),
                    labelTextStyle = AppTypography.b1.copy(fontWeight = FontWeight(400)),
                    totalMillis = model.displayDurationInSec * 1000L,
                )


            } else {
                // Replaces the timer for a disabled question. The answers are still listed below,
                // and each button's enabled state comes from its own answer, not from this flag.
                Text(
                    text = stringResource(id = R.string.media_question_disable),
                    color = AppColors.primaryText,
                    style = AppTypography.h6,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }

            Spacer(modifier = Modifier.height(MediaQuestionSizes.dialogSpacing))

            Text(
                text = model.question, color = AppColors.primaryText,
                style = AppTypography.h6, textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(MediaQuestionSizes.dialogSpacing))

            // Answers requires an ImmutableList, so the model's answers are converted here. Only
            // the first four entries are ever shown.
            Answers(
                modifier = Modifier.fillMaxWidth(),
                answers = model.answers.toImmutableList(),
                choose = onChoose
            )

            Spacer(modifier = Modifier.height(MediaQuestionSizes.dialogSpacing))

            if (model.isEnabled) {
                SkipButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    skip = skip
                )
            } else {
                CloseButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    skip = skip
                )
            }
        }
    }
}

/**
 * Draws a tile of fixed width whose height follows from aspectRatio 1.2 (width divided by 1.2, so
 * 60dp wide gives 50dp tall), showing the seconds above a label. The clock arrives as a lambda and
 * is only invoked inside the remembered calculations below.
 */
@Composable
fun Time(
    modifier: Modifier = Modifier,
    strokeColor: Color = Color.White,
    strokeWidth: Dp = AppDimens.strokeWidth,
    cornerRadius: Dp = AppDimens.smallCornerRadius,
    backgroundColor: Color = AppColors.timerBackground,
    warningBackgroundColor: Color = AppColors.timerWarningBackground,
    currentTimeInMillis: () -> Long,
    timeTextStyle: TextStyle,
    labelTextStyle: TextStyle,
    label: String = stringResource(id = R.string.media_question_time_label),
    totalMillis: Long,
) {
    // share of the elapsed time, drawn as the progress of the border stroke
    val strokePercent = remember(totalMillis, currentTimeInMillis) {
        {
            (if (totalMillis <= 0L) 0f else currentTimeInMillis().toFloat() / totalMillis).coerceIn(0f, 1f)
        }
    }
    // remaining time rounded up to whole seconds
    val timeInSec = remember {
        // derivedStateOf recomputes when snapshot state read through the lambda changes, and its
        // readers are notified only when the resulting whole second differs.
        derivedStateOf {
            val millis = currentTimeInMillis()
            val second = 1000L
            // This is ceiling division by hand. 4500 ms gives 4 + 1 = 5, 4000 ms gives exactly 4,
            // 1 ms already shows 1, and 0 gives 0.
            millis / second + if (millis % second != 0L) 1L else 0L
        }
    }
    val timeStr = remember {
        // Negative seconds are clamped to 0 before the digits go through toPersianDigits. Because
        // the string is derived from the second value, the text changes at most once per whole
        // second.
        derivedStateOf { timeInSec.value.coerceAtLeast(0L).toString().toPersianDigits() }
    }
    // switches to the warning color during the last ten seconds
    val background by remember {
        // Because seconds are rounded up, 10001 ms counts as 11 and keeps the normal color, while
        // 10000 ms is 10 and switches. Zero and below also stay on the warning color.
        derivedStateOf { if (timeInSec.value <= 10L) warningBackgroundColor else backgroundColor }
    }
    // The background is painted before the stroke modifier runs. strokePercent is passed as the
    // function itself, not its value, and computes currentTimeInMillis over totalMillis clamped to
    // 0..1. For example, 4500 of 10000 gives 0.45, and a total of zero or less gives 0 instead of
    // a division by zero.
    Column(
        modifier = modifier
            .width(AppDimens.timerWidth)
            .aspectRatio(1.2f)
            .background(background, RoundedCornerShape(cornerRadius))
            .roundedRectStroke(strokeWidth, strokeColor, cornerRadius, strokePercent),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // maxLines 1 keeps a multi-digit count from wrapping inside the fixed-size tile.
        Text(
            text = timeStr.value,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = timeTextStyle,
        )
        Text(
            text = label,
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = labelTextStyle,
        )
    }
}

/**
 * Maps answers by position onto a two-by-two grid: indices 0 and 1 form the first row, 2 and 3 the
 * second, and anything past index 3 is ignored. With three answers the second row holds the third
 * answer beside an empty slot. With an empty list nothing is drawn.
 */
@Composable
fun Answers(
    modifier: Modifier,
    answers: ImmutableList<Answer>,
    choose: (answer: Answer) -> Unit,
) {
    val firstAnswer = answers.getOrNull(0)
    val secondAnswer = answers.getOrNull(1)
    val thirdAnswer = answers.getOrNull(2)
    val fourthAnswer = answers.getOrNull(3)
    Column(
        modifier = modifier,
    ) {
        // A row is drawn when either of its slots has an answer, and TwoAnswer fills the missing
        // slot with a blank.
        if (firstAnswer != null || secondAnswer != null) {
            TwoAnswer(
                modifier = Modifier.fillMaxWidth(),
                firstAnswer = firstAnswer,
                secondAnswer = secondAnswer,
                choose = choose,
            )
        }
        if (thirdAnswer != null || fourthAnswer != null) {
            // The vertical gap is only added before the second row, so a single row has no stray
            // space beneath it.
            Spacer(modifier = Modifier.height(MediaQuestionSizes.answerSpacing))
            TwoAnswer(
                modifier = Modifier.fillMaxWidth(),
                firstAnswer = thirdAnswer,
                secondAnswer = fourthAnswer,
                choose = choose,
            )
        }
    }
}

/**
 * Splits the row into two equal-weight slots separated by answerSpacing. Each slot is either an
 * answer button or a spacer with the same weight and buttonHeight, so a lone answer keeps half the
 * width and the row keeps its height.
 */
@Composable
fun TwoAnswer(
    modifier: Modifier,
    firstAnswer: Answer?,
    secondAnswer: Answer?,
    choose: (answer: Answer) -> Unit,
) {
    //first answer
    Row(
        modifier = modifier,
    ) {
        if (firstAnswer != null) {

            Answer(
                modifier = Modifier
                    .weight(1f),
                answer = firstAnswer,
                onChoose = choose,
            )
        } else {
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .height(MediaQuestionSizes.buttonHeight)
            )
        }
        Spacer(modifier = Modifier.width(MediaQuestionSizes.answerSpacing))

        //second answer
        if (secondAnswer != null) {
            Answer(
                modifier = Modifier
                    .weight(1f),
                answer = secondAnswer,
                onChoose = choose,
            )
        } else {
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .height(MediaQuestionSizes.buttonHeight)
            )
        }
    }
}

/**
 * The click hands this exact answer to onChoose, and the enabled flag comes from the answer
 * itself. Zero content padding gives the text the full button width, and long messages are cut to
 * one line with an ellipsis.
 */
@Composable
fun Answer(
    modifier: Modifier,
    answer: Answer,
    onChoose: (answer: Answer) -> Unit,
) {
    AppButton(
        modifier = modifier.height(MediaQuestionSizes.buttonHeight),
        onClick = { onChoose(answer) },
        enabled = answer.isEnabled,
        shape = RoundedCornerShape(MediaQuestionSizes.buttonCornerRadius),
        colors = AppButtonDefaults.secondaryColors,
        contentPadding = PaddingValues(0.dp),
        text = {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = answer.message,
                style = AppTypography.h6,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
    )
}


/**
 * Matches the answer buttons in height and shape. Colors default to the secondary set but can be
 * overridden, and the click goes straight to skip.
 */
@Composable
fun CloseButton(
    modifier: Modifier,
    colors: AppButtonColors = AppButtonDefaults.secondaryColors,
    skip: () -> Unit,
) {
    AppButton(
        modifier = modifier.height(MediaQuestionSizes.buttonHeight),
        onClick = skip,
        shape = RoundedCornerShape(MediaQuestionSizes.buttonCornerRadius),
        colors = colors,
        contentPadding = PaddingValues(0.dp),
        text = {
            Text(
                modifier = Modifier.wrapContentSize(),
                text = stringResource(id = R.string.close_button),
                style = AppTypography.b1.copy(fontWeight = FontWeight.Normal),
                textAlign = TextAlign.Center,
            )
        },
    )
}
/**
 * Same layout as CloseButton except for the fixed primary colors and the skip label. Both end in
 * the same callback, and the dialog picks between them by model.isEnabled.
 */
@Composable
fun SkipButton(
    modifier: Modifier,
    skip: () -> Unit,
) {
    AppButton(
        modifier = modifier.height(MediaQuestionSizes.buttonHeight),
        onClick = skip,
        shape = RoundedCornerShape(MediaQuestionSizes.buttonCornerRadius),
        colors = AppButtonDefaults.primaryColors,
        contentPadding = PaddingValues(0.dp),
        text = {
            Text(
                modifier = Modifier.wrapContentSize(),
                text = stringResource(id = R.string.skip_button),
                style = AppTypography.b1.copy(fontWeight = FontWeight.Normal),
                textAlign = TextAlign.Center,
            )
        },
    )
}
