/*
 * Lays out the check-password header as a column: a centered logo icon, then a rounded panel
 * holding the caller's timer section above a full-width confirm button. The panel background and
 * one button color are read from LocalColorScheme during composition, and the button's click is
 * forwarded to onBackClick.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors
import com.lanlania.garlador.mobile.multiprofile.R
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme

@Composable
fun CheckPasswordTopBar(
    modifier: Modifier,
    timerSection: @Composable () -> Unit,
    onBackClick: () -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        val titleStyle = CheckPasswordTextStyles.titleStyle

        // contentDescription is null, so accessibility services treat the logo as decorative.
        // Color.Unspecified keeps the drawable's own colors instead of tinting it with the content
        // color.
        Icon(
            painterResource(id = R.drawable.iv_garlador_light_go),
            contentDescription = null,
            modifier = Modifier
                .padding(PaddingValues(vertical = 32.dp))
                .size(DpSize(70.dp, 28.dp))
                .align(Alignment.CenterHorizontally),
            tint = Color.Unspecified
        )

        // The background is applied before the padding, so the rounded fill also covers the padded
        // area. The top inset is 30dp, while the other sides are 16dp.
        Column(
            Modifier
                .background(LocalColorScheme.current.outlineColor, RoundedCornerShape(12.dp))
                .padding(PaddingValues(start = 16.dp, top = 30.dp, end = 16.dp, bottom = 16.dp)),
        ) {
            // Whatever the caller composes here is placed directly above the button inside the
            // panel.
            timerSection()

            // Despite the onBackClick name, this button shows the cv_title_confirm label and calls
            // onBackClick when pressed.
            ButtonWithIcons(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp),
                onClick = onBackClick,
                shape = RoundedCornerShape(12.dp),
                padding = PaddingValues(0.dp),
                colors = ButtonColors(
                    ColorPalette.transparent,
                    ColorPalette.white,
                    ColorPalette.transparent,
                    LocalColorScheme.current.surfaceColor,
                    ColorPalette.transparent,
                    ColorPalette.lightGray,
                    ColorPalette.transparent,
                    ColorPalette.white,
                    null,
                    null,
                ),
                textRes = R.string.cv_title_confirm,
            )
        }
    }
}
