package com.lanlania.garlador.common_app.compose.common

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme

@ExperimentalMaterial3Api
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    title: String,
    colors: TopAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = LocalColorScheme.current.surfaceColor(),
    ),
    elevation: Float,
    tintedBackButton: Boolean = false,
    onNavigate: (() -> Unit)?,
) {
    TopAppBar(
        modifier = modifier,
        title = { DialogContentLambda(title, 0)() },
        navigationIcon = {
            IconButtonContent(onNavigate = onNavigate, tinted = tintedBackButton)
        },
        expandedHeight = elevation.dp,
        colors = colors,
    )
}
