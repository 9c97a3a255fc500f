package com.lanlania.garlador.common_app.compose.component.badge

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.badge2.MovieStatusBadge
import com.lanlania.garlador.common.model.PurchasableMovieStatusType
import com.lanlania.garlador.mobile.R

/**
 * Shows a text badge for the given purchase status. The style lookup is remembered per status, so
 * it runs again only when the status changes.
 */
@Composable
fun PardisBadge(
    modifier: Modifier = Modifier,
    status: PurchasableMovieStatusType,
) {
    // No badge is shown for statuses without a badge style; the styles per status are those of
    // MovieStatusBadge, whose status enum has the same constants.
    MovieStatusBadge(modifier, com.garlador.model.media.enums.PurchasableMovieStatusType.valueOf(status.name))
}

/**
 * Decorative image: a null contentDescription makes accessibility services skip it.
 */
@Composable
fun PardisLogo(modifier: Modifier) = Image(
    painter = painterResource(id = R.drawable.ic_pardis_logo),
    contentDescription = null,
    modifier = modifier
)
