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
import com.microsoft.clarity.bl.e
import com.microsoft.clarity.tk.a
import com.microsoft.clarity.tk.b
import com.microsoft.clarity.tk.c
import com.microsoft.clarity.tk.d
import com.microsoft.clarity.tk.h
import com.lanlania.garlador.common_app.compose.utils.ContentContainer

@Composable
fun VpnError(modifier: Modifier = Modifier) {
    ContentContainer {
        // Modifier order matters here. clip comes before background so the fill gets the rounded
        // corners, and padding comes after background so the spacing is filled too.
        Row(
            modifier = modifier
                .clip(RoundedCornerShape(dimensionResource(b.s)))
                .background(colorResource(a.j))
                .padding(
                    horizontal = dimensionResource(b.q),
                    vertical = dimensionResource(b.s)
                )
                .wrapContentHeight()
                .wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is a fixed 24dp, while the gap and padding come from dimension resources.
            Icon(
                painter = painterResource(c.X),
                contentDescription = "ic_warning",
                modifier = Modifier.size(24.dp),
                tint = colorResource(a.y)
            )

            Spacer(modifier = Modifier.width(dimensionResource(b.u)))

            // The message wraps to at most three lines, and anything longer is cut with an
            // ellipsis.
            Text(
                text = stringResource(h.h3),
                modifier = Modifier.wrapContentHeight().wrapContentWidth(),
                color = Color.White,
                fontSize = e.e(),
                fontFamily = Font(d.a).toFontFamily(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }
}
