/*
 * Draws a wide banner screen: a full-size box filled with backgroundColor, holding the caller's
 * content as an image strip, then the top bar, then a title over the strip. Child order in the Box
 * sets stacking, so the title is drawn above both the image and the top bar. The class keeps its
 * inputs and renders them each time the instance is called as a composable.
 */
package com.lanlania.garlador.mobile.category_mo.detail.void_live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.component.topbar.TopBarComponents
import com.lanlania.garlador.common_app.compose.utils.gradientShadow
import com.lanlania.garlador.common_app.compose.utils.shadowOverlay
import palette.TextColor

internal class VoidLiveBannerSection(
    private val modifier: Modifier,
    private val backgroundColor: Color,
    private val content: @Composable (Modifier) -> Unit,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {

            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(color = backgroundColor)
            ){
                // The content takes the full width, and aspectRatio (width divided by height) sets
                // its height: at 360dp wide the strip is about 170dp tall. backgroundColor goes to
                // both overlays so they match the box fill.
                content(
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(2.121212f)
                        .shadowOverlay(backgroundColor, 0.25f)
                        .gradientShadow(backgroundColor, 0.65f)
                )

                // Top bar
                TopBarComponents.TopBar(
                    title = stringResource(2132083495),
                    onRetry = onPrimaryClick,
                    onClose = onSecondaryClick
                )

                // This uses the strip's aspect ratio, so the text box matches the image height.
                // wrapContentSize then centers the text vertically and keeps it at the start edge,
                // 24dp in.
                Text(
                    text = stringResource(2132084256),
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2.121212f)
                        .padding(start = 24.dp)
                        .wrapContentSize(Alignment.CenterStart),
                    color = TextColor,
                    textAlign = TextAlign.Center,
                    style = titleTextStyle(),
                )
            }

    }
}
