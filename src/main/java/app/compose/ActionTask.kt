package app.compose

import androidx.compose.runtime.MutableState
import com.garlador.model.sort.Sort

class ActionTask(
    val onSortPicked: Any,
    val item: Any,
    val sort: Any,
    val menuExpandedState: Any,
    val identifier: Int
): () -> Unit {

    /**
     * Arguments are untyped, so an argument of the wrong type throws ClassCastException when the
     * branch runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Identifiers other than 0 do nothing.
        when(identifier) {
            // A sort option was picked: close the menu and pass on a copy of the item with the new sort
            0 -> {
                val menuExpanded = menuExpandedState as MutableState<Boolean>
                menuExpanded.value = false
                val apply = (this.item as MenuItem2.Sorting).apply
                val sorting = MenuItem2.Sorting(this.sort as Sort, apply)
                (this.onSortPicked as (MenuItem2.Sorting) -> Unit).invoke(sorting)
            }
        }
    }

}
