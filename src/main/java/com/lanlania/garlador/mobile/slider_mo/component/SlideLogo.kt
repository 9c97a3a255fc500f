/*
 * Draws a slide's logo image from an optional URL, or only an empty Spacer of
 * SlideLogoDimens.logoSize when the URL is null.
 */
package com.lanlania.garlador.mobile.slider_mo.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.y
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.microsoft.clarity.dimens.SlideLogoDimens
import com.microsoft.clarity.units.dpToPx
import com.microsoft.clarity.y2.e
import com.lanlania.garlador.common_app.compose.common.appClickable
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl

@Composable
fun SlideLogo(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    openMediaDetail: () -> Unit,
) {

    // Without an image only the logo's space is kept
    if (imageUrl == null) {
        // The Spacer starts from a fresh Modifier, so the caller's modifier and openMediaDetail
        // are both ignored in this case.
        Spacer(modifier = Modifier.i(SlideLogoDimens.logoSize))
        return
    }

    // The image is requested at logoSize converted from dp to pixels by dpToPx, and the caller's
    // modifier is extended with the click handler first, then the max and size constraints.
    asyncImage(
        model = rememberImageUrl(
            url = imageUrl,
            defaultImage = null,
            size = dpToPx(SlideLogoDimens.logoSize),
            isAdult = false
        ),
        contentDescription = null,
        modifier = modifier
            .appClickable(
                onClick = openMediaDetail
            )
            .y(
                max = SlideLogoDimens.logoMaxSize
            )
            .i(
                SlideLogoDimens.logoSize
            ),
        contentScale = e.f()
    )
}
