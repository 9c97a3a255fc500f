/*
 * Holds fixed composable lambdas: an empty column slot, two bold centered button labels read from
 * string resources, and four no-argument composables that render LoginButton, RegisterButton,
 * LoginGuide and EmptyDownloadListGuide with do-nothing click handlers. The two guide lambdas
 * build their EmptyListState from a Medium width and Medium height window size class, so they show
 * one fixed layout case.
 */
package com.lanlania.garlador.mobile.appdownload.components.empty_list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.utils.AppWindowHeightSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import com.lanlania.garlador.mobile.appdownload.R

// Shared composable lambdas used by the empty list guide and its previews.
object ComposableSingletons {

    /**
     * The body is empty, so passing this slot adds nothing to the column.
     */
    val contentScopeSlot: @Composable ColumnScope.() -> Unit = { }

    /**
     * The label is read through stringResource, so it follows the current locale, and takes the
     * theme's bodyMedium style.
     */
    val buttonTextSlot: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.login_button_title),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium
        )
    }

    /**
     * Styled the same as buttonTextSlot but reads register_button_title.
     */
    val secondaryButtonTextSlot: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.register_button_title),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium
        )
    }

    /**
     * Draws LoginButton at a fixed 200 dp width; clicks do nothing.
     */
    val placeholderSlot: @Composable () -> Unit = {
        LoginButton(
            modifier = Modifier.width(200.dp),
            onClick = { }
        )
    }

    /**
     * Draws RegisterButton at a fixed 200 dp width; clicks do nothing.
     */
    val emptyListSlot: @Composable () -> Unit = {
        RegisterButton(
            modifier = Modifier.width(200.dp),
            onClick = { }
        )
    }

    /**
     * Both guide button callbacks are empty, so taps have no effect.
     */
    val fullScreenEmptyListSlot: @Composable () -> Unit = {
        LoginGuide(
            modifier = Modifier.background(AppTheme.colors.background),
            emptyListState = EmptyListState(
                AppWindowSizeClass(AppWindowWidthSizeClass.Medium, AppWindowHeightSizeClass.Medium)
            ),
            onPrimaryButtonClick = { },
            onSecondaryButtonClick = { }
        )
    }

    /**
     * The guide is drawn on the theme background color.
     */
    val sizedEmptyListSlot: @Composable () -> Unit = {
        EmptyDownloadListGuide(
            modifier = Modifier.background(AppTheme.colors.background),
            emptyListState = EmptyListState(
                AppWindowSizeClass(AppWindowWidthSizeClass.Medium, AppWindowHeightSizeClass.Medium)
            )
        )
    }
}
