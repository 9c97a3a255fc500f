/*
 * Shows a download's poster, loaded from a URL sized to the poster's pixel dimensions, on a
 * rounded, disabled-color background. When showPlayIcon is true, a centered play icon is drawn
 * over the poster and the whole card becomes clickable; otherwise the card ignores taps.
 */
package app.download2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.ui.compose.ColorPalette
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.sizedImageUrl

@Composable
internal fun DownloadCard(
    modifier: Modifier,
    imageUrl: String,
    dimens: DownloadScreenDimens,
    play: () -> Unit,
    showPlayIcon: Boolean
) {
    // The play handler is attached only with the icon, so a card with no icon gives no click
    // target.
    Box(
        modifier = modifier.then(if (showPlayIcon) Modifier.clickable(onClick = play) else Modifier)
    ) {
        // The URL is built from dimens.imageSizePx, the poster size already converted to pixels
        // for the current density, with cross-fade turned on.
        val sizedUrl = sizedImageUrl(
            imageUrl = imageUrl,
            size = dimens.imageSizePx,
            crossFadeEnabled = true
        )
        // The image modifier starts from the caller's modifier, so anything the caller set applies
        // both to the Box and to the image.
        val imageModifier = modifier.clip(
            dimens.cornerShape
        ).background(
            LocalColorScheme.current.disabledColor
        )
        AsyncImage(
            model = sizedUrl,
            contentDescription = "",
            modifier = imageModifier
        )


        if (showPlayIcon) {
            // Centered in the Box; the white circular background sits behind the indigo-tinted
            // glyph.
            Icon(
                painter = painterResource(R.drawable.play_circle_outlined),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .clip(CircleShape)
                    .background(ColorPalette.white)
                    .size(dimens.iconSize),
                tint = ColorPalette.indigo
            )
        }
    }
}
