/*
 * Small controls for the profile list: a checkbox-style selection icon, a button that shows that
 * icon, and a text label that switches between edit and done. Each takes its strings and drawables
 * from the shared common_app resources.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.common_app.R as CoreR
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

@Composable
internal fun ProfileSelectionIcon(selected: Boolean) {
    // A Color.Unspecified tint leaves the drawable's own colours as they are.
    Icon(
        painter = painterResource(
            id = if (selected) CoreR.drawable.ic_selected_box else CoreR.drawable.ic_unselected_box
        ),
        contentDescription = stringResource(CoreR.string.common_select),
        modifier = Modifier.wrapContentSize(),
        tint = Color.Unspecified
    )
}

@Composable
internal fun ActionButton(onClick: () -> Unit) {
    val colorScheme = LocalColorScheme.current
    // The icon shows as selected only under a dark theme, because only then is color navy.
    val color = if (colorScheme.isDark()) ColorPalette.navy else ColorPalette.white

    Button(
        onClick = onClick,
        content = {
            ProfileSelectionIcon(color == ColorPalette.navy)
        }
    )
}

@Composable
internal fun EditModeLabel(
    modifier: Modifier,
    editable: Boolean,
    editMode: () -> Boolean,
    onClick: (() -> Unit)?
) {
    val color = ColorPalette.white

    // editMode is called during composition, so the label follows its current value: done text
    // while it returns true, edit text otherwise.
    val text = if (editMode()) {
        stringResource(CoreR.string.profiles_edit_done_text)
    } else {
        stringResource(CoreR.string.profiles_edit_text)
    }

    ContentWrapper {
        // The tap is enabled only when editable is true and a handler is given; otherwise the text
        // is shown but ignores taps.
        Text(
            text = text,
            modifier = modifier.clickable(enabled = editable && onClick != null) { onClick?.invoke() },
            color = color
        )
    }
}
