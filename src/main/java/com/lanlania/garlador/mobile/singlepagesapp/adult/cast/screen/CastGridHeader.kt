/*
 * Draws the grid's top row: a profile header with the title and subtitle, and then, when the
 * biography text is non-blank, a clipped biography block faded at its lower edge plus a button
 * that calls onSeeAll. The layout depends on the window size. On compact windows the biography
 * takes the full width. On wider ones it is centered at two-thirds width and the profile header
 * gets true as its last argument. CastGridContent builds this object and invokes it inside a
 * full-span grid item.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

import style.defaultButtonStyle
import text.normalizeText
import theme.AppTypography
import theme.ShadowColor
import theme.TextPrimary

internal class CastGridHeader(
    private val windowSize: AppWindowSizeClass,
    private val title: String,
    private val subtitle: String,
    private val biography: String?,
    private val onSeeAll: () -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope) {
        Column(
            modifier = Modifier.padding(bottom = 16.dp).fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CastProfileHeader(
                Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                title,
                subtitle,
                !windowSize.isCompactWindow,
            )
            Spacer(Modifier.height(20.dp))
            // A null, empty or whitespace-only biography skips the text, the fade, the spacer and
            // the button, which leaves only the profile header and the 20dp spacer.
            if (!biography.isNullOrBlank()) {
                // fillMaxSize followed by wrapContentWidth centers the Box, and the later
                // fillMaxWidth sets its width. On a 900dp-wide item in a non-compact window this
                // gives a 600dp box with 150dp on each side.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .then(
                            if (windowSize.isCompactWindow) {
                                Modifier.fillMaxWidth()
                            } else {
                                Modifier.fillMaxWidth(0.6666667f)
                            },
                        ),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // The text is cut at six lines with an ellipsis, and its 20.sp line height
                    // comes from CastScreenSizes.AnimationDuration.
                    Text(
                        text = normalizeText(biography),
                        modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(),
                        color = TextPrimary,
                        textAlign = TextAlign.Start,
                        lineHeight = CastScreenSizes.AnimationDuration,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 6,
                        style = AppTypography.body.copy(fontWeight = FontWeight.Normal),
                    )
                    // Fades out the bottom of the clipped biography text.
                    val gradientHeight = CastScreenSizes.IconSize
                    // This 60dp overlay sits on the Box's bottom edge. startY is its full height
                    // in pixels and endY is 0, so the first colour lands at the bottom: it is
                    // solid ShadowColor there and fades to 1% alpha at its top.
                    Box(
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(gradientHeight)
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        ShadowColor.copy(alpha = 1f),
                                        ShadowColor.copy(alpha = 0.9f),
                                        ShadowColor.copy(alpha = 0.01f),
                                    ),
                                    startY = with(LocalDensity.current) { gradientHeight.toPx() },
                                    endY = 0f,
                                ),
                            ),
                    )
                }
                // The gap before the button is a dimension resource, so its size comes from the
                // app's resources rather than a dp literal.
                Spacer(Modifier.height(dimensionResource(2131166658)))
                // The label comes from a string resource id, and a tap calls onSeeAll directly.
                AppButton(
                    onClick = onSeeAll,
                    style = defaultButtonStyle(),
                    textRes = 2132083670,
                )
            }
        }
    }
}
