/*
 * Renders an app-update prompt: an image, a centred message and two button slots, stacked
 * vertically. The flag-based UpdateApplicationScreen overload turns isForced, showCancel and a
 * progress lambda into the message, the image and both buttons. It then hands them to the
 * slot-based overload, which picks the phone layout for compact windows and the tablet layout
 * otherwise. Both layouts put the negative slot above the positive one with the same gap between
 * them. The dimens instance is created by remember only where the caller omits it, then passed
 * down explicitly, so every layout reads its sizes and text style from one object.
 */
package com.brivelia.garlador.update_application

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.microsoft.clarity.jv.c
import com.microsoft.clarity.kl.h
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass as LocalAppWindowSize
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

/**
 * Phone layout: the column fills the screen inside the Scaffold padding, and the weights share out
 * whatever height the message, the buttons and the fixed gap between them leave over.
 */
@Composable
fun UpdateApplicationPhone(
    modifier: Modifier = Modifier,
    positive: @Composable () -> Unit,
    negative: @Composable () -> Unit,
    imageRes: Int,
    message: String,
    dimens: c = remember { c() }
) {
    Scaffold(
        modifier = modifier.fillMaxSize(),
        content = { padding ->
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            ) {

                val maxScreenHeight = this.maxHeight

                // Chained paddings add up, so the sides get dimens.a() plus dimens.d(), while the
                // top and bottom get only dimens.d().
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = dimens.a())
                        .padding(dimens.d())
                ) {
                    // Leftover height is split 2:1:1:2 among the spacer above the image, the image,
                    // the spacer before the message and the spacer before the buttons. With 120dp
                    // left over, that is 40dp above the image, 20dp for the image, 20dp before the
                    // message and 40dp before the buttons.
                    Spacer(Modifier.weight(2f))
                    // weight sizes the image from the height left after the text and buttons are
                    // measured, so they stay in view.
                    Image(
                        painter = painterResource(id = imageRes),
                        contentDescription = "",
                        modifier = Modifier
                            .weight(1f)
                            .graphicsLayer {
                                // graphicsLayer scaling enlarges only the drawing, by 1.3, and
                                // leaves the measured size alone, so the cropped image spills past
                                // its weighted slot without moving the spacers or the text.
                                scaleX = 1.3f
                                scaleY = 1.3f
                            },
                        contentScale = ContentScale.Crop
                    )

                    Spacer(Modifier.weight(1f))
                    Text(
                        text = message,
                        modifier = Modifier.fillMaxWidth(),
                        color = com.microsoft.clarity.yl.b.a().t(),
                        textAlign = TextAlign.Center,
                        style = dimens.c()
                    )
                    Spacer(Modifier.weight(2f))
                    // Negative goes first, so it sits above the positive slot, separated by
                    // dimens.g().
                    negative()
                    Spacer(modifier = Modifier.height(dimens.g()))
                    positive()
                }
            }
        }
    )
}

/**
 * Chooses the layout from the window size class in LocalAppWindowSize and forwards every argument
 * unchanged, so both layouts get the same slots, message, image and dimens.
 */
@Composable
fun UpdateApplicationScreen(
    modifier: Modifier = Modifier,
    positive: @Composable () -> Unit,
    negative: @Composable () -> Unit,
    message: String,
    imageRes: Int,
    dimens: c = remember { c() }
) {
    if (isCompactWindow(LocalAppWindowSize.current)) {
        UpdateApplicationPhone(
            modifier = modifier,
            positive = positive,
            negative = negative,
            imageRes = imageRes,
            message = message,
            dimens = dimens
        )
    } else {
        UpdateApplicationTablet(
            modifier = modifier,
            positive = positive,
            negative = negative,
            message = message,
            imageRes = imageRes,
            dimens = dimens
        )
    }
}

/**
 * isForced picks the message, the image and the negative button's label together. showCancel
 * switches the positive slot between an enabled, labelled button that calls onUpdate and a
 * disabled, unlabelled one with a progress ring over it. Example: with isForced = true and
 * showCancel = false, the screen shows h.G2 with image X, and tapping the positive button calls
 * onUpdate.
 */
@Composable
fun UpdateApplicationScreen(
    modifier: Modifier = Modifier,
    isForced: Boolean,
    showCancel: Boolean = true,
    progress: () -> Float,
    dimens: c = remember { c() },
    onUpdate: () -> Unit,
    onCancel: () -> Unit
) {

    val stringMessage = if (isForced) {
        stringResource(h.G2)
    } else {
        stringResource(h.H2)
    }

    val updateButtonText = if (isForced) {
        stringResource(h.f1)
    } else {
        stringResource(h.g5)
    }

    val imageRes = if (isForced) {
        com.microsoft.clarity.kl.c.X
    } else {
        com.microsoft.clarity.kl.c.D0
    }

    UpdateApplicationScreen(
        modifier = modifier,
        positive = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.Center
            ) {
                // While showCancel is true this button is disabled with an empty label. The Box
                // centres the ring drawn after it on top of the button.
                AppButton(
                    text = if (showCancel) "" else stringResource(h.f5),
                    onClick = onUpdate,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !showCancel,
                    style = if (com.microsoft.clarity.tj.c.e()) {
                        com.microsoft.clarity.zl.c.a()
                    } else {
                        com.microsoft.clarity.zl.c.f()
                    }
                )
                if (showCancel) {
                    // progress is invoked here, inside the positive slot, so its value is read in
                    // this scope each time the slot recomposes, not at the screen's call site.
                    CircularProgressIndicator(
                        progress = progress(),
                        modifier = Modifier.size(dimens.e()),
                        color = com.microsoft.clarity.yl.c.B(),
                        strokeWidth = dimens.f()
                    )
                }
            }
        },
        negative = {
            AppButton(
                text = updateButtonText,
                onClick = onCancel,
                modifier = Modifier.fillMaxWidth(),
                style = com.microsoft.clarity.zl.c.d()
            )
        },
        message = stringMessage,
        imageRes = imageRes,
        dimens = dimens
    )
}

/**
 * Tablet layout: a width-capped column centred both ways, where the image takes its natural height
 * instead of a weighted share.
 */
@Composable
fun UpdateApplicationTablet(
    modifier: Modifier = Modifier,
    positive: @Composable () -> Unit,
    negative: @Composable () -> Unit,
    message: String,
    imageRes: Int,
    dimens: c = remember { c() }
) {
    // wrapContentWidth centres the column horizontally. requiredWidthIn then caps it at
    // dimens.b(), and the paddings that follow are taken from inside that capped width.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        content = { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .requiredWidthIn(max = dimens.b())
                    .padding(horizontal = dimens.a())
                    .padding(dimens.d()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Equal weights above and below split the spare height evenly, which centres the
                // block vertically. When the content is taller than the screen, both spacers get
                // zero.
                Spacer(Modifier.weight(1f))
                // Fit with fillMaxWidth scales the image to the column width and keeps its aspect
                // ratio, so its height follows the width.
                Image(
                    painter = painterResource(id = imageRes),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.height(dimens.g()))
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(),
                    color = com.microsoft.clarity.yl.b.a().t(),
                    textAlign = TextAlign.Center,
                    style = dimens.c()
                )
                // The message-to-buttons gap uses dimens.h(), while the image-to-message and
                // button-to-button gaps both use dimens.g().
                Spacer(modifier = Modifier.height(dimens.h()))
                negative()
                Spacer(modifier = Modifier.height(dimens.g()))
                positive()
                Spacer(Modifier.weight(1f))
            }
        }
    )
}
