/*
 * Lays out the too-many-active-devices message as a top-down column of fixed width. An error icon
 * sits beside a title, three paragraphs follow with fixed spacers between them, and a single
 * button at the bottom calls onExit. All wording comes from string resources, so text changes
 * belong in the resource files rather than here.
 */
package com.lanlania.garlador.mobile.fragments.error_fragments.concurrentIp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.mobile.R
import app.ui.compose.TypographyDefaults
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.components.buttons.successButtonColors

@Composable
fun ConcurrentIpContent(onExit: () -> Unit) {

    // width() is a preferred size: the parent Box centers this 480dp column, and a narrower parent
    // clamps it instead of letting it overflow.
    Column(
        modifier = Modifier.width(480.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Icon and title are spaced by the dp4 dimension resource and centered vertically, so the
        // icon lines up with the title text.
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                dimensionResource(id = R.dimen.dp4)
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified turns tinting off, so the drawable keeps its own colors instead of
            // taking the white content color. The null description leaves the icon out of
            // accessibility, and the title carries the meaning.
            Icon(
                painter = painterResource(id = R.drawable.ic_error_outline),
                contentDescription = null,
                tint = Color.Unspecified
            )

            Text(
                text = stringResource(R.string.exceeded_the_number_of_active_devices),
                style = ResourceTextStyles.titleTextStyle()
            )
        }

        // Gaps shrink and then widen down the column: 24dp after the title, 12dp between
        // paragraphs, then 40dp before the button.
        Spacer(modifier = Modifier.height(24.dp))

        // This paragraph is styled inline rather than with the body style: 12sp, weight 700, secondary
        // font family.
        Text(
            text = stringResource(
                R.string.you_may_be_able_to_activate_the_device
            ),
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight(700),
                fontFamily = TypographyDefaults.secondaryFontFamily
            )
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(
                R.string.you_have_exceeded_the_maximum_number_of_active_devices
            ),
            style = ResourceTextStyles.bodyTextStyle()
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(
                R.string.to_add_a_device_you_must_deactivate
            ),
            style = ResourceTextStyles.bodyTextStyle()
        )

        Spacer(modifier = Modifier.height(40.dp))

        // The button only forwards the click to onExit. Its label comes from textRes and its
        // palette from successButtonColors.
        ButtonWithIcons(
            onClick = onExit,
            colors = successButtonColors(),
            padding = PaddingValues(horizontal = 30.dp, vertical = 6.dp),
            textRes = R.string.return_to_previous_screen
        )
    }
}
