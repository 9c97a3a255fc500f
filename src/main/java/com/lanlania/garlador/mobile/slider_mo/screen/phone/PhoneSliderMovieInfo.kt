/*
 * Lays out a slide's movie details as a full-width, horizontally centered column. The logo and the
 * name both call the same openMediaDetail callback when activated. Below them come an optional
 * description, an optional Pardis logo, an optional publish badge, and finally either a
 * restriction badge or the caller's buttons.
 */
package com.lanlania.garlador.mobile.slider_mo.screen.phone

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.lanlania.garlador.common_app.compose.component.badge.PardisLogo
import com.lanlania.garlador.common_app.compose.component.badge.PublishBadge
import com.lanlania.garlador.common_app.compose.component.badge.RestrictedMediaBadge
import com.lanlania.garlador.mobile.slider_mo.component.MediaNameWithFreeBadge
import com.lanlania.garlador.mobile.slider_mo.component.SlideLogo

/**
 * The default dimens object is created inside remember, so the same instance is kept across
 * recompositions unless the caller supplies one.
 */
@Composable
fun PhoneSliderMovieInfo(
    modifier: Modifier = Modifier,
    dimens: com.microsoft.clarity.ur.a = remember { com.microsoft.clarity.ur.a() },
    slideLogo: String?,
    movieName: String,
    movieDescription: String?,
    isFree: Boolean,
    isPardis: Boolean,
    isRestricted: Boolean,
    publishText: String?,
    openMediaDetail: () -> Unit,
    buttons: @Composable () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = dimens.c(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        SlideLogo(
            logo = slideLogo,
            openMediaDetail = openMediaDetail
        )

        MediaNameWithFreeBadge(
            modifier = Modifier,
            mediaName = movieName,
            isFree = isFree,
            openMediaDetail = openMediaDetail
        )

        // The description is shown only when it is non-null and non-empty, so an empty string adds
        // no blank Text to the column.
        movieDescription?.takeIf { it.isNotEmpty() }?.let { description ->
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = description,
                textAlign = TextAlign.Center,
                style = dimens.a()
            )
        }

        if (isPardis) {
            PardisLogo(
                modifier = Modifier
                    .size(dimens.b())
            )
        }

        // Unlike the description, any non-null publishText is shown, including an empty one.
        publishText?.let { PublishBadge(text = it) }

        // When isRestricted is true, the buttons lambda is never invoked, so the caller's button
        // content is not composed and the badge takes its place.
        if (isRestricted) {
            RestrictedMediaBadge(
                stringResource(com.microsoft.clarity.kl.h.u5),
                Modifier.fillMaxWidth()
            )
        } else
            buttons()
    }
}
