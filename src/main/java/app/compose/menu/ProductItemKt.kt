/*
 * Draws one product card: a rounded, fixed-size box with a cropped background image under a
 * coloured shadow, and a centred column of icon, title and amount on top. Size and shape come from
 * ProductItemState, and the same size is also handed to rememberImageModel along with the image
 * url. The text and icon colours are read from the current LocalColorScheme, so the card follows
 * whichever scheme is provided above it.
 */
package app.compose.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.base.ProductData
import app.ui.compose.AppFonts
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.TypographyDefaults
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.colorShadow
import com.lanlania.garlador.common_app.compose.utils.rememberImageModel

/**
 * The default state is remembered, so recomposition reuses one ProductItemState per call site
 * instead of building a new one each time.
 */
@Composable
public fun productItem(modifier: Modifier, state: ProductItemState = remember { ProductItemState() }, data: ProductData) {
    val mod2 = modifier.size(state.size)
    val shape2 = state.shape
    // Clipping the outer modifier means the cropped image and its shadow are cut to the rounded
    // corners rather than drawn square.
    val clipped = mod2.clip(shape2)
    Box(modifier = clipped) {
        val imageModel = data.imageUrl?.let { rememberImageModel(it, state.size) }
        val mod3 = Modifier.fillMaxSize().colorShadow(ColorPalette.mutedBlue.copy(alpha = 0.7f), 0)
        // Falls back to the placeholder resource when there is no image url
        AsyncImage(
            model = imageModel ?: data.placeholderRes,
            contentDescription = null,
            modifier = mod3,
            error = painterResource(data.placeholderRes),
            contentScale = ContentScale.Crop
        )
        // The column fills the card over the image; the 34 dp side padding keeps a long title away
        // from the rounded edges, and centring stacks icon, title and amount in the middle.
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 34.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(data.iconRes),
                contentDescription = null,
                tint = LocalColorScheme.current.iconColor
            )
            Spacer(Modifier.size(8.dp))
            Text(
                text = stringResource(data.titleRes),
                color = LocalColorScheme.current.textColor,
                fontSize = 12.sp,
                style = TypographyDefaults.body
            )
            Spacer(Modifier.size(8.dp))
            // The amount is shown with plain toString, so no currency symbol or digit grouping is
            // applied here.
            Text(
                text = data.amount.toString(),
                color = LocalColorScheme.current.textColor,
                fontSize = 16.sp,
                fontFamily = AppFonts.accent,
                style = TypographyDefaults.body
            )
        }
    }
}
