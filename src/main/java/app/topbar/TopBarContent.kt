/*
 * Builds the Material 3 top app bar with the back button as its navigation icon and the title as
 * plain text. Its container takes the theme's background colour, and its outer padding comes from
 * dimension resources.
 */
package app.topbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TopBarContent(title: String, onBack: () -> Unit) {
    val tint = MaterialTheme.colorScheme.background
    val startPadding = dimensionResource(2131166658)
    // Start and end read the same resource, so the horizontal insets are always equal.
    val endPadding = dimensionResource(2131166658)
    val topPadding = dimensionResource(2131166660)
    val bottomPadding = dimensionResource(2131166662)
    val padding = PaddingValues(start = startPadding, top = topPadding, end = endPadding, bottom = bottomPadding)

    // The padding sits outside the bar, so it adds uncoloured space around the container rather
    // than inside it.
    TopAppBar(
        navigationIcon = { BackButtonContent(onBack) },
        title = { Text(text = title) },
        modifier = Modifier.padding(padding),
        colors = TopAppBarDefaults.topAppBarColors(containerColor = tint)
    )
}
