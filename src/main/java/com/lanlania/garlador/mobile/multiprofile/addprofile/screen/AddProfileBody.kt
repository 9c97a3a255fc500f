/*
 * Lays out the add-profile form as one row: on the left a tappable avatar with a label under it,
 * and on the right a label above the name field. Both sides read their data from AddProfileModel,
 * namely the avatar URI and the name. User actions leave only through the two callbacks,
 * navToChooseAvatar and onNameChange. The shared textStyle, avatarSize and titleComposable come
 * from the sibling files in this package.
 */
package com.lanlania.garlador.mobile.multiprofile.addprofile.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.mobile.multiprofile.ui.component.ProfileNameTextField
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ColorPalette

@Composable
fun AddProfileBody(
    navToChooseAvatar: () -> Unit,
    model: AddProfileModel,
    onNameChange: (String) -> Unit
) {

    // The 20dp padding wraps the whole row, and spacedBy puts 20dp between the two columns. The
    // name column is the only weighted child, so it takes all the width left after the avatar
    // column is measured, whatever its weight value.
    Row(
        modifier = Modifier
            .padding(20.dp)
            .fillMaxWidth()
            .wrapContentSize(),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.Top,
    ) {

        Column(
            modifier = Modifier.wrapContentWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The click target wraps both the image and its label, so a tap on either one calls
            // navToChooseAvatar.
            Box(
                modifier = Modifier.clickable(onClick = navToChooseAvatar)
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val avatarUri = model.avatarUri.value
                    // rememberImageUrl is reached only for a non-null URI and is given a 90dp by
                    // 90dp size from avatarSize. With no URI, avatarUrl stays null.
                    val avatarUrl = if (avatarUri != null)
                        rememberImageUrl(
                            avatarUri,
                            DpSize(avatarSize, avatarSize)
                        )
                    else null
                    // A null avatarUrl falls back to the drawable resource id, and the same id is
                    // the placeholder, so the circle shows that drawable both before loading and
                    // when no avatar was chosen. The clip comes after size, so it crops the 90dp
                    // square to a circle.
                    AsyncImage(
                        model = avatarUrl ?: 2131231242,
                        contentDescription = null,
                        modifier = Modifier
                            .size(avatarSize).clip(CircleShape),
                        placeholder = painterResource(2131231242)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(2132082922),
                        color = LocalColorScheme.current.secondaryTextColor,
                        style = textStyle,
                    )
                }
            }
        }
        /**
         * Set Name
         */

        Column(
            modifier = Modifier.weight(3f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // This label uses a fixed palette color, while the avatar label takes its color from
            // LocalColorScheme.
            Text(
                text = stringResource(2132083800),
                color = ColorPalette.white,
                style = textStyle
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The field shows model.getName() and hands each edit to onNameChange. Nothing here
            // writes the name into model, so the text only changes if that callback updates what
            // getName() returns. heightIn sets a 40dp floor and lets the field grow taller.
            ProfileNameTextField(
                name = model.getName(),
                onNameChange = onNameChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 40.dp),
                placeholder = titleComposable,
                textStyle = textStyle
            )
        }
    }

}
