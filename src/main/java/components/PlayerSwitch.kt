package components

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

/**
 * The player's on/off switch; [onCheckedChange] gets the value the switch asks for.
 */
@Composable
fun PlayerSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Any?) {
    Switch(checked = checked, onCheckedChange = { onCheckedChange(it) })
}
