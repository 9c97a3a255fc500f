/*
 * Shows a rounded popup over a transparent container, with a cropped image, a close icon in the
 * top-end corner and, only when the model has a label, a button centred at the bottom. The
 * children of one Box are stacked in declaration order, so the icon and the button are drawn over
 * the image. Closing and the button action are handed straight to the caller through onExit and
 * display.
 */
package com.lanlania.garlador.mobile.home.popup_peruser

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.microsoft.clarity.buttons.AppButtonDefaults
import com.lanlania.garlador.mobile.R
import com.microsoft.clarity.popupperuser.PopupPerUserDimens
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.utils.AppAsyncImage
import com.lanlania.garlador.common_app.compose.utils.AppTransparentScreenContainer
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl

/**
 * The default dimens is created inside remember, so one instance is kept across recompositions
 * instead of being rebuilt on each pass.
 */
@Composable
fun FendeLinDialogScreen(
    modifier: Modifier = Modifier,
    model: FendeLinArgs,
    onExit: () -> Unit,
    display: () -> Unit,
    dimens: PopupPerUserDimens = remember { PopupPerUserDimens() }
) {
    AppTransparentScreenContainer {
        // The clip comes before the background, so the popup colour is painted inside the corner
        // shape from dimens and the image is cut to that shape too.
        Box(
            modifier = modifier
                .clip(dimens.cornerShape())
                .background(
                    color = AppColors.popupBackground(),
                )
        ) {
            // The same imageSize value both sizes the image on screen and feeds rememberImageUrl
            // with model.imageUrl. Crop fills that size and trims any overflow, and the null
            // description treats the image as decorative.
            AppAsyncImage(
                model = rememberImageUrl(model.imageUrl, dimens.imageSize()),
                contentDescription = null,
                modifier = Modifier.size(dimens.imageSize()),
                contentScale = ContentScale.Crop
            )
            // Modifier order matters here: the padding sits outside the circle, so taps on it do
            // nothing. Clip, then clickable, then background keeps the ripple and the
            // half-transparent backdrop inside the circle.
            Icon(
                modifier = Modifier
                    .padding(dimens.closeIconPadding())
                    .align(Alignment.TopEnd)
                    .size(dimens.closeIconSize())
                    .clip(CircleShape)
                    .clickable(onClick = onExit)
                    .background(
                        color = AppColors
                            .iconBackground()
                            .copy(alpha = 0.50f),
                    ),
                painter = painterResource(
                    id = R.drawable.close
                ),
                contentDescription = null,
                tint = AppColors.iconTint()
            )
            // With no label the popup has no button, so only the close icon can dismiss it.
            if (model.label != null) {
                // The button stays at the bottom centre of the Box and is lifted off the edge by
                // buttonBottomPadding.
                AppButton(
                    onClick = display,
                    modifier = Modifier
                        .padding(bottom = dimens.buttonBottomPadding())
                        .align(Alignment.BottomCenter),
                    colors = AppButtonDefaults.filledPrimaryColor()
                ) {
                    // The label text takes its style from dimens.labelTextStyle, not from the
                    // button's own default.
                    Text(
                        text = model.label,
                        style = dimens.labelTextStyle()
                    )
                }

            }
        }
    }
}
