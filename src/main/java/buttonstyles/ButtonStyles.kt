package buttonstyles

import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors
import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors as themeInfoButtonColors

/** A close button's colours: the theme's secondary colour. */
@Composable
fun closeButtonColors(): ButtonColors = secondaryButtonColors()

/** An action button's colours: the theme's accent colour. */
@Composable
fun infoButtonColors(): ButtonColors = themeInfoButtonColors()
