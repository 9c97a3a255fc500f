/*
 * Draws a cyan card with rounded corners: a centred title, then a row with a logo and subtitle at
 * the start and a distance icon and label at the end. Text defaults are looked up through
 * StringResources and can be overridden by the caller. Sizes and styles come from CardStyle2, and
 * the whole card sits inside ContentWrapper.
 */
package app.compose.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.pages.StringResources
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

object LabelledRowLayouts {

    // Labelled Row Card
    @Composable
    fun ItemRow(
        modifier: Modifier = Modifier,
        title: String = StringResources.getString(R.string.title),
        subtitle: String =
            StringResources.getString(R.string.subtitle),
        label: String = StringResources.getString(R.string.label),
        cardStyle: CardStyle2 = remember { CardStyle2() }
    ) {
        ContentWrapper {
            // clip comes before background, so the cyan fill is cut to the rounded shape even
            // though the background itself uses RectangleShape. Padding comes after, so the padded
            // margin is cyan as well. spacedBy(iconSpacing) puts 12 dp between the title and the
            // row.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .clip(cardStyle.shape)
                    .background(
                        color = ColorPalette.cyan,
                        shape = RectangleShape
                    )
                    .padding(cardStyle.padding),
                verticalArrangement = Arrangement.spacedBy(cardStyle.iconSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title,
                    style = cardStyle.titleStyle,
                    textAlign = TextAlign.Center
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null contentDescription marks the icon as decorative, so accessibility
                    // services skip it.
                    Icon(
                        painter = painterResource(R.drawable.logo),
                        contentDescription = null,
                        tint = ColorPalette.white
                    )

                    // Each icon is separated from its text by itemSpacing, which is 8 dp.
                    androidx.compose.foundation.layout.Spacer(
                        Modifier.width(cardStyle.itemSpacing)
                    )

                    Text(
                        text = subtitle,
                        style = cardStyle.bodyStyle
                    )

                    // The weighted spacer takes all leftover width and pushes the distance icon
                    // and label to the end. If the subtitle and label already fill the row, it
                    // shrinks to zero.
                    Spacer(modifier = Modifier.weight(1f))

                    Icon(
                        painter = painterResource(R.drawable.distance),
                        contentDescription = null,
                        tint = ColorPalette.white
                    )

                    androidx.compose.foundation.layout.Spacer(
                        Modifier.width(cardStyle.itemSpacing)
                    )

                    Text(
                        text = label,
                        style = cardStyle.bodyStyle
                    )
                }
            }
        }
    }
}
