/*
 * Builds a shared authentication screen layout in Jetpack Compose. AuthScreen puts a centred top
 * bar (back arrow plus a full-width text action) in a Scaffold, then fills the body with a
 * radial-gradient Box that holds a centred Column. The Column stacks an optional VPN error, an
 * optional title and an optional subtitle, each followed by its own fixed spacer, and ends with
 * the caller's content. The background comes from the composable backgroundRadialGradient getter,
 * which reads colour resources and builds a shader sized to the drawn area.
 */
package com.lanlania.garlador.authentication_mo

import android.graphics.Shader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import theme.AppTypography
import com.lanlania.garlador.authentication_mo.util.inputFormModifier
import com.lanlania.garlador.common_app.compose.common.CenterTopAppBar
import com.lanlania.garlador.common_app.compose.common.VpnError
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

/**
 * The AuthScreen composable displays the authentication screen with a title, subtitle,
 * and content.
 *
 * @param modifier Modifier to be applied to the screen
 * @param showVpnError Boolean value to determine whether the VPN error should be displayed
 * @param title String title to be displayed on the screen
 * @param subtitle String subtitle to be displayed on the screen
 * @param paddingValues Padding values for the content of the screen
 * @param content Composable lambda for the content to be displayed on the screen
 */

@Composable
fun AuthScreen(
    modifier: Modifier = Modifier,
    showVpnError: Boolean = false,
    buttonText: String = "",
    title: String = "",
    subtitle: String = "",
    onBackClick: () -> Unit = {},
    onButtonClick: () -> Unit = {},
    paddingValues: PaddingValues = PaddingValues(dimensionResource(R.dimen.default_margin)),
    content: @Composable () -> Unit
) {
    // Scaffold passes the top bar's measured height to the body as contentPadding, and the Box
    // below applies it so the body is not drawn under the bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            ContentWrapper {
                val containerColor = MaterialTheme.colors.primary
                CenterTopAppBar(
                    navigationIcon = {
                        // handle back button press
                        IconButton(onClick = onBackClick) {
                            Icon(
                                imageVector = Icons.Filled.ArrowBack,
                                contentDescription = null
                            )
                        }
                    },
                    actions = {
                        TextButton(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = onButtonClick
                        ) {
                            // With the default empty buttonText the action still renders and stays
                            // clickable across the full width; it just shows no visible label.
                            Text(
                                text = buttonText,
                                style = MaterialTheme.typography.button,
                                color = MaterialTheme.colors.onPrimary
                            )
                        }
                    },
                    containerColor = containerColor
                )
            }
        }
    ) { contentPadding ->

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = backgroundRadialGradient,
                    shape = RectangleShape
                )
                .padding(
                    PaddingValues(
                        start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                        top = contentPadding.calculateTopPadding() + 4.dp,
                        end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                        bottom = contentPadding.calculateBottomPadding()
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            // The Column is centred by the Box, and Alignment.Start left-aligns the title and
            // subtitle. The VPN error overrides this with its own CenterHorizontally alignment.
            Column(
                modifier = Modifier.padding(paddingValues),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                // Each optional block emits its spacer only together with its element. The gap
                // therefore belongs to what is shown, and nothing is left behind when a block is
                // hidden.
                if (showVpnError) {
                    VpnError(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    )
                    Spacer(
                        modifier = Modifier.size(dimensionResource(R.dimen.OneHundredDp))
                    )
                }


                // isNotBlank also hides whitespace-only titles. The default "" leaves out both the
                // Text and its spacer.
                if (title.isNotBlank()) {
                    Text(
                        text = title,
                        modifier = inputFormModifier,
                        style = AppTypography.title
                    )
                    Spacer(
                        modifier = Modifier.size(dimensionResource(R.dimen.TwentyNineDp))
                    )
                }

                if (subtitle.isNotBlank()) {
                    Text(
                        text = subtitle,
                        modifier = inputFormModifier,
                        style = AppTypography.description
                    )
                    Spacer(
                        modifier = Modifier.size(dimensionResource(R.dimen.SeventeenDp))
                    )
                }

                // Caller content always comes last, after whichever optional headers are shown,
                // and inherits the Column's centred vertical arrangement.
                content()
            }
        }
    }
}

/**
 * Gets a radial gradient brush to be used as the background of the authentication screen.
 */
val backgroundRadialGradient: ShaderBrush
    @Composable
    get() {
        val listOfColorsVar = listOf(
            colorResource(R.color.DarkViolet90),
            colorResource(R.color.DarkBlue85)
        )

        // createShader receives the size of the area being drawn, so the gradient scales with the
        // Box rather than a fixed size.
        return object : ShaderBrush() {
            override fun createShader(size: Size): Shader {
                // For a 400×800 area, biggerDimension is 800, the centre is (200, 1200) and the
                // radius is 760. With colorStops null the two colours run evenly from the centre
                // to the radius. The bottom-middle point, 400 away, sits about 53% toward
                // DarkBlue85. Everything above y = 440 lies outside the radius, and TileMode.Clamp
                // paints it solid DarkBlue85.
                val biggerDimension = kotlin.math.max(size.height, size.width)
                // centre sits below the bottom edge so the glow rises from there
                return RadialGradientShader(
                    colors = listOfColorsVar,
                    center = Offset(size.width / 2f, size.height + biggerDimension / 2f),
                    radius = biggerDimension * 0.95f,
                    colorStops = null,
                    tileMode = TileMode.Clamp
                )
            }
        }
    }
