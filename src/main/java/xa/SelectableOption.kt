package xa

import zb.ErrorMessage

/** One row of the quality list: its title and whether it is the chosen one. */
interface SelectableOption {
    val title: ErrorMessage
    val isSelected: Boolean
}
