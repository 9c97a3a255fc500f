/*
 * Draws a small label pinned to the top center of its enclosing Box. The label is a themed,
 * elevated surface holding a fixed icon followed by the given text. It must be called from a
 * BoxScope because the surface uses align to place itself. The caller supplies only the text,
 * while spacing comes from dimension resources and colors come from ColorPalette and v_2.d.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.v_2
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import app.ui.compose.InputFieldDefaults
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.R

/**
 * Being an extension on BoxScope is what makes align available below, so this cannot be called
 * outside a Box's content.
 */
@Composable
fun BoxScope.labelText(text: String) {
    AppTheme {
        // Padding is applied before align, so one dimension resource keeps the surface off the top
        // edge and both side edges of the Box by the same amount. The 10.dp elevation draws a
        // shadow around the label.
        Surface(
            modifier = Modifier
                .padding(top = dimensionResource(id = 2131166660))
                .padding(horizontal = dimensionResource(id = 2131166660))
                .align(
                    alignment = Alignment.TopCenter
                ),
            shape = InputFieldDefaults.contentPadding.shape,
            color = ColorPalette.lightSlate,
            contentColor = ColorPalette.white,
            shadowElevation = 10.dp
        ) {
            // Inner padding uses a different resource horizontally than vertically, and
            // wrapContent lets the row shrink to just the icon, gap and text.
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = 2131166658),
                        vertical = dimensionResource(id = 2131166660)
                    )
                    .wrapContentWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is fixed at 24.dp and has a null contentDescription, so accessibility
                // services announce only the text. It shares the text's tint.
                Icon(
                    modifier = Modifier
                        .size(24.dp),
                    painter = painterResource(id = R.drawable.ic_16_exclamation_mark),
                    contentDescription = null,
                    tint = v_2.d
                )
                // This gap separates the icon from the text.
                Spacer(modifier = Modifier.width(dimensionResource(id = 2131166662)))
                // With softWrap false, lines break only at explicit newlines, so "A\nB" shows two
                // lines and maxLines caps this at three. A line wider than the available space is
                // cut with an ellipsis instead of wrapping.
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    text = text,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.iransansmobilefanum)),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    color = v_2.d,
                    maxLines = 3,
                )
            }
        }
    }

}
