package app.compose.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.buttons.darkButtonColors
import app.ui.buttons.lightButtonColors
import app.ui.buttons.primaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.mobile.R

/**
 * Error content with a header, an icon, a message and two action buttons.
 *
 * @param modifier outer Modifier for positioning and fill sizes
 * @param style contains layout dimensions and spacing values used to adapt the design for compact windows
 * @param onRetry invoked by the header and the retry button
 * @param onClose invoked when user taps close
 */
class WebViewErrorContent(
	private val modifier: Modifier,
	private val style: WebViewBottomBarStyle,
	private val onRetry: () -> Unit,
	private val onClose: () -> Unit,
) {
	/**
     * Composes the content of the error view.
     */
    @Composable
    operator fun invoke() {
		// Clip comes before background so the error colour follows the shape. Padding comes last
		// so the 16dp spacing sits inside the coloured area. The header also calls onRetry.
		Column(
			modifier = modifier
				.clip(style.shape)
				.then(style.sheetModifier)
				.background(LocalColorScheme.current.errorColor)
				.padding(style.bodySpacing),
			verticalArrangement = style.contentArrangement,
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			// General error title
			ErrorSheetHeader(
				stringResource(R.string.error),
				onRetry,
				style.isCompact,
				style.titleSpacing,
			)

			// The icon is decorative, so its description is empty. Color.Unspecified keeps the
			// drawable's own colours. It takes the button height, 66dp.
			Icon(
				painter = painterResource(R.drawable.ic_error),
				contentDescription = "",
				modifier = Modifier.size(style.buttonHeight),
				tint = Color.Unspecified,
			)

			// Try again message + restart instructions
			Text(
				text = stringResource(R.string.try_angain_restart),
				color = LocalColorScheme.current.textColor,
				fontWeight = FontWeight.Bold,
				style = ResourceTextStyles.body(),
			)

			// Row containing two action buttons sharing the width equally
			Row(
				modifier = Modifier.fillMaxWidth(),
				horizontalArrangement = style.buttonArrangement,
			) {
				// Both buttons use weight 1f with fill, so they split the row equally after the
				// 16dp gap.
				ButtonWithIcons(
					modifier = Modifier.weight(1f, true),
					onClick = onRetry,
					colors = primaryButtonColors(),
					textRes = R.string.retry,
				)

				// Close colours follow the current theme, while retry keeps the primary colours.
				ButtonWithIcons(
					modifier = Modifier.weight(1f, true),
					onClick = onClose,
					colors = if (LocalColorScheme.current.isDark) darkButtonColors() else lightButtonColors(),
					textRes = R.string.close,
				)
			}
		}
	}
}
