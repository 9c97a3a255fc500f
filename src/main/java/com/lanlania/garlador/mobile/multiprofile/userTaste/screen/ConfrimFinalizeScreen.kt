/*
 * Shows a centered confirmation screen with a decorative image, a Lottie animation and a bold
 * message, and reports when the closing animation has played out. The screen hands the caller's
 * state lambda down to the animation unchanged. The animation reads that lambda through a derived
 * state, so only changes in the state value drive recomposition. While the state is Progress, a
 * looping loading asset plays; any other value swaps in a one-shot success asset, and the callback
 * fires once that asset is at its end while the state is Finished.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.screen

import theme.Typography
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanlania.garlador.R
import com.lanlania.garlador.common_app.compose.common.progressOf
import com.lanlania.garlador.mobile.multiprofile.userTaste.models.ConfirmProgressState
import kotlinx.coroutines.flow.collectLatest

@Composable
fun ConfirmFinalizeScreen(
    modifier: Modifier = Modifier,
    dimens: Dimens,
    confirmState: () -> ConfirmProgressState,
    onAnimationFinished: () -> Unit,
) {

    Scaffold {
        Column(
            modifier = modifier
                .fillMaxSize()
                .wrapContentSize(Alignment.Center)
                .padding(it),
            verticalArrangement = Arrangement.spacedBy(dimens.spacing()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = R.drawable.confirm_finalize_image),
                contentDescription = null
            )

            ColdStartConfirmAnimation(
                modifier = Modifier.size(dimens.animationSize()),
                confirmState = confirmState,
                onAnimationFinished = onAnimationFinished
            )

            Text(
                text = stringResource(id = R.string.confirm_finalize_message),
                fontWeight = FontWeight.Bold,
                style = Typography.title
            )
        }
    }
}

@Composable
fun ColdStartConfirmAnimation(
    modifier: Modifier = Modifier,
    confirmState: () -> ConfirmProgressState,
    onAnimationFinished: () -> Unit,
) {
    // Keyed on the lambda instance, so passing a new lambda creates a fresh derived state; readers
    // recompose only when the lambda's result actually changes.
    val confirmStates = remember(confirmState) { derivedStateOf(confirmState) }

    // Keyed on the current state value, so the asset and iteration pair is rebuilt only on a state
    // change: Progress gives the loading asset looped forever, while any other value, e.g.
    // Finished, gives the success asset played once.
    val (lottie, iteration: Int) = remember(confirmStates.value) {
        val isShowSuccess = confirmStates.value == ConfirmProgressState.Progress

        if (isShowSuccess) "cold_start_animation/loading_coldstart.json" to LottieConstants.IterateForever
        else "cold_start_animation/success_coldstart.json" to 1
    }

    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset(lottie)
    )

    // With IterateForever, isAtEnd never becomes true, so the effect below can only fire while the
    // one-shot success asset is playing.
    val animationState = animateLottieCompositionAsState(
        composition,
        iterations = iteration
    )

    // Notify once the animation reaches its end after the confirmation has finished.
    LaunchedEffect(onAnimationFinished, animationState, confirmStates) {
        snapshotFlow { animationState.isAtEnd }
            .collectLatest {
                // Both conditions are required, so a non-Progress state other than Finished plays
                // the success asset without notifying.
                if (it && confirmStates.value == ConfirmProgressState.Finished) {
                    onAnimationFinished()
                }
            }
    }

    LottieAnimation(
        composition = animationState.composition,
        progress = progressOf(animationState),
        modifier = modifier
    )


}
