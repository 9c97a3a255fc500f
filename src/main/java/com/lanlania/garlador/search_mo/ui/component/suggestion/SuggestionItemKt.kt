/*
 * Draws one tappable suggestion chip: an optional tinted icon, a fixed gap and the subtitle, laid
 * out in a row whose height the caller passes in. The text and the icon share one colour, picked
 * from the current dark or light scheme. A tap hands the whole suggestion back through onChoose.
 */
package com.lanlania.garlador.search_mo.ui.component.suggestion

import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.search_mo.R
import model.SuggestionItem
import app.ui.compose.ColorPalette
import app.ui.compose.ColorSchemeSelector
import app.ui.compose.DimensionUtils

/**
 * The row sets only its height, so its width wraps around the icon, the spacer and the text.
 */
@Composable
internal fun SuggestionItem(
    suggestion: SuggestionItem,
    onChoose: (SuggestionItem) -> Unit,
    height: Dp,
) {
    // A dark scheme gives navy and any other scheme gives paleRose; this one value colours the
    // text and tints the icon, so the two always match.
    val textColor =
        if (ColorSchemeSelector.LocalColorScheme.current.isDark()) ColorPalette.navy else ColorPalette.paleRose
    // Below API 34 the pixel size is divided by scaledDensity; for example, 32px at a
    // scaledDensity of 2.0 gives 16sp.
    val resources = LocalContext.current.resources
    // The dimension resource is turned into sp; from API 34 on the conversion goes through DimensionUtils
    val textSize = if (Build.VERSION.SDK_INT >= 34) {
        DimensionUtils.pxToSp(resources.getDimension(R.dimen.sp_16), resources.displayMetrics).sp
    } else {
        (resources.getDimension(R.dimen.sp_16) / resources.displayMetrics.scaledDensity).sp
    }
    // Clip comes before clickable, so the ripple stays inside the rounded shape, which uses 30
    // percent corners. Padding comes after clickable, so the side padding also responds to taps.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(30))
            .clickable { onChoose(suggestion) }
            .padding(horizontal = dimensionResource(id = R.dimen.dp_10))
            .height(height),
    ) {
        // If there is no iconResId, no image is drawn, but the Spacer below still leaves its gap
        // before the text.
        suggestion.iconResId?.let {
            // With Modulate, the icon's pixels are multiplied by textColor, so a white icon takes
            // on the text colour exactly.
            AsyncImage(model = it,
                contentDescription = "",
                modifier =
                Modifier
                    .align(Alignment.CenterVertically)
                    .size(dimensionResource(id = R.dimen.dp_20)),
                colorFilter = ColorFilter.tint(textColor, BlendMode.Modulate))
        }
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_12)))
        // Each child is centred vertically on its own, so the icon and the text line up in the
        // middle of the row's height.
        Text(modifier = Modifier.align(Alignment.CenterVertically),
            text = suggestion.subtitle,
            color = textColor,
            fontSize = textSize)
    }
}
