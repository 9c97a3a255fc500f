/*
 * Supplies the search bar's leading icon as one shared composable lambda: ic_search with its own
 * colors and no content description.
 */
package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.lanlania.garlador.mobile.R

object SearchBarLambdas {
    /**
     * Kept as one stored value so SearchBar receives the same lambda instance on each
     * recomposition.
     */
    val clearIconLambda: @Composable () -> Unit = {
            val searchIcon = painterResource(R.drawable.ic_search)
            Icon(
                painter = searchIcon,
                contentDescription = null,
                tint = Color.Unspecified
            )

    }
}
