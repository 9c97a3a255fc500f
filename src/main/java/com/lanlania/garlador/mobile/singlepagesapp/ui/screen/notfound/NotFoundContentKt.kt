/*
 * Draws the body of the not-found screen as a centred vertical stack: an illustration, a title, a
 * description and a full-width button. The caller supplies the modifier, which sets the column's
 * width and padding, and the click callback. So this composable keeps no state and does no
 * navigation itself.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.notfound

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.lanlania.garlador.mobile.singlepagesapp.R
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons

/**
 * Only the passed modifier sizes the column: NotFoundFragment passes either a fixed 360 dp width
 * or an unspecified one, plus 20 dp of side padding.
 */
@Composable
fun Content(
    modifier: Modifier,
    navigateToHome: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null contentDescription, accessibility services treat the illustration as
        // decorative.
        Image(
            modifier = Modifier.wrapContentSize(),
            painter = painterResource(id = R.drawable.img_not_found),
            contentDescription = null,
            contentScale = ContentScale.FillWidth
        )
        // Top paddings of 16, 18 and 42 dp set the gaps below the image, title and description.
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.compose_not_found_title),
            style = ResourceTextStyles.bodyTextStyle(),
            color = LocalColorScheme.current.disabledTextColor
        )
        Text(
            modifier = Modifier.padding(top = 18.dp),
            text = stringResource(R.string.compose_not_found_description),
            style = ResourceTextStyles.captionTextStyle(),
            color = LocalColorScheme.current.secondaryColor
        )
        // fillMaxWidth fills the column's width, so the button's size follows the modifier the
        // caller passes.
        ButtonWithIcons(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = 42.dp),
            onClick = navigateToHome,
            textRes = R.string.compose_not_found_navigate_to_home_button,
            colors = infoButtonColors()
        )
    }
}
