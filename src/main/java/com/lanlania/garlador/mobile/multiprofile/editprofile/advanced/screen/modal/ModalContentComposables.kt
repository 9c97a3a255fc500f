/*
 * Provides the shared body of the remove-profile modal, a centred icon above a centred message,
 * exposed as one lambda with a column receiver.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.mobile.R
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

object ModalContentComposables {
    /**
     * Reads the single instance held by the private object, so every caller gets the same lambda.
     */
    val modalContent: @Composable ColumnScope.() -> Unit = ModalContentLambda.instance
}

private object ModalContentLambda {
    /**
     * Created once, when the object is first accessed, rather than on each recomposition.
     */
    val instance: @Composable ColumnScope.() -> Unit =
        @Composable {
            // Lays out its own full-width column, so the spacing and centring here do not depend
            // on how the caller's column is arranged.
            Column(
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(2131166658)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Decorative: with no content description, accessibility services skip the icon,
                // and the message below carries the meaning.
                Icon(
                    painter = painterResource(id = R.drawable.ic_remove_profile),
                    contentDescription = null,
                    modifier = Modifier.size(80.dp),
                    tint = ColorPalette.lightGray
                )

                Text(
                    text = stringResource(id = R.string.remove_profile_message),
                    color = ColorPalette.white,
                    textAlign = TextAlign.Center,
                    style = ResourceTextStyles.bodyTextStyle()
                )

            }
        }
}
