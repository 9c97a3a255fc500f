/*
 * Renders a bordered card with a count badge, a message formatted from the same number, and a
 * change-profile button. It picks one of two layouts from the window size class. The public entry
 * point reads WindowSizeClassLocal and passes all its arguments unchanged to one private layout
 * function. Both layouts take their styling from AgeRestrictionCardConfig and call its composable
 * color lambdas during composition.
 */
package com.lanlania.garlador.search_mo.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.badge2.CountBadge
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.search_mo.R

@Composable
internal fun AgeRestrictionCard(
    modifier: Modifier = Modifier,
    number: Int,
    config: AgeRestrictionCardConfig = AgeRestrictionCardConfig(),
    onChangeProfileClick: () -> Unit,
) {
    // When isCompactWindow returns true, the stacked variant is used, with the button below the
    // message; every other size class gets the single-row variant.
    when {
        isCompactWindow(WindowSizeClassLocal.current) -> AgeRestrictionCardWide(
            modifier = modifier,
            number = number,
            config = config,
            onChangeProfileClick = onChangeProfileClick,
        )

        else -> AgeRestrictionCardCompact(
            modifier = modifier,
            number = number,
            config = config,
            onChangeProfileClick = onChangeProfileClick,
        )
    }
}

// Badge and message in a row, with the change-profile button below them.
@Composable
private fun AgeRestrictionCardWide(
    modifier: Modifier,
    number: Int,
    config: AgeRestrictionCardConfig,
    onChangeProfileClick: () -> Unit,
) {
    // Clip comes first, so the rectangular background is cut to config.shape. The border is drawn
    // over that fill, and padding comes after the background so the fill also covers the padded
    // area. The two padding calls add up to 16dp left and right, 12dp top and 8dp bottom.
    Column(
        modifier = modifier
            .clip(config.shape)
            .border(
                width = 1.dp,
                color = config.borderColor,
                shape = config.shape,
            )
            .background(
                color = config.backgroundColor,
                shape = RectangleShape,
            )
            .padding(horizontal = 16.dp)
            .padding(top = 12.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // fillMaxWidth makes the row span the column, so the weighted Text takes all the width
        // left after the badge and the 12dp spacer, and long messages wrap.
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box {
                CountBadge(count = number)
            }
            Spacer(modifier = Modifier.width(12.dp))
            // The badge's number is also the format argument of the string resource, so the badge
            // and the message show the same value.
            Text(
                text = stringResource(
                    id = R.string.search_age_restriction_required_years_old,
                    number,
                ), modifier = Modifier.weight(1f),
                color = config.ageTextColor(),
                fontSize = config.ageTextFontSize,
                fontFamily = config.ageTextFont,
            )
        }

        Spacer(modifier = Modifier.height(6.dp))
        // buttonColors is a composable lambda, so it is called here inside composition, where it
        // can read theme locals. The style's own font size is replaced by buttonFontSize, which is
        // 12.sp by default.
        ButtonWithIcons(
            onClick = onChangeProfileClick,
            shape = config.shape,
            colors = config.buttonColors(),
            textRes = R.string.search_age_restriction_change_age,
            textStyle = config.buttonTextStyle.copy(fontSize = config.buttonFontSize)
        )
    }
}

// Badge, message and change-profile button side by side in a single row.
@Composable
private fun AgeRestrictionCardCompact(
    modifier: Modifier,
    number: Int,
    config: AgeRestrictionCardConfig,
    onChangeProfileClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .clip(config.shape)
            .border(
                width = 1.dp,
                color = config.borderColor,
                shape = config.shape,
            )
            .background(
                color = config.backgroundColor,
                shape = RectangleShape,
            )
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box {
            CountBadge(count = number)
        }
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the message whatever width is left after the badge, the 8dp spacer and
        // the button, so the button keeps its natural width.
        Text(
            text = stringResource(
                id = R.string.search_age_restriction_required_years_old,
                number,
            ),
            modifier = Modifier.weight(1f),
            color = config.ageTextColor(),
            fontSize = config.ageTextFontSize,
            fontFamily = config.ageTextFont,
        )

        Spacer(modifier = Modifier.height(8.dp))

        ButtonWithIcons(
            onClick = onChangeProfileClick,
            shape = config.shape,
            colors = config.buttonColors(),
            textRes = R.string.search_age_restriction_change_age,
            textStyle = config.buttonTextStyle.copy(fontSize = config.buttonFontSize)
        )
    }
}
