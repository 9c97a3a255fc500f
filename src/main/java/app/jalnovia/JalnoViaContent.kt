/*
 * Connects the out-of-region screen to its host activity. It reads the window size class from a
 * composition local and pads the content clear of the status and navigation bars.
 */
package app.jalnovia

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.core.out_of_region.JalnoViaActivity

/**
 * Out-of-region screen content of [JalnoViaActivity], laid out for the current window size class.
 */
@Composable
internal fun JalnoViaContent(
    activity: JalnoViaActivity
) {
    // Reading the composition local here chooses between the compact and wide message text passed
    // to the screen.
    val windowSizeClass = WindowSizeClassLocal.current
    // Exit clicks go straight to the activity's onExitClick.
    JalnoViaScreen(
        modifier = Modifier.navigationBarsPadding()
            .statusBarsPadding(),
        isCompact = windowSizeClass.isCompactWindow,
        onExitClick = activity::onExitClick,
    )
}
