/*
 * Models menu entries as a closed set, each with a title, an icon and a callback that perform()
 * runs. Sorting hands itself to its callback so the receiver sees the chosen sort, while More only
 * groups nested entries.
 */
package app.compose

import androidx.annotation.DrawableRes
import kotlinx.collections.immutable.ImmutableList
import zb.ErrorMessage
import zb.StringResources
import com.garlador.model.sort.Sort
import com.lanlania.garlador.common_app.R

sealed class MenuItem2(open val title: ErrorMessage, @DrawableRes val iconRes: Int) {

    /**
     * Runs the entry's action when the entry is picked.
     */
    abstract fun perform()

    data class Sorting(
        val sort: Sort,
        val apply: (Sorting) -> Unit
    ) : MenuItem2(
        title = StringResources.Resource(R.string.sort),
        iconRes = R.drawable.ic_sort
    ) {
        // Starts a sorting entry at newest-to-oldest with the given callback.
        constructor(apply: (Sorting) -> Unit) : this(
            sort = Sort.NewestToOldest, apply = apply
        )

        override fun perform() {
            // Passes this instance, so the callback reads sort from it.
            apply.invoke(this)
        }
    }

    data class Removing(val apply: () -> Unit) : MenuItem2(
        title = StringResources.Resource(R.string.remove),
        iconRes = R.drawable.ic_delete
    ) {
        override fun perform() {
            apply.invoke()
        }
    }

    data class EditName(val apply: () -> Unit) : MenuItem2(
        title = StringResources.Resource(R.string.rename),
        iconRes = R.drawable.ic_rename
    ) {
        override fun perform() {
            apply.invoke()
        }
    }

    /**
     * Overrides title so a submenu can carry its own label.
     */
    data class More(
        override val title: ErrorMessage,
        val actions: ImmutableList<MenuItem2>
    ) : MenuItem2(
        title = title,
        iconRes = R.drawable.ic_more
    ) {
        /**
         * Falls back to the generic "more" string when no title is given.
         */
        constructor(actions: ImmutableList<MenuItem2>) : this(
            title = StringResources.Resource(R.string.more), actions = actions
        )

        /**
         * Has no action of its own; only the entries in actions carry callbacks.
         */
        override fun perform() {
        }
    }
}
