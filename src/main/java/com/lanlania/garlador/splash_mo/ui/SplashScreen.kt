/*
 * Builds the splash screen in Jetpack Compose: a full-screen background layer, a centred column
 * with a Lottie logo animation and optional buttons, and a version caption at the bottom.
 * SplashScreen reads the view model's UI state and config repository, then passes plain values and
 * callbacks to SplashContent. SplashContent hands them on to AppLogoAnimation and SplashButtons.
 * When the logo animation ends, or its composition fails to load, the view model's
 * onLogoAnimPlayedOnce runs. Button visibility follows uiState.isSplashButtonsEnabled and
 * hasDownloads().
 */
package com.lanlania.garlador.splash_mo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.awaitOrNull
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.common_app.compose.utils.bottomShadow
import com.lanlania.garlador.common_app.extension.collectStateFlowAsState
import com.lanlania.garlador.splash_mo.SplashViewModel

@Composable
fun AppLogoAnimation(
    modifier: Modifier = Modifier,
    onLogoAnimPlayedOnce: () -> Unit
) {
    // The effect below is keyed only on the composition result and the animatable, so wrapping the
    // callback here lets it call the newest lambda without restarting the animation when a caller
    // passes a new one.
    val currentOnLogoAnimPlayedOnce by rememberUpdatedState(onLogoAnimPlayedOnce)
    // Loading is asynchronous: until it completes, compositionResult.value is null and
    // LottieAnimation draws nothing.
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(2132017167))
    val lottieAnimatable = rememberLottieAnimatable()
    // Progress is given as a lambda that reads the animatable, so the drawn frame follows
    // animate() as it runs in the effect below.
    LottieAnimation(
        composition = compositionResult.value,
        progress = {
            lottieAnimatable.progress
        },
        modifier = modifier.size(160.dp),
    )

    // Plays the logo once, then notifies the caller even if the composition failed to load
    LaunchedEffect(compositionResult, lottieAnimatable) {
        // Suspends until loading finishes and yields null on failure instead of throwing.
        val composition = compositionResult.awaitOrNull()
        if (composition != null) {
            // animate suspends until the pass ends, so the callback fires after the last frame.
            lottieAnimatable.animate(composition)
        }
        currentOnLogoAnimPlayedOnce()
    }

}

@Composable
fun SplashButtons(
    showButtons: Boolean,
    goToDownloadPageHandler: () -> Unit,
    btnRetryLoadOnClick: () -> Unit,
    showDownloadButton: Boolean
) {
    // When false, nothing is emitted at all, so no empty space is left under the logo.
    if (showButtons) {
        Column(modifier = Modifier.width(180.dp)) {
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = btnRetryLoadOnClick,
                colors = primaryButtonColors(),
                textRes = 2132084217
            )
            // The spacer sits inside this check so the 8dp gap appears only when there is a second
            // button to separate.
            if (showDownloadButton) {
                Spacer(modifier = Modifier.height(8.dp))
                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = goToDownloadPageHandler,
                    colors = primaryButtonColors(),
                    textRes = 2132083343
                )
            }
        }
    }
}

@Composable
fun SplashContent(
    versionTxt: String,
    onLogoAnimPlayedOnce: () -> Unit,
    btnGoToDownloadPageOnClick: () -> Unit,
    btnRetryLoadOnClick: () -> Unit,
    showButtons: Boolean,
    showDownloadButton: Boolean
) {
    // Box stacks its children in order: background first, then the centred column, then the
    // version text on top.
    Box(modifier = Modifier.fillMaxSize()) {
        // The spacer draws the shadow and background behind everything, filling the whole box.
        Spacer(
            modifier = Modifier
                .bottomShadow(colorResource(2131099826), 1.6f, 10)
                .background(colorResource(2131099692))
                .fillMaxSize()
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = dimensionResource(2131166655)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppLogoAnimation(onLogoAnimPlayedOnce = onLogoAnimPlayedOnce)
            SplashButtons(
                showButtons = showButtons,
                goToDownloadPageHandler = btnGoToDownloadPageOnClick,
                btnRetryLoadOnClick = btnRetryLoadOnClick,
                showDownloadButton = showDownloadButton
            )
        }
        Text(
            text = versionTxt,
            modifier = Modifier
                .padding(bottom = 20.dp)
                .navigationBarsPadding()
                .align(Alignment.BottomCenter),
            color = Color.White,
            style = ResourceTextStyles.captionTextStyle()
        )
    }
}

@Composable
fun SplashScreen(
    viewModel: SplashViewModel,
    versionTxt: String,
    btnGoToDownloadPageOnClick: () -> Unit,
    btnRetryLoadOnClick: () -> Unit
) {
    // Each new StateFlow emission recomposes this function and refreshes the values passed down.
    val uiState by viewModel.uiState.collectStateFlowAsState()
    // This is a plain call rather than observed state, so its result only changes when something
    // else makes SplashScreen recompose.
    val showDownloadButton = viewModel.configRepository.hasDownloads()
    SplashContent(
        versionTxt = versionTxt,
        onLogoAnimPlayedOnce = viewModel::onLogoAnimPlayedOnce,
        btnGoToDownloadPageOnClick = btnGoToDownloadPageOnClick,
        btnRetryLoadOnClick = btnRetryLoadOnClick,
        showButtons = uiState.isSplashButtonsEnabled,
        showDownloadButton = showDownloadButton
    )
}
