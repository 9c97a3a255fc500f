package app.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * onClose goes in the slot the VPN dialogs use for onDismiss.
 */
@Composable
fun showMessageDialog(modifier: Modifier = Modifier, message: String, onClose: () -> Unit) {
    // No buttons below the message
    messageDialog(modifier, message, null, {}, onClose)
}
