/*
 * Maps a movie's purchasable status to a text badge and also supplies a decorative image badge.
 * MovieStatusBadge builds a PardisBadgeModel for the status, remembers it until the type changes,
 * and passes its text resource and colour to BadgeLabel.
 */
package app.badge2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.compose.ColorPalette
import com.garlador.model.media.enums.PurchasableMovieStatusType
import com.lanlania.garlador.common_app.util.PardisBadgeModel
import com.lanlania.garlador.mobile.R

@Composable
fun MovieStatusBadge(
    modifier: Modifier,
    type: PurchasableMovieStatusType
) {
    // No badge is shown for PurchasableMovieStatusType.None
    val badge = remember(type) {
        // Alpha 0.8 makes the shared badge background 80 percent opaque, and the same colour goes
        // into the model for every status.
        val backgroundColor = ColorPalette.badgeBackground.copy(alpha = 0.8f)
        // This when has no else branch, so it covers every enum value, and a new status fails to
        // compile until it is handled here.
        when (type) {
            PurchasableMovieStatusType.CommingSoon -> PardisBadgeModel(R.string.menu_title_comming_soon, backgroundColor, ColorPalette.peach)
            PurchasableMovieStatusType.Screening -> PardisBadgeModel(R.string.menu_title_airmovie_plus_will_be_broadcast_soon, backgroundColor, ColorPalette.lavender)
            PurchasableMovieStatusType.EndOfSale -> PardisBadgeModel(R.string.menu_title_movie_exhibition, backgroundColor, ColorPalette.paleBlueWhite)
            PurchasableMovieStatusType.PlayInGarlador -> PardisBadgeModel(R.string.movie_card, backgroundColor, ColorPalette.pastelBlue)
            PurchasableMovieStatusType.None -> null
        }
    } ?: return

    BadgeLabel(
        modifier = modifier,
        backgroundColor = badge.textColor,
        text = stringResource(badge.textRes),
    )
}

@Composable
fun BadgeImage(modifier: Modifier) {
    // contentDescription is null, so accessibility services treat the image as decorative and skip
    // it.
    Image(
        painter = painterResource(R.drawable.badge_image),
        contentDescription = null,
        modifier = modifier
    )
}
