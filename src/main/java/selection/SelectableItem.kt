package selection

import zb.ErrorMessage

/** An item of a settings list: its title and whether it is the chosen one. */
interface SelectableItem {
    val title: ErrorMessage
    val isSelected: Boolean
}
