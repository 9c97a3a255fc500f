/*
 * Draws a centered notification permission prompt: an illustration, an explanatory sentence and a
 * button, stacked in one column. The image's intrinsic width, converted to dp, sets the width of
 * the text and the button so all three line up. Pressing the button hands control to the caller's
 * onProcessClick. The screen keeps no state of its own.
 */
package com.lanlania.garlador.mobile.mainActivity.ui.notification_permission_ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.mobile.R
import theme.AppTypography

/**
 * The default modifier both fills the screen and paints the theme background, so a caller who
 * passes any modifier loses both unless it adds them again.
 */
@Composable
fun NotificationPermissionScreen(
    modifier: Modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background),
    onProcessClick: () -> Unit
) {

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val imagePainter = painterResource(R.drawable.notification_permission)
            // The pixel width becomes dp through the current density, so a 300 px drawable on a
            // 2.0 density screen gives 150.dp.
            val imageWidth = with(LocalDensity.current) { imagePainter.intrinsicSize.width.toDp() }


            // The description string also serves as the image's accessibility label, so screen
            // readers hear the same sentence as the text below.
            Image(painter = imagePainter, contentDescription = stringResource(R.string.notification_permission_description), modifier = Modifier.wrapContentSize())

            Spacer(modifier = Modifier.height(24.dp))


            // Width comes before padding, so the 16.dp on each side is taken from inside
            // imageWidth and the text wraps 32.dp narrower than the image.
            Text(
                text = stringResource(id = R.string.notification_permission_description),
                style = AppTypography.defaultTextStyle,
                textAlign = TextAlign.Center,
                modifier = Modifier.width(imageWidth).padding(start = 16.dp, end = 16.dp)
            )
            Spacer(modifier = Modifier.height(40.dp))


            AppButton(
                onClick = onProcessClick,
                modifier = Modifier.width(imageWidth).padding(start = 16.dp, end = 16.dp),
                colors = primaryButtonColors(),
                textRes = R.string.notification_permission_button,
                textStyle = AppTypography.defaultTextStyle,
            )
        }
    }

}
