/*
 * Shows a gesture guide as a row of three equal-width cards, each an icon above a caption, with a
 * tappable skip label below, all centered in a box wrapped in Rtl. The screen keeps no state. Its
 * only output is calling onSkip when the label is tapped. GuideCardElement draws one card and
 * takes the screen's own dimension object, so the cards and the screen share one set of sizes,
 * shapes, spacing and text styles.
 */
package com.lanlania.garlador.mobile.fragments.userGuide

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.microsoft.clarity.gp.b as GestureGuideDimens
import com.microsoft.clarity.yl.c as GarladorColors
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ui.modalSetup

@Composable
internal fun PlayerGestureGuideScreen(
    modifier: Modifier,
    onSkip : () -> Unit
) {


    // This one object is handed to every card, so a change to it moves the whole screen and every
    // card together.
    val dimens = GestureGuideDimens

        Rtl {
                Box(
                    modifier = modifier.modalSetup(),
                    contentAlignment = Alignment.Center,
                ) {

                    Column(
                        modifier = Modifier.width(dimens.g),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = dimens.k
                    ) {

                        // fillMaxWidth makes the row span the column's fixed width. Each card's
                        // weight(1f) then splits the width left after the arrangement's spacing
                        // into three equal parts. Top alignment keeps the cards lined up at their
                        // tops when the captions wrap to different heights.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = dimens.f,
                            verticalAlignment = Alignment.Top
                        ) {

                            // The cards appear left, right, then bottom gesture, each with its own
                            // caption and icon.
                            GuideCardElement(
                                modifier = Modifier.weight(1f),
                                message = stringResource(id = R.string.player_guid_left),
                                iconRes = R.drawable.ic_left_gesture,
                                dimens = dimens
                            )
                            GuideCardElement(
                                modifier = Modifier.weight(1f),
                                message = stringResource(id = R.string.player_guid_right),
                                iconRes = R.drawable.ic_right_gesture,
                                dimens = dimens
                            )
                            GuideCardElement(
                                modifier = Modifier.weight(1f),
                                message = stringResource(id = R.string.player_guid_bottom),
                                iconRes = R.drawable.ic_bottom_gesture,
                                dimens = dimens
                            )


                        }

                        // The modifier order sets the behavior. clip comes before clickable, so
                        // the press ripple stays inside the shape. size gives a fixed tap area.
                        // wrapContentSize lets the text measure at its natural size and centers it
                        // in that area instead of stretching to fill it.
                        Text(
                            modifier = Modifier
                                .clip(dimens.h)
                                .size(dimens.i)
                                .clickable(onClick = onSkip)
                                .wrapContentSize(Alignment.Center),
                            text = stringResource(id = R.string.skip),





                            color = GarladorColors.B,
                            fontWeight = FontWeight.Bold,
                            style = dimens.j
                        )
                    }

                }


        }




}

/**
 * Draws one card, an icon above a centered caption. The caller's modifier starts the chain, so a
 * weight passed in applies to the outer column before the clip and background.
 */
@Composable
fun GuideCardElement(
    modifier: Modifier = Modifier,
    message: String,
    @DrawableRes iconRes: Int,
    dimens: GestureGuideDimens,
){
            // clip comes before background, so the fill is drawn only inside the clipped shape.
            // padding comes after background, so the padding space is also filled.
            Column(
                modifier = modifier
                    .clip(dimens.c)
                    .background(GarladorColors.n)
                    .padding(dimens.b),
                verticalArrangement = dimens.e,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // contentDescription is null, so accessibility services skip the icon and the
                // caption below it carries the meaning.
                Image(
                    modifier = Modifier.size(dimens.a),
                    painter = painterResource(id = iconRes),
                    contentDescription = null
                )

                // Center alignment keeps captions that wrap onto several lines centered under the
                // icon.
                Text(
                    text = message,
                    color = GarladorColors.B,
                    fontWeight = FontWeight.Light,
                    textAlign = TextAlign.Center,
                    style = dimens.d
                )

            }

}
