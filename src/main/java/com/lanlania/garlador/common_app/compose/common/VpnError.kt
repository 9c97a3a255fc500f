/*
 * Renders a red, rounded warning banner with a white warning icon and up to three lines of the VPN
 * warning string, laid out in a row inside ContentWrapper. The caller's modifier is applied first,
 * so any size or position it sets comes before the clipping, background and padding added here.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.R
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

@Composable
fun VpnError(modifier: Modifier = Modifier) {
    ContentWrapper {
        // Order matters: clip comes before background so the red fill takes the rounded corners,
        // and padding comes after background so the padded space is painted red too.
        Row(
            modifier = modifier
                .clip(RoundedCornerShape(dimensionResource(R.dimen._8dp)))
                .background(colorResource(R.color.red))
                .padding(
                    horizontal = dimensionResource(R.dimen.default_margin),
                    vertical = dimensionResource(R.dimen._8dp)
                )
                .wrapContentHeight()
                .wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Fixed at 24dp and tinted white to stand out on the red; its content description is
            // the literal string given here, not a resource.
            Icon(
                painter = painterResource(R.drawable.ic_warning),
                contentDescription = "ic_warning",
                modifier = Modifier.size(24.dp),
                tint = colorResource(R.color.white)
            )

            // Uses the same 8dp dimension as the corner radius and vertical padding for the gap
            // between icon and text.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen._8dp)))

            // Long messages are cut at three lines with an ellipsis instead of making the banner
            // taller.
            Text(
                text = stringResource(R.string.vpn_warning_message),
                modifier = Modifier.wrapContentHeight().wrapContentWidth(),
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = FontFamily.Default,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }
}
