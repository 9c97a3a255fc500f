/*
 * Keeps four composable lambdas as properties of one object, so each is created once and shared by
 * every reference. Two render ProfileListScreen with a predicate that always returns false and two
 * no-op callbacks. The other two are RowScope bodies for button rows, meant to be passed as button
 * content.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.lanlania.garlador.mobile.R
import theme.AppTypography
import com.microsoft.clarity.theme.Dimen

// Shared composable content used by the profile list screen and its buttons.
object `ComposableSingletons$ProfileListScreenKt` {
    /**
     * Only the incoming modifier is forwarded; the remaining three arguments are fixed.
     */
    val `lambda-1`: @Composable (Modifier) -> Unit = {
        ProfileListScreen(
            it, { false }, {  }, {  }
        )
    }

    val `lambda-2`: @Composable (Modifier) -> Unit = {
        ProfileListScreen(
            it, { false }, {  }, {  }
        )
    }

    /**
     * The null contentDescription leaves accessibility services to announce only the following
     * text. The Spacer's width gives a horizontal gap because this content is laid out in a Row.
     */
    val `lambda-3`: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_delete_multi),
            contentDescription = null
        )
        Spacer(
            modifier = Modifier.width(Dimen.spacing)
        )
        Text(
            text = stringResource(id = R.string.confirm_remove_cancel),
            fontWeight = FontWeight.Bold,
            style = AppTypography.body,
        )
    }

    /**
     * A text-only button body, unlike the icon-plus-text content above.
     */
    val `lambda-4`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.confirm_button),
            fontWeight = FontWeight.Bold,
            style = AppTypography.body
        )
    }
}
