package com.lanlania.garlador.common_app.compose.component.badge

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.microsoft.clarity.i2.l1
import com.microsoft.clarity.kl.c
import com.microsoft.clarity.mm.a
import com.lanlania.garlador.common.model.PurchasableMovieStatusType

/**
 * Shows a text badge for the given purchase status. The style lookup is remembered per status, so
 * it runs again only when the status changes.
 */
@Composable
fun PardisBadge(
    modifier: Modifier = Modifier,
    status: PurchasableMovieStatusType,
) {
    // No badge is shown for statuses without a badge style
    val pardisBadge = remember(status) { a.a(status) } ?: return
    textBadge(
        modifier,
        l1.b.j(pardisBadge.b()),
        stringResource(pardisBadge.a()),
        pardisBadge.c()
    )
}

/**
 * Decorative image: a null contentDescription makes accessibility services skip it.
 */
@Composable
fun PardisLogo(modifier: Modifier) = Image(
    painter = painterResource(id = c.D1),
    contentDescription = null,
    modifier = modifier
)
