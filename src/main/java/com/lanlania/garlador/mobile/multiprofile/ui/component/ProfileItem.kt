/*
 * Draws one profile tile: a square avatar clipped to a circle, then a spacer and the username
 * centred below it. The avatar box can carry an age badge in its top-start corner and a lock badge
 * in its bottom-end corner. The avatar background colour and the name colour each switch between
 * two theme colours depending on MaterialTheme.isLight. The whole tile sits inside Ltr.
 */
package com.lanlania.garlador.mobile.multiprofile.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.lanlania.garlador.common_app.compose.component.badge.AgeBadge
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.compose.theme.isLight
import com.lanlania.garlador.common_app.compose.utils.Ltr
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl

/**
 * editable is a lambda rather than a Boolean, and it is invoked again each time the avatar box
 * recomposes. age and showLock only decide which badges appear.
 */
@Composable
fun ProfileItem(
    modifier: Modifier,
    username: String,
    imageUrl: String?,
    age: Int?,
    showLock: Boolean,
    editable: () -> Boolean,
    onClick: () -> Unit
) {
    Ltr {
        Column(
            modifier = modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onClick.invoke()
                }
        ) {

            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
            ) {
                // Request the image at the rendered size of the avatar box
                val size = LocalDensity.current.run {
                    // maxWidth is in dp, and roundToPx converts it to whole pixels at the current
                    // density, so 100.dp at density 2.75 gives 275. The box has aspectRatio(1f),
                    // so its height equals its width, and the same value is used for both image
                    // dimensions.
                    maxWidth.roundToPx()
                }
                val url = rememberImageUrl(url = imageUrl, width = size, height = size)
                // This colour fills the clipped circle behind the image. It shows wherever the
                // image does not cover the area.
                val border = if (MaterialTheme.isLight) {
                    AppAdultTheme.color.primary1
                } else {
                    AppAdultTheme.color.secondary4
                }
                Avatar(
                    imageUrl = url,
                    modifier = Modifier
                        .matchParentSize()
                        .clip(CircleShape)
                        .background(border)
                        .clickable {
                            // The avatar has its own clickable, which uses the default indication.
                            // A tap inside the circle is handled here, while taps on the spacer or
                            // the name reach the column handler instead. Both paths call onClick.
                            onClick.invoke()
                        },
                    editable = editable.invoke(),
                    null
                )
                // A null age means no age badge is drawn.
                age?.let {
                    AgeBadge(
                        modifier = Modifier.align(Alignment.TopStart),
                        age = it,
                    )
                }
                if (showLock) {
                    LockBadge(modifier = Modifier.align(Alignment.BottomEnd))
                }
            }


            Spacer(modifier = Modifier.height(AppAdultTheme.dimensions.space_XL))

            // Long names are cut to two lines and end with an ellipsis.
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = username,
                color = if (MaterialTheme.isLight) {
                    AppAdultTheme.color.text1
                } else {
                    AppAdultTheme.color.text5
                },
                fontWeight = FontWeight.Bold,
                style = AppAdultTheme.textStyle.body3,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

        }
    }
}
