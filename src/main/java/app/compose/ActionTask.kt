package app.compose

import androidx.compose.runtime.MutableState
import com.garlador.model.sort.Sort

class ActionTask(
    val arg1: Any,
    val arg2: Any,
    val arg3: Any,
    val arg4: Any,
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
                val menuExpanded = arg4 as MutableState<Boolean>
                menuExpanded.value = false
                val apply = (this.arg2 as MenuItem2.Sorting).apply
                val sorting = MenuItem2.Sorting(this.arg3 as Sort, apply)
                (this.arg1 as (MenuItem2.Sorting) -> Unit).invoke(sorting)
            }
        }
    }

}
