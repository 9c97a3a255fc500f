/*
 * Draws a toast card pinned to the top centre of the enclosing Box. The card holds an optional
 * white-tinted 24dp icon and then up to three lines of text in one row, all wrapped in Rtl. Colors
 * come from AppColors and the base text style from ResourceTextStyles.
 */
package com.lanlania.garlador.common_app.compose.component.toast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.utils.Rtl

@Composable
fun BoxScope.BasicToast(
    modifier: Modifier = Modifier,
    painter: Painter?,
    text: String
) {
    Rtl {
        // Modifier order matters here. The first two paddings act as a 12dp outer margin, then the
        // shadow draws the rounded card and the background fills it, and the last padding spaces
        // the content inside the card. Moving a padding after the background would change which
        // area is coloured.
        Row(
            modifier = modifier
                .padding(top = 12.dp)
                .padding(horizontal = 12.dp)
                .align(Alignment.TopCenter)
                .shadow(elevation = 10.dp, shape = RoundedCornerShape(12.dp))
                .background(AppColors.toastBackground)
                .padding(vertical = 12.dp, horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null painter neither the icon nor its spacer is emitted, so the text starts
            // right at the card's inner padding.
            painter?.let {
                Icon(
                    painter = it,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.White,
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // Text longer than three lines is cut with an ellipsis, and the explicit 12sp size and
            // color take precedence over the caption style's own values.
            Text(
                text = text,
                color = AppColors.toastText,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = ResourceTextStyles.captionTextStyle()
            )
        }
    }

}
