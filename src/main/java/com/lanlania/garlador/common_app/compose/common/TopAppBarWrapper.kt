/*
 * Wraps the Material 3 TopAppBar with a single-line, ellipsized title in the theme text colour and
 * an optional back button.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme

/**
 * The default colors read LocalColorScheme at the call site and override only the container
 * colour. The elevation value becomes the bar's expandedHeight in dp, so 64f gives a 64 dp tall
 * bar.
 */
@ExperimentalMaterial3Api
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    title: String,
    colors: TopAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = LocalColorScheme.current.surfaceColor,
    ),
    elevation: Float,
    tintedBackButton: Boolean = false,
    onNavigate: (() -> Unit)?,
) {
    // With a null onNavigate, the navigation slot stays empty because IconButtonContent emits
    // nothing. The title is cut to one line with an ellipsis.
    TopAppBar(
        modifier = modifier,
        title = {
            Text(
                text = title,
                color = LocalColorScheme.current.textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ResourceTextStyles.secondaryTextStyle.copy(fontSize = 14.sp),
            )
        },
        navigationIcon = {
            IconButtonContent(onNavigate = onNavigate, tinted = tintedBackButton)
        },
        expandedHeight = elevation.dp,
        colors = colors,
    )
}
