/*
 * Shows the cold-start confirmation screen: a logo, a Lottie animation and a bold welcome text,
 * stacked in a centered column inside a Scaffold. The animation loops a loading asset while the
 * supplied state is Progress, and plays a success asset once for any other state. An effect
 * watches both the state and the playback position. It calls onAnimationFinished only after the
 * state has left Progress and the success animation has reached its end.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanlania.garlador.common_app.compose.common.rememberStateGetter
import com.lanlania.garlador.mobile.multiprofile.userTaste.models.ConfirmProgressState
import app.ui.compose.ResourceTextStyles
import kotlinx.coroutines.flow.first
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.mobile.R

@Composable
internal fun ColdStartConfirmAnimation(
    modifier: Modifier,
    confirmState: () -> ConfirmProgressState,
    onAnimationFinished: () -> Unit
) {
    // The lambda is wrapped in derivedStateOf, so readers react only when its returned value
    // changes. It is keyed on the lambda instance, so passing a new lambda rebuilds the derived
    // state.
    val progressState = remember(confirmState) { derivedStateOf(confirmState) }

    // Keyed on the current state value. Progress selects the loading asset with IterateForever.
    // Any other value, for example a switch from Progress to a finished state, selects the success
    // asset with iterations = 1, so it plays once and stops at its end.
    val (animationName, iteration) = remember(progressState.value) {
        if (progressState.value == ConfirmProgressState.Progress) {
            Pair("cold_start_animation/loading_coldstart.json", LottieConstants.IterateForever)
        } else {
            Pair("cold_start_animation/success_coldstart.json", 1)
        }
    }

    // The composition is loaded from the app's assets and is null until loading completes. A new
    // animationName triggers a fresh load.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(animationName))
    val animationState = animateLottieCompositionAsState(
        composition = composition,
        iterations = iteration
    )

    // The effect restarts if the callback, the animation state or the derived state instance
    // changes. first() suspends until its predicate holds and then completes, so each launch calls
    // onAnimationFinished at most once.
    LaunchedEffect(onAnimationFinished, animationState, progressState) {
        // Waits until the final (non-progress) animation has played to its end
        snapshotFlow { progressState.value to animationState.isAtEnd }
            .first { (state, atEnd) -> state != ConfirmProgressState.Progress && atEnd }
        onAnimationFinished()
    }

    // The composition and progress are both taken from animationState, so the drawn frame follows
    // the playback that the effect above observes.
    LottieAnimation(
        composition = animationState.composition,
        progress = animationState.rememberStateGetter(),
        modifier = modifier
    )
}

@Composable
internal fun ColdStartConfirmContent(
    modifier: Modifier = Modifier,
    dimens: ColdStartFinalizeDimens,
    confirmState: () -> ConfirmProgressState,
    onAnimationFinished: () -> Unit
) {
    Scaffold {
        // Scaffold's content padding is applied after wrapContentSize. The three children are
        // spaced by dimens.dialogWidth.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.Center)
                .padding(it),
            verticalArrangement = Arrangement.spacedBy(dimens.dialogWidth),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = null,
                modifier = Modifier
            )

            // The animation's height is fixed to dimens.dialogHeight, and its width follows the
            // column.
            ColdStartConfirmAnimation(
                modifier = Modifier.height(dimens.dialogHeight),
                confirmState = confirmState,
                onAnimationFinished = onAnimationFinished
            )

            Text(
                text = stringResource(R.string.userInWelcomeMessageDesc),
                fontWeight = FontWeight.Bold,
                style = ResourceTextStyles.subtitleTextStyle()
            )
        }
    }
}
