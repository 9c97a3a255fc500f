/*
 * Draws a title row whose text is vertically centred with an optional leading loading dot. When
 * showIcon is true, the dot and a 4 dp gap come before the text; otherwise only the text is drawn.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.badge2.loadingDot
import app.ui.compose.TypographyDefaults
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import app.ui.compose.ResourceTextStyles

@Composable
internal fun ContinuationRowTitle(
    modifier: Modifier,
    showIcon: Boolean,
    title: String,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With showIcon false, neither the dot nor its spacer is emitted, so the text starts at
        // the row's edge.
        if (showIcon) {
            loadingDot()
            Spacer(modifier = Modifier.width(4.dp))
        }

        // The colour comes from the app colour scheme in the composition, and weight and font
        // family are set on top of the caption style.
        Text(
            text = title,
            color = LocalApplicationColors.current.textColor,
            fontWeight = FontWeight.Bold,
            fontFamily = TypographyDefaults.secondaryFontFamily,
            style = ResourceTextStyles.captionTextStyle()
        )
    }
}
