package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import androidx.compose.material3.CircularProgressIndicator

/**
 * A page that is still loading: the loading indicator in the middle of [modifier]'s area.
 */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = AppTheme.colors.primaryText)
    }
}
