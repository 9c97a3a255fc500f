/*
 * Renders a fixed screen with a full-width image, a message from string resources and a
 * transparent header, choosing a phone or tablet arrangement from the current window size class.
 * VoidLiveContent is the entry point. It passes each layout a slot lambda that draws a bundled
 * asset image into whatever Modifier the layout builds, so the layout decides size and edge
 * styling and the slot decides the picture. Only the tablet arrangement forwards the menu
 * callback, and both share voidLiveTextStyle for the message.
 */
package com.lanlania.garlador.mobile.category_mo.detail.void_live

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.dimensionResource
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.common.elevateBottom
import com.lanlania.garlador.common_app.compose.common.elevateTop
import com.lanlania.garlador.common_app.compose.component.topbar.TransparentHeader
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

@Composable
fun VoidLiveContent(
    modifier: Modifier,
    onBack: () -> Unit,
    openMenu: () -> Unit
) {
    // Compact windows get the portrait layout. Every other size class falls to the tablet layout,
    // which is the only one that receives openMenu.
    if (isCompactWindow(WindowSizeClassLocal.current)) {
        VoidLivePhoneContent(modifier = modifier, image = { PreviewPhoneImage(it) }, onBack = onBack)
    } else {
        VoidLiveTabletContent(
            modifier = modifier,
            onBack = onBack,
            onMenuClicked = openMenu,
            image = { PreviewTabletImage(it) }
        )
    }
}

@Composable
fun VoidLivePhoneContent(
    modifier: Modifier = Modifier,
    image: @Composable (Modifier) -> Unit,
    onBack: () -> Unit
) {
    // Read once so the Box fill and both elevation spot colours use the same value.
    val backgroundColor = MaterialTheme.colorScheme.background
    ContentWrapper {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(backgroundColor),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The width fixes the image height through the ratio: on a 360 dp wide window the
                // height is 360 / 0.6976744 ≈ 516 dp.
                image(
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(ratio = 0.6976744f)
                        .elevateTop(
                            spotColor = backgroundColor,
                            elevationRatio = 0.2f
                        )
                        .elevateBottom(
                            spotColor = backgroundColor,
                            elevationRatio = 0.4f
                        )
                )

                // weight(1f) gives the text all the height left in the Column below the image, and
                // wrapContentHeight(Alignment.Top) keeps it at the top of that space instead of
                // centring it.
                Text(
                    text = stringResource(id = 2132084256),
                    style = voidLiveTextStyle(),
                    color = ColorPalette.primaryText,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(Alignment.Top)
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = dimensionResource(2131166654))
                )
            }

            // The phone header has no menu action
            TransparentHeader(
                title = stringResource(id = 2132083495),
                navigationOnClick = onBack,
                openMenu = {}
            )
        }
    }
}

@Composable
fun VoidLiveTabletContent(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onMenuClicked: () -> Unit,
    image: @Composable (Modifier) -> Unit
) {
    // errorColor is the role the app maps to Material background (AppColorScheme), as the phone branch uses.
    val backgroundColor = LocalApplicationColors.current.errorColor
    ContentWrapper {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(backgroundColor),

            ) {
            // On a 1000 dp wide window this ratio gives about 1000 / 2.121212 ≈ 471 dp of image
            // height.
            image(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(ratio = 2.121212f)
                    .elevateTop(
                        spotColor = backgroundColor,
                        elevationRatio = 0.25f
                    )
                    .elevateBottom(
                        spotColor = backgroundColor,
                        elevationRatio = 0.65f
                    )
            )
            // Box stacks its children in order, so the header is drawn over the image and the text
            // is drawn over both.
            TransparentHeader(
                title = stringResource(id = 2132083495),
                navigationOnClick = onBack,
                openMenu = onMenuClicked
            )

            // The text box has the same width and ratio as the image, so it covers exactly the
            // image area. CenterStart then places the message at the vertical middle of the image,
            // 24 dp in from the start edge.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(ratio = 2.121212f)
                    .padding(start = 24.dp)
                    .wrapContentSize(Alignment.CenterStart),

                text = stringResource(id = 2132084256),
                style = voidLiveTextStyle(),
                color = ColorPalette.primaryText,
                textAlign = TextAlign.Center,
            )
        }
    }
}


/**
 * Hands url to AsyncImage as its model, cropping the picture to fill the bounds of the given
 * modifier.
 */
@Composable
fun VoidLiveImage(
    modifier: Modifier,
    url: String
) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}


/**
 * Copies the shared primary style and changes only the font size, so every other attribute follows
 * that style.
 */
fun voidLiveTextStyle(): TextStyle {
    return ResourceTextStyles.primaryTextStyle.copy(fontSize = 16.sp)
}


@Composable
private fun PreviewPhoneImage(modifier: Modifier = Modifier) {
    // use closes the asset stream once decoding returns. The bitmap is opened and decoded again
    // each time this function composes.
    val bitmap: Bitmap = LocalContext.current.resources.assets.open("void-live-portrait.jpg").use {
        BitmapFactory.decodeStream(it)
    }
    Image(
        modifier = modifier,
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun PreviewTabletImage(modifier: Modifier = Modifier) {
    val bitmap: Bitmap = LocalContext.current.resources.assets.open("void-live-landscape.png").use {
        BitmapFactory.decodeStream(it)
    }
    // No contentScale is passed here, unlike the phone image, so Image applies its default Fit
    // scaling within the modifier's bounds.
    Image(
        modifier = modifier,
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
    )
}
