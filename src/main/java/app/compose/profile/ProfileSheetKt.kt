/*
 * Builds a sheet of tappable action rows for a profile, each with an icon and a bold label,
 * separated by thin dividers and ending with a confirm button that calls onDismiss. The three
 * nullable callbacks decide whether their rows appear, and enabled adds one more row. The
 * more-info and delete rows are always shown. ProfileDimens supplies the sheet's width, corner
 * shape, padding, row spacing and icon size. Colors come from ColorSchemeSelector.LocalColorScheme
 * at composition time.
 */
package app.compose.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import app.ui.compose.ColorPalette
import app.ui.compose.ColorSchemeSelector
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper
import app.ui.compose.ResourceTextStyles
import app.ui.util.ComposeUiHelpers
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons

@Composable
internal fun ProfileDivider() {
    Spacer(
        Modifier.fillMaxWidth()
            .height(0.8.dp)
            .background(color = ColorPalette.slateBlue, shape = RectangleShape)
    )
}

@Composable
fun ProfileActionsSheet(
    modifier: Modifier,
    onFirst: (() -> Unit)?,
    onSecond: (() -> Unit)?,
    onThird: (() -> Unit)?,
    moreInfo: () -> Unit,
    remove: () -> Unit,
    onDismiss: () -> Unit,
    enabled: Boolean,
    dimens: ProfileDimens,
) {

    // The modifier order matters. Clipping before the background keeps the fill inside the rounded
    // shape. Padding after the background puts the padded margin inside the colored area. The
    // caller's modifier comes first, so it applies outside the sheet's width and shape.
    Column(
        modifier = modifier
            .then(dimens.sheetModifier)
            .clip(dimens.shape)
            .background(
                color = ColorSchemeSelector.LocalColorScheme.current.errorColor,
                shape = RectangleShape,
            )
            .padding(dimens.contentPadding),
        verticalArrangement = dimens.verticalArrangement,
    ) {
        // Each optional row brings its own divider, so a divider appears only when its row does.
        if (onFirst != null) {
            ProfileActionItem(
                iconRes = R.drawable.ic_share,
                title = stringResource(R.string.share),
                dimens = dimens,
                onClick = onFirst,
            )
            ProfileDivider()
        }
        if (onSecond != null) {
            ProfileActionItem(
                iconRes = R.drawable.ic_player_next_video,
                title = stringResource(R.string.watch),
                dimens = dimens,
                onClick = onSecond,
            )
            ProfileDivider()
        }
        // This row passes Color.Unspecified, so its icon keeps the drawable's own colors instead
        // of the focus-color tint the other rows get.
        if (enabled) {
            ProfileActionItem(
                iconRes = R.drawable.ic_pause,
                title = stringResource(R.string.disable_auto_download_next_if_was_enabled),
                dimens = dimens,
                color = Color.Unspecified,
                onClick = {},
            )
            ProfileDivider()
        }
        if (onThird != null) {
            ProfileActionItem(
                iconRes = R.drawable.ic_plus,
                title = stringResource(R.string.add_to_favorite_list),
                dimens = dimens,
                onClick = onThird
            )
            ProfileDivider()
        }
        // The more-info and delete rows are shown for every call, whatever callbacks are null.
        ProfileActionItem(
            iconRes = R.drawable.ic_edit,
            title = stringResource(R.string.download_more_info),
            dimens = dimens,
            onClick = moreInfo
        )
        ProfileDivider()
        // No divider follows the delete row. Only the column's 8dp arrangement spacing separates
        // it from the button.
        ProfileActionItem(
            iconRes = R.drawable.ic_delete,
            title = stringResource(R.string.delete),
            dimens = dimens,
            onClick = remove
        )
        // The full-width button ends the sheet and calls onDismiss when pressed.
        ButtonWithIcons(
            modifier = Modifier.fillMaxWidth(),
            onClick = onDismiss,
            colors = ComposeUiHelpers.successButtonColors(),
            text = R.string.fa_ok
        )
    }

}


/**
 * Draws one tappable row. The default icon tint is read from the color scheme when the row is
 * composed, so a caller that omits color follows the current theme.
 */
@Composable
internal fun ProfileActionItem(
    modifier: Modifier = Modifier,
    iconRes: Int,
    title: String,
    dimens: ProfileDimens,
    color: Color = ColorSchemeSelector.LocalColorScheme.current.focusColor,
    onClick: () -> Unit
) {
    ContentWrapper {
        // The click handler comes before the padding, so the vertical padding is part of the
        // tappable area. The row takes the full sheet width.
        Row(
            modifier = modifier
                .clickWithoutRipple(onClick = { onClick() }, enabled = true)
                .fillMaxWidth()
                .padding(vertical = dimens.itemSpacing)
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Aligning the icon to the top overrides the row's centering, so it stays beside the
            // first line when a long title wraps. An empty content description gives screen
            // readers no label for the icon.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Top)
                    .size(dimens.iconSize),
                tint = color
            )
            Spacer(Modifier.width(dimens.spacerWidth))
            // Every label uses the scheme's disabledTextColor in bold body style, whatever tint
            // its icon has.
            Text(
                text = title,
                color = ColorSchemeSelector.LocalColorScheme.current.disabledTextColor,
                fontWeight = FontWeight.Bold,
                style = ResourceTextStyles.bodyTextStyle()
            )
        }
    }
}
