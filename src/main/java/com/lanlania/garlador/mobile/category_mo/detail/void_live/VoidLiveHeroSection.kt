/*
 * Draws a tall hero screen: a full-size box in backgroundColor holding a column with the caller's
 * portrait image and a centered title below it. The top bar is drawn after the column, so it sits
 * over the image. The image gets the same two overlays as the banner, with smaller values, 0.2 and
 * 0.4.
 */
package com.lanlania.garlador.mobile.category_mo.detail.void_live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.lanlania.garlador.common_app.compose.component.topbar.TopBarComponents
import com.lanlania.garlador.common_app.compose.utils.gradientShadow
import com.lanlania.garlador.common_app.compose.utils.shadowOverlay
import palette.TextColor

internal class VoidLiveHeroSection(
    private val modifier: Modifier,
    private val backgroundColor: Color,
    private val onActionClick: () -> Unit,
    private val content: @Composable (Modifier) -> Unit,
) {


    @Composable
    operator fun invoke() {

        Box(
            modifier = modifier
                .fillMaxSize()
                .background(color = backgroundColor)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // aspectRatio makes height follow width: at 360dp wide the image is about 516dp
                // tall.
                content(
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.6976744f)
                        .shadowOverlay(backgroundColor, 0.2f)
                        .gradientShadow(backgroundColor, 0.4f)
                )
                // weight(1f) gives the text the column height left under the image.
                // wrapContentHeight(Top) keeps it at the top of that space, and the horizontal
                // padding comes from a dimension resource.
                Text(
                    text = stringResource(2132084256),
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(Alignment.Top)
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = dimensionResource(2131166654)),
                    color = TextColor,
                    textAlign = TextAlign.Center,
                    style = titleTextStyle(),
                )
            }

            // onActionClick goes to the bar's retry slot, and the close slot gets an empty lambda.
            TopBarComponents.TopBar(
                title = stringResource(2132083495),
                onRetry = onActionClick,
                onClose = {}
            )
        }
    }
}
